/*
 * Shows a list of support tickets in a RecyclerView, with one support_ticket_list row per ticket
 * showing its number, created date, description and a coloured status badge. onCreateViewHolder
 * inflates a row and PhotoHolder looks up its views once. onBindViewHolder fills those views from
 * the ticket at that position and attaches a click handler. When a row is tapped, the listener
 * receives both the tapped ticket and the whole list as Gson JSON strings, so the receiver has to
 * parse them back into objects.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renriza.nucleusapp.Interfaces.OnClickListenerSupport
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R

import java.util.ArrayList

/**
 * The OnClickListenerSupport passed in is stored twice, as mContext and as the nullable listener.
 * Only listener is read, in the row click handler.
 */
class SupportTicketListAdapter  constructor(mContext: OnClickListenerSupport, mTicketListArray: ArrayList<Ticket>) : RecyclerView.Adapter<SupportTicketListAdapter.PhotoHolder>() {
    private val mTicketListArray: ArrayList<Ticket>
    private val listener: OnClickListenerSupport?
    private val mContext: OnClickListenerSupport

    init {
        this.mContext = mContext
        this.mTicketListArray = mTicketListArray
        listener = this.mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_ticket_list, parent, false)
        return PhotoHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        // The row shows whatever the list holds at this position, and getItemCount reports its
        // current size, so the list must not change without the adapter being notified.
        val mTicket = mTicketListArray.get(position)
        if (mTicket.ticketNumber != null) {
            holder.mTicketId!!.setText("TICKET NO: " + mTicket.ticketNumber)
        }
        else{
            holder.mTicketId!!.setText("TICKET NO: "+"Not Available")
        }

        if(mTicket.createdDate!=null){
            holder.mTicketCreatedDate!!.setText(mTicket.createdDate)
        }
        else {
            holder.mTicketCreatedDate!!.setText("Not Available")
        }

        if(mTicket.ticketDescription!=null){
            holder.mTicketDescriptions!!.setText(mTicket.ticketDescription)
        }
        else {
            holder.mTicketDescriptions!!.setText("Not Available")
        }
        // The status is compared in lower case, so "In Progress" becomes "in progress" and picks
        // bot_idle. A null statusName stays null through ?.lowercase(), matches no branch and gets
        // the transparent background.
        if(mTicket.statusName?.lowercase()=="open"){
            holder.mTicketStatus!!.setBackgroundResource(R.drawable.bot_stopped)
        }
        else if(mTicket.statusName?.lowercase()=="cancelled"){
            holder.mTicketStatus!!.setBackgroundResource(R.drawable.bot_afte)
        }
        else if(mTicket.statusName?.lowercase()=="closed"){
            holder.mTicketStatus!!.setBackgroundResource(R.drawable.bot_active)
        }
        else if(mTicket.statusName?.lowercase()=="in progress"){
            holder.mTicketStatus!!.setBackgroundResource(R.drawable.bot_idle)
        }
        else{
            // The colour has a 00 alpha, so the badge has no visible background. Statuses outside
            // the four above, such as "Resolved", still show their text through the check below.
            holder.mTicketStatus!!.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        }
        // Besides a real null, the literal text "null" also hides the badge. GONE removes it from
        // the layout instead of leaving an empty space.
        if(mTicket.statusName!=null && mTicket.statusName!="null"){
            holder.mTicketStatus!!.setVisibility(View.VISIBLE)
            holder.mTicketStatus!!.setText(mTicket.statusName)
        }else{
            holder.mTicketStatus!!.setVisibility(View.GONE)
        }

        // The handler is set again on every bind and captures this ticket, so a recycled row
        // reports the ticket it was last bound to. A new Gson instance serializes the ticket and
        // the entire list on each tap.
        holder.mConvertView!!.setOnClickListener { v ->
            listener!!.OnClickCompleted(Gson().toJson(mTicket, Ticket::class.java), Gson().toJson(mTicketListArray))
        }
    }

    override fun getItemCount(): Int {
        return mTicketListArray.size
    }

    /**
     * The casts run once per holder and throw if the row layout lacks any of these ids or uses
     * another view type for them.
     */
    class PhotoHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        var mConvertView: LinearLayout?
        var mTicketId: TextView?
        var mTicketCreatedDate: TextView?
        var mTicketDescriptions: TextView?
        var mTicketStatus: TextView?

        init {
            mConvertView = v.findViewById<View>(R.id.mConvertView) as LinearLayout
            mTicketId = view.findViewById<View>(R.id.mTicketId) as TextView
            mTicketCreatedDate = view.findViewById<View>(R.id.mTicketCreatedDate) as TextView
            mTicketDescriptions = view.findViewById<View>(R.id.mTicketDescriptions) as TextView
            mTicketStatus = view.findViewById<View>(R.id.mTicketStatus) as TextView
        }
    }
}
