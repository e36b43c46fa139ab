/*
 * Renders WorktypeProductivity entries as numbered rows showing a work type and its productivity
 * value. onCreateViewHolder inflates a row and MyViewHolder caches its three TextViews.
 * onBindViewHolder fills them from the item at the bound position, and getItemCount limits
 * positions to the list size.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.WorktypeProductivity
import com.renriza.nucleusapp.R

class DBPMSManagerProductivityAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<WorktypeProductivity>) : RecyclerView.Adapter<DBPMSManagerProductivityAdapter.MyViewHolder>() {
    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerProductivityAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_dbpms_manager_productivity, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSManagerProductivityAdapter.MyViewHolder, position: Int) {
        val fixedCategoryExpense = expenseGridSubcategories[position]
        holder.mExpanseView.text=fixedCategoryExpense.workType
        holder.workTypeProductivity.text=fixedCategoryExpense.produtivity
        // The row number comes from the 1-based position rather than from the item, so position 0
        // shows "1" and position 4 shows "5"; it follows list order and shifts if the list is
        // reordered.
        holder.processId.text = (position + 1).toString()
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById(R.id.workTypeName)
        /**
         * Holds the 1-based row number written in onBindViewHolder, not a value taken from the
         * item.
         */
        val processId: TextView = view.findViewById(R.id.processId)
        val workTypeProductivity: TextView = view.findViewById(R.id.workTypeProductivity)
    }

}
