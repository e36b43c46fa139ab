/*
 * Binds a list of ACCProductionTrend items to rows of the support_wacc_trend_list layout. Each row
 * shows a date, a success count and a fail count. Each count is cut to the text before its first
 * dot, and a missing value shows "0".
 */
package com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCProductionTrend

class WACCPTrendRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ACCProductionTrend>) : RecyclerView.Adapter<WACCPTrendRecyclerAdapter.MyViewHolder>() {


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val processName: TextView = view.findViewById(R.id.gs_srname)
        val gs_failValue: TextView = view.findViewById(R.id.gs_failValue)
        /**
         * This view shows the success value, while gs_failValue shows the fail value.
         */
        val processAFTE: TextView = view.findViewById(R.id.gs_afteValue)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_wacc_trend_list, parent, false)
        return MyViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val label = expenseGridSubcategories[position]


        // The date is set without a null check, unlike the two counts below.
        holder.processName.text = label.getProductionTrendDate()
        if (label.pTrendSuccess != null) {
            // Splitting on "." and taking the first part drops the decimals without rounding, so
            // "12.75" shows as "12" and "12.0" as "12". A string with no dot is shown whole.
            holder.processAFTE.text = label.getPTrendSuccess().toString().split(".").get(0)
        } else {
            holder.processAFTE.text = "0"
        }
        if (label.pTrendFail != null) {
            // The fail value is cut the same way, so "3.9" shows as "3".
            holder.gs_failValue.text = label.getPTrendFail().toString().split(".").get(0)
        } else {
            // Writing "0" for a missing value also replaces any text left over from the row's
            // previous item.
            holder.gs_failValue.text = "0"

        }

    }

    /**
     * One row per list item, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }


}
