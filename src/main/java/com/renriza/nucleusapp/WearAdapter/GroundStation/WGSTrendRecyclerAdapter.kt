package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.GroundStation.PerformanceTrend

/**
 * One row per trend point, in the chart's order: its number, this year's and last year's
 * transactions.
 */
class WGSTrendRecyclerAdapter(private val mContext: Context, internal var trendList: List<PerformanceTrend>) :
    RecyclerView.Adapter<WGSTrendRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label = view.findViewById(R.id.gs_srname) as TextView
        val currentYear = view.findViewById(R.id.gs_failValue) as TextView
        val previousYear = view.findViewById(R.id.gs_afteValue) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wacc_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.label.text = "" + (position + 1)
        holder.currentYear.text = "" + (trendList[position].CurYearTransCount ?: 0f).toInt()
        holder.previousYear.text = "" + (trendList[position].PrevYearTransCount ?: 0f).toInt()
    }

    override fun getItemCount(): Int {
        return trendList.size
    }
}
