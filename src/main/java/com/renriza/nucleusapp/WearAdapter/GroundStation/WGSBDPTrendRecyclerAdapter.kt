package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.GroundStation.GSPerformanceTrend

/**
 * One row per point of a bot's performance trend: its number, transaction count and hours.
 */
class WGSBDPTrendRecyclerAdapter(private val mContext: Context, internal var trendList: List<GSPerformanceTrend>) :
    RecyclerView.Adapter<WGSBDPTrendRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label = view.findViewById(R.id.gs_srname) as TextView
        val transCount = view.findViewById(R.id.gs_failValue) as TextView
        val transHours = view.findViewById(R.id.gs_afteValue) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wacc_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.label.text = "" + (position + 1)
        holder.transCount.text = "" + (trendList[position].TransCount ?: 0f)
        holder.transHours.text = "" + (trendList[position].TransHours ?: 0f)
    }

    override fun getItemCount(): Int {
        return trendList.size
    }
}
