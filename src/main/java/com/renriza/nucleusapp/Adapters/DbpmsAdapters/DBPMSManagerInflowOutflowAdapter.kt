/*
 * Shows one row per InflowOutflow entry in a RecyclerView, giving a queue name with its inflow,
 * outflow and pending values. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * four TextViews in MyViewHolder. It then calls onBindViewHolder to fill those views from the list
 * item at the given position, and getItemCount bounds the positions it asks for.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.InflowOutflow
import com.renriza.nucleusapp.R

class DBPMSManagerInflowOutflowAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<InflowOutflow>) : RecyclerView.Adapter<DBPMSManagerInflowOutflowAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerInflowOutflowAdapter.MyViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params while
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_dbpms_manager_inflow_outflow, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSManagerInflowOutflowAdapter.MyViewHolder, position: Int) {
        // Every field is overwritten on each bind, so a recycled row never keeps values from an
        // earlier item.
        val fixedCategoryExpense = expenseGridSubcategories[position]
        holder.mExpanseView.text=fixedCategoryExpense.queueName
        holder.dbpmsMFInflow.text=fixedCategoryExpense.inflow
        holder.dbpmsMFOutflow.text=fixedCategoryExpense.outflow
        holder.dbpmsMFPending.text=fixedCategoryExpense.pending
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById(R.id.processId)
        val dbpmsMFInflow: TextView = view.findViewById(R.id.dbpms_MF_Inflow)
        val dbpmsMFOutflow: TextView = view.findViewById(R.id.dbpms_MF_Outflow)
        val dbpmsMFPending: TextView = view.findViewById(R.id.dbpms_MF_Pending)
    }

}
