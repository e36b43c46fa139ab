package com.renriza.nucleusapp.Adapters.GroundStationAdapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.SuccessRate
import com.renriza.nucleusapp.R

/**
 * One row per execution type of the Ground Station success rates: the type, its rate in percent
 * and a bar filled to that rate.
 */
class GSSuccessRateListAdapter(
    private val mContext: FragmentActivity,
    internal var successRates: MutableList<SuccessRate>
) : RecyclerView.Adapter<GSSuccessRateListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gsSuccessRateName: TextView = view.findViewById(R.id.gsSuccessRateName)
        val gsSuccessRateValue: TextView = view.findViewById(R.id.gsSuccessRateValue)
        val gsSuccessRateProgress: ProgressBar = view.findViewById(R.id.gsSuccessRateProgress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_gs_success_rate_list_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val successRate = successRates[position]
        val rate = successRate.SuccessRate ?: 0.0
        holder.gsSuccessRateName.text = successRate.exeType
        holder.gsSuccessRateValue.text = "${rate.toInt()}%"
        holder.gsSuccessRateProgress.max = 100
        holder.gsSuccessRateProgress.progress = rate.toInt()
    }

    override fun getItemCount(): Int {
        return successRates.size
    }
}
