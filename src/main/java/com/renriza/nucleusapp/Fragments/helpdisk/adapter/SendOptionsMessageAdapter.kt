/*
 * Binds a chat message that carries options. The holder shows the message text and builds a nested
 * vertical list of the options, passing the message and callback down so that a tapped option
 * reaches the callback together with its message.
 */
package com.renriza.nucleusapp.Fragments.helpdisk.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem
import com.renriza.nucleusapp.R

class SendOptionsMessageAdapter(
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {
    var txtMessage: MaterialTextView = itemView.findViewById(R.id.txtMessage)
    var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    fun bindData(
        context: Context,
        messageItem: ChatMessageItem,
        position: Int,
        callback: ActionCallback
    ) {
        txtMessage.text = messageItem.message

        val adapter = SendOptionItemAdapter(context, messageItem, callback)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // messageOptions must not be null here, because a null value throws before any options are
        // set.
        val items = messageItem.messageOptions!!
        adapter.setOptionMenuItem(items)
    }
}
