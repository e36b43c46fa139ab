package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListenerForApproveList
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveReject
import com.renriza.nucleusapp.R

/**
 * One row per down-time record to approve or reject; a row tap reports (adapter position, true).
 */
class DBPMSTaskApproveListAdapter(private val listener: OnClickListenerForApproveList, internal var approveList: List<ApproveReject>)
    : RecyclerView.Adapter<DBPMSTaskApproveListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_approve_reject_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mModel = approveList[position]
        holder.associate.text = mModel.associate
        holder.reason.text = mModel.downtimereason
        holder.time.text = mModel.starttime + " - " + mModel.endtime
        holder.raised.text = mModel.raisedby + " " + mModel.raisedon + " " + mModel.rejectstatus
    }

    override fun getItemCount(): Int = approveList.size

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val associate: TextView = view.findViewById(R.id.dbpmsARAssociate)
        val reason: TextView = view.findViewById(R.id.dbpmsARReason)
        val time: TextView = view.findViewById(R.id.dbpmsARTime)
        val raised: TextView = view.findViewById(R.id.dbpmsARRaised)

        init {
            view.setOnClickListener { listener.OnClickCompletedForApproveList(adapterPosition, true) }
        }
    }
}
