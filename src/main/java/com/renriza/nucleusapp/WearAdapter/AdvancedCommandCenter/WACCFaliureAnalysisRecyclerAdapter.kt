/*
 * Binds a list of ACCFailureAnalysis items to rows of the support_wacc_failure_list layout, one
 * row per item. Each row shows the item's failure date and its total count.
 */
package com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCFailureAnalysis

/**
 * The list is read at bind time, and its size is the item count.
 */
class WACCFaliureAnalysisRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ACCFailureAnalysis>) : RecyclerView.Adapter<WACCFaliureAnalysisRecyclerAdapter.MyViewHolder>() {

    var monthAry = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Despite its name, this view shows the failure date.
        val processName: TextView = view.findViewById(R.id.gs_srname)
        val gs_failValue: TextView = view.findViewById(R.id.gs_failValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_wacc_failure_list, parent, false)
        return MyViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val label = expenseGridSubcategories[position]

        // A null date shows as empty text, so a recycled row never keeps an older item's date.
        if (label.failureDate != null) {
            holder.processName.text = label.failureDate
        } else {
            holder.processName.text = ""
        }
        // A null count shows "0" instead of blank, and the same rule guards against stale text in
        // recycled rows.
        if (label.totalCount != null) {
            holder.gs_failValue.text = label.totalCount
        } else {
            holder.gs_failValue.text = "0"
        }

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }


}
