/*
 * Renders the shared message list with one of three row holders, chosen by each item's
 * messageType. getItemViewType turns messageType into a view type constant. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder and passes it the item,
 * position and callback. setChatMessages stores the caller's list reference instead of a copy, so
 * callers change that list directly and then call a notify method.
 */
package com.renriza.nucleusapp.Fragments.helpdisk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem
import com.renriza.nucleusapp.R

class ChatMessageViewAdapter(
    val context: Context,
    val callback: ActionCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The bound list; getItemCount and binding both read whichever list was last passed in.
     */
    var messageItems: ArrayList<ChatMessageItem> = ArrayList()

    /**
     * View type constants. MESSAGE_ITEM_SEND_POTIONS is 3, while the messageType that selects it
     * is 2; because getItemViewType does the mapping, the two numbers need not match.
     */
    companion object {
        val MESSAGE_ITEM_SEND = 0
        val MESSAGE_ITEM_RECIVE = 1
        val MESSAGE_ITEM_SEND_POTIONS = 3

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Any view type other than the three constants falls back to the plain send layout.
        if (viewType == MESSAGE_ITEM_SEND) {

            val view = LayoutInflater.from(context).inflate(R.layout.send_normal_msg_layout, null)
            return SendNormalMessageAdapter(view)

        } else if (viewType == MESSAGE_ITEM_RECIVE) {

            val view =
                LayoutInflater.from(context).inflate(R.layout.recive_normal_msg_layout, null)
            return ReceiveNormalMessageAdapter(view)

        } else if (viewType == MESSAGE_ITEM_SEND_POTIONS) {

            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.send_options_msg_layout, null)
            return SendOptionsMessageAdapter(view)

        } else {

            val view = LayoutInflater.from(context).inflate(R.layout.send_normal_msg_layout, null)
            return SendNormalMessageAdapter(view)

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // An exception while binding, such as a failed holder cast, is printed, and that row's
        // binding stops.
        try {

            val itemViewType: Int = getItemViewType(position)

            if (itemViewType == MESSAGE_ITEM_SEND) {

                val sendHolder: SendNormalMessageAdapter = holder as SendNormalMessageAdapter
                sendHolder.bindData(context, messageItems[position], position, callback)

            } else if (itemViewType == MESSAGE_ITEM_RECIVE) {

                val reciveHolder: ReceiveNormalMessageAdapter =
                    holder as ReceiveNormalMessageAdapter
                reciveHolder.bindData(context, messageItems[position], position, callback)

            } else if (itemViewType == MESSAGE_ITEM_SEND_POTIONS) {

                val sendOptionHolder: SendOptionsMessageAdapter =
                    holder as SendOptionsMessageAdapter
                sendOptionHolder.bindData(context, messageItems[position], position, callback)

            }

        } catch (ex: Exception) {

            ex.printStackTrace()
        }

    }


    override fun getItemCount(): Int {
        return messageItems.size
    }

    fun setChatMessages(messageItems: ArrayList<ChatMessageItem>) {
        this.messageItems = messageItems
    }


    /**
     * Example: messageType 2 returns 3 and gets the send_options_msg_layout holder, while
     * messageType 7 falls through to MESSAGE_ITEM_SEND and gets the plain send layout.
     */
    override fun getItemViewType(position: Int): Int {

        if (messageItems[position].messageType == 0) {
            return MESSAGE_ITEM_SEND
        } else if (messageItems[position].messageType == 1) {
            return MESSAGE_ITEM_RECIVE
        } else if (messageItems[position].messageType == 2) {
            return MESSAGE_ITEM_SEND_POTIONS
        } else {
            return MESSAGE_ITEM_SEND
        }

    }

}
