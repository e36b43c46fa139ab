/*
 * Shows ACCTransactionByTime records as rows with an hour label and a value, one row per list
 * element. Each row inflates support_wacc_transactions_list, and MyViewHolder caches its gs_srname
 * and gs_failValue TextViews, which onBindViewHolder refills on each reuse. getItemCount and
 * binding both read expenseGridSubcategories, so the list must not shrink without notifying the
 * adapter.
 */
package com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCTransactionByTime

class WACCTransactionTimeRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ACCTransactionByTime>): RecyclerView.Adapter<WACCTransactionTimeRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val processName = view.findViewById(R.id.gs_srname) as TextView
        val gs_failValue = view.findViewById(R.id.gs_failValue) as TextView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WACCTransactionTimeRecyclerAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wacc_transactions_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WACCTransactionTimeRecyclerAdapter.MyViewHolder, position: Int) {
        val movie = expenseGridSubcategories[position]
        // A null hour clears the label, so a recycled row does not keep the previous hour.
        holder.processName.text = movie.hour
        // A null value shows "0", so every row has a number in the value column.
        if (movie.value != null) {
            holder.gs_failValue.text = movie.value
        } else {
            holder.gs_failValue.text = "0"
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}
