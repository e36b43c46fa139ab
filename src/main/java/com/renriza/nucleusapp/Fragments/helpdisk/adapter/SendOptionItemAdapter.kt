/*
 * Shows a chat message's options as a list of titles that can be tapped, and each tap reports the
 * owning message and the row's position through the ActionCallback. The list starts empty and is
 * filled by setOptionMenuItem. onBindViewHolder reads titles from whichever list was set last.
 */
package com.renriza.nucleusapp.Fragments.helpdisk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem
import com.renriza.nucleusapp.Model.helpdisk.MessageOptionItem
import com.renriza.nucleusapp.R

class SendOptionItemAdapter(
    val context: Context,
    val messageItem: ChatMessageItem,
    val callback: ActionCallback
) :
    RecyclerView.Adapter<SendOptionItemAdapter.ViewHolder>() {
    private var messageOptionItems = ArrayList<MessageOptionItem>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.send_options_item_msg_layout, parent, false)
        val holder = ViewHolder(view)

        // The listener is attached only once per holder, and holders are recycled across rows, so
        // the position is read from the holder at click time rather than captured when the holder
        // is created.
        view.setOnClickListener {
            callback.onOptionsItemSelectionListener(
                messageItem,
                holder.absoluteAdapterPosition
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtTitle.text = messageOptionItems[position].title
    }

    override fun getItemCount(): Int {
        return messageOptionItems.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTitle: MaterialTextView = itemView.findViewById(R.id.txtTitle)

    }

    /**
     * Keeps a reference to the caller's list and does not copy it.
     */
    fun setOptionMenuItem(messageOptionItems: ArrayList<MessageOptionItem>) {
        this.messageOptionItems = messageOptionItems
    }
}
