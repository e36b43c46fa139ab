package com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.nucleusapp.R

/**
 * The inventory grids (ageing, and inflow/outflow trend): one row per entry with its range,
 * value and sort cells.
 */
class DBPMSInventoryGridAgeingAdapter(private val mContext: Context, internal var gridRows: List<InventoryGridAgeing>)
    : RecyclerView.Adapter<DBPMSInventoryGridAgeingAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.support_dbpms_inventory_grid_ageing, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val row = gridRows[position]
        holder.range.text = row.range
        holder.value.text = row.value
        holder.sort.text = row.sort
    }

    override fun getItemCount(): Int = gridRows.size

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val range: TextView = view.findViewById(R.id.dbpmsGridRange)
        val value: TextView = view.findViewById(R.id.dbpmsGridValue)
        val sort: TextView = view.findViewById(R.id.dbpmsGridSort)
    }
}
