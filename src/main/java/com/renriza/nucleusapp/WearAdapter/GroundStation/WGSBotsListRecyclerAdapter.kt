package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.WearModel.GroundStation.BotList

/**
 * One row per bot: its name and state. A tap reports the row's position to the listener.
 */
class WGSBotsListRecyclerAdapter(private val listener: OnClickListener, internal var botList: List<BotList>) :
    RecyclerView.Adapter<WGSBotsListRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val botName = view.findViewById(R.id.gs_srname) as TextView
        val botStatus = view.findViewById(R.id.gs_failValue) as TextView

        init {
            view.setOnClickListener { listener.OnClickCompleted(adapterPosition, false) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.botName.text = botList[position].InstanceName ?: holder.itemView.context.getString(R.string.nonameavailable)
        holder.botStatus.text = botList[position].BotCommandName ?: ""
    }

    override fun getItemCount(): Int {
        return botList.size
    }
}
