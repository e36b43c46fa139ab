package com.renriza.nucleusapp.WearAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.WearModel.GroundStation.Drawer

/**
 * The watch menu: an application header row (viewHeader 1) followed by its KPI rows (viewHeader
 * 0). A tap on any row reports its position to the listener.
 */
class WearMenuListAdapter(private val mContext: Context, internal var menuList: ArrayList<Drawer>, private val listener: OnClickListener) :
    RecyclerView.Adapter<WearMenuListAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuName = view.findViewById(R.id.wMenuName) as TextView

        init {
            view.setOnClickListener { listener.OnClickCompleted(adapterPosition, false) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return menuList[position].viewHeader ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(if (viewType == 1) R.layout.support_wear_menu_header else R.layout.support_wear_menu_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.menuName.text = menuList[position].ApplicationName
    }

    override fun getItemCount(): Int {
        return menuList.size
    }
}
