/*
 * Shows inbox messages in a RecyclerView, one inflated row per MessageInbox entry. MyViewHolder
 * looks up the row's views and wires the submit button once. onBindViewHolder then fills those
 * views from the model at each position. Submit taps go to the OnClickListenerForApproveList
 * passed in, which receives the row's adapter position at the time of the tap.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerForApproveList
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageInbox
import com.renriza.nucleusapp.R

class DBPMSMessageInboxListAdapter(private val mContext: OnClickListenerForApproveList, internal var expenseGridSubcategories: List<MessageInbox>)
    : RecyclerView.Adapter<DBPMSMessageInboxListAdapter.MyViewHolder>() {
    /**
     * This is the same object given as mContext, kept under this name for the view holders' click
     * handlers.
     */
    private val listener: OnClickListenerForApproveList

    init {
        this.listener = mContext
    }

    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1",
            "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc",
            "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b",
            "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_message_inbox_list, parent, false)

        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mModel = this.expenseGridSubcategories[position]
        // Rows are numbered from one, so position 0 shows "1) ".
        holder.mMessageIdView.text = (position + 1).toString() + ") "
        holder.mContentMessageView.text = mModel.message
        holder.adapterMessageType.text = mModel.messageType
        // createdOn must not be null here, or the !! throws. Splitting on "T" keeps only the text
        // before the first T, so a "date T time" value passes just its date part to the formatter.
        holder.adapterCreatedBy.text =  "Exp: " + CommonHelper.getChangeTimeFormart(mModel.createdOn!!.split("T")[0])
        // Already submitted messages hide the submit button
        if(mModel.isSubmit !=null && mModel.isSubmit==true){
            holder.btnSubmitMessageInboxLayout.visibility = View.INVISIBLE
        }
        else{
            // The layout is made visible again because holders are recycled and may still be
            // hidden from an earlier submitted row. INVISIBLE above keeps the row's space, unlike
            // GONE.
            holder.btnSubmitMessageInboxLayout.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return this.expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val mMessageIdView: TextView
        val mContentMessageView: TextView
        val adapterMessageType: TextView
        val adapterCreatedBy: TextView
        val adapterSubmitButton: Button
        val btnSubmitMessageInboxLayout: LinearLayout

        init {
            mMessageIdView = view.findViewById<View>(R.id.messageId) as TextView
            mContentMessageView = view.findViewById<View>(R.id.contentMessage) as TextView
            adapterMessageType = view.findViewById<View>(R.id.adapterMessageType) as TextView
            adapterCreatedBy = view.findViewById<View>(R.id.adapterCreatedBy) as TextView
            adapterSubmitButton = view.findViewById<View>(R.id.adapterSubmitButton) as Button
            btnSubmitMessageInboxLayout = view.findViewById<View>(R.id.btnSubmitMessageInboxLayout) as LinearLayout

            // The handler is attached once per holder, so it reads adapterPosition at tap time
            // rather than the bound position. The second argument is always false here.
            // adapterPosition can be RecyclerView.NO_POSITION if the holder is no longer bound.
            adapterSubmitButton.setOnClickListener { listener.OnClickCompletedForApproveList(adapterPosition,false) }
        }


    }
}
