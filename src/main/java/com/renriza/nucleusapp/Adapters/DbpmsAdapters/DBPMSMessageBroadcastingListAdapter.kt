/*
 * Lists broadcast messages in a RecyclerView, one row per MessageBroadcasting entry. Each row has
 * a running number, the message text, its display, acknowledgement, type and configuration
 * settings, an expiry line and an enabled indicator. onCreateViewHolder inflates the row, and
 * MyViewHolder caches its seven TextViews and one RadioButton. onBindViewHolder then writes each
 * of those views from the item at the bound position, and getItemCount bounds the positions.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcasting
import com.renriza.nucleusapp.R

class DBPMSMessageBroadcastingListAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<MessageBroadcasting>) : RecyclerView.Adapter<DBPMSMessageBroadcastingListAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSMessageBroadcastingListAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_dbpms_message_broadcasting_list, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSMessageBroadcastingListAdapter.MyViewHolder, position: Int) {
        val fixedCategoryExpense = expenseGridSubcategories[position]

            // The shown number is the 1-based position, so the first row reads "1"; it is not
            // taken from the item.
            holder.mMessageIdView.text = (position + 1).toString() + ""
            holder.adapterContentMessage.text = fixedCategoryExpense.message
            holder.adapterDisplayInbox.text = fixedCategoryExpense.displayAlways
            holder.adapterAcknowledgement.text = fixedCategoryExpense.isAcknowledge
            holder.adapterMessageType.text = fixedCategoryExpense.messageType
            holder.adapterConfigurationType.text = fixedCategoryExpense.isEmpUpdate
            // The expiry date is shown as received with only the label prefixed, so a row reads
            // "Expiry Date: " followed by the stored string.
            holder.adapterExpiredDate.text = "Expiry Date: " + fixedCategoryExpense.expiryDate
        // Enabled unless the status is explicitly 0
        holder.adapterIsEnable.isChecked = (fixedCategoryExpense.status == null || fixedCategoryExpense.status != 0)
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mMessageIdView: TextView = view.findViewById(R.id.messageId)
        val adapterContentMessage: TextView = view.findViewById(R.id.adapterContentMessage)
        val adapterDisplayInbox: TextView = view.findViewById(R.id.adapterDisplayInbox)
        val adapterAcknowledgement: TextView = view.findViewById(R.id.adapterAcknowledgement)
        val adapterExpiredDate: TextView = view.findViewById(R.id.adapterExpiredDate)
        val adapterMessageType: TextView = view.findViewById(R.id.adapterMessageType)
        val adapterConfigurationType: TextView = view.findViewById(R.id.adapterConfigurationType)
        /**
         * Its checked state is set on every bind, so a recycled row never keeps the previous
         * message's state.
         */
        val adapterIsEnable: RadioButton = view.findViewById(R.id.adapterIsEnable)
    }

}
