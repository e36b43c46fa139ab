/*
 * Lists support tickets in a RecyclerView, one SDTicketType per row. Each bind fills the ticket
 * number, description and created date from the item at that position.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.Support.SDTicketType
import com.renriza.nucleusapp.R

/**
 * The list is read directly in onBindViewHolder and getItemCount, so the row count is always its
 * current size.
 */
class SupportDashboardTicketListAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<SDTicketType>) : RecyclerView.Adapter<SupportDashboardTicketListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mApplicationName: TextView = view.findViewById<View>(R.id.mApplicationName) as TextView
        val mTicketNumber: TextView = view.findViewById<View>(R.id.mTicketNumber) as TextView
        val mTicketDescription: TextView = view.findViewById<View>(R.id.mTicketDescription) as TextView
        val mTicketCreatedDate: TextView = view.findViewById<View>(R.id.mTicketCreatedDate) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportDashboardTicketListAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_dashboard_ticket_list, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: SupportDashboardTicketListAdapter.MyViewHolder,
        position: Int
    ) {
        // Kotlin string concatenation turns a null field into the text "null", for example "Ticket
        // No: null".
        holder.mTicketNumber.text = "Ticket No: " + expenseGridSubcategories[position].ticketNumber
        holder.mTicketDescription.text = "Description: " + expenseGridSubcategories[position].ticketDescription
        // The raw created date is passed through CommonHelper.getDateFormat1, and its result is
        // shown as is.
        holder.mTicketCreatedDate.text= CommonHelper.getDateFormat1(expenseGridSubcategories[position].ticketCreatedDate)


    }

    /**
     * An empty list gives zero rows.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }


}
