/*
 * Lists Performance entries in a RecyclerView, one row per associate showing the name and
 * production figure. Rows are inflated once in onCreateViewHolder, with their two TextViews looked
 * up in MyViewHolder, and are then refilled by position in onBindViewHolder. getItemCount keeps
 * those positions within the list.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.Performance
import com.renriza.nucleusapp.R

class DBPMSManagerPerformanceAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<Performance>) : RecyclerView.Adapter<DBPMSManagerPerformanceAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerPerformanceAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_dbpms_manager_performance, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSManagerPerformanceAdapter.MyViewHolder, position: Int) {
        val fixedCategoryExpense = expenseGridSubcategories[position]
        holder.associateProduction.text=fixedCategoryExpense.production

        holder.mAssociateName.text=fixedCategoryExpense.associateName
    }

    override fun getItemCount(): Int {
        // Reassigning expenseGridSubcategories changes this count, but the list only redraws after
        // the adapter is notified of the change.
        return expenseGridSubcategories.size
    }
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val associateProduction: TextView = view.findViewById(R.id.associateProduction)
        val mAssociateName: TextView = view.findViewById(R.id.associateName)
    }

}
