package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.GSErrorTrend

/**
 * One row per point of a bot's error trend: its time and error count.
 */
class WGSBDErrTrendRecyclerAdapter(private val mContext: Context, internal var errorTrendList: List<GSErrorTrend>) :
    RecyclerView.Adapter<WGSBDErrTrendRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time = view.findViewById(R.id.gs_srname) as TextView
        val value = view.findViewById(R.id.gs_failValue) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.time.text = errorTrendList[position].Time ?: ""
        holder.value.text = errorTrendList[position].value ?: "0"
    }

    override fun getItemCount(): Int {
        return errorTrendList.size
    }
}
