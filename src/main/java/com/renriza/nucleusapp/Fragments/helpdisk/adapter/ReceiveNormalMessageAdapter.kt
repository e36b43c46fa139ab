/*
 * Holds a row for MESSAGE_ITEM_RECIVE items and shows the item's message text. It finds txtMessage
 * once when it is created and sets only that text on each bind. bindData ignores its context,
 * position and callback arguments.
 */
package com.renriza.nucleusapp.Fragments.helpdisk.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem
import com.renriza.nucleusapp.R

class ReceiveNormalMessageAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var txtMessage: MaterialTextView

    init {

        // The lookup runs once per holder, so a recycled holder reuses the view without searching
        // again.
        txtMessage = itemView.findViewById<View>(R.id.txtMessage) as MaterialTextView

    }

    fun bindData(context: Context, messageItem: ChatMessageItem, position: Int, callback: ActionCallback) {


        txtMessage.text = messageItem.message

    }

}
