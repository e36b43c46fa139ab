package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.GroundStation.SuccessRate

/**
 * One row per vertical: its name and success rate in percent.
 */
class WGSSuccessRecyclerAdapter(private val mContext: Context, internal var successRateList: List<SuccessRate>) :
    RecyclerView.Adapter<WGSSuccessRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalName = view.findViewById(R.id.gs_srname) as TextView
        val successRate = view.findViewById(R.id.gs_failValue) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.verticalName.text = successRateList[position].VerticalName ?: ""
        holder.successRate.text = "" + (successRateList[position].SuccessRate ?: 0.0) + "%"
    }

    override fun getItemCount(): Int {
        return successRateList.size
    }
}
