package com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.ManagerUserDetails
import com.renriza.nucleusapp.R

/**
 * One row per user of a status: the row number and the user's cells (name, times ...) in order.
 */
class DBPMSManagerUserDetailsAdapter(private val mContext: Context, internal var userRows: ArrayList<ArrayList<ManagerUserDetails>>)
    : RecyclerView.Adapter<DBPMSManagerUserDetailsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_manager_user_details, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.rowNumber.text = (position + 1).toString()
        holder.userCells.text = userRows[position].joinToString("   ") { it.value ?: "" }
    }

    override fun getItemCount(): Int = userRows.size

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowNumber: TextView = view.findViewById(R.id.processId)
        val userCells: TextView = view.findViewById(R.id.dbpmsUserDetailsCells)
    }
}
