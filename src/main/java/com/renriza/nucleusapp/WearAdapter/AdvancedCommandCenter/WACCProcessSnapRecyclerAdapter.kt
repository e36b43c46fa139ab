/*
 * Binds a list of ACCProcessSnapshot records to RecyclerView rows, one row per record in list
 * order. onCreateViewHolder inflates support_wacc_snapshot_list, and MyViewHolder looks up its
 * three TextViews once. onBindViewHolder then refills those views for each position as rows are
 * reused. The list is an internal var, so its owner must call a RecyclerView notify method after
 * replacing it for the view to redraw.
 */
package com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCProcessSnapshot

class WACCProcessSnapRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ACCProcessSnapshot>): RecyclerView.Adapter<WACCProcessSnapRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val acc_Fromcolumn = view.findViewById(R.id.Fromcolumn) as TextView
        val acc_Tocolumn = view.findViewById(R.id.Tocolumn) as TextView
        val gs_Processcount = view.findViewById(R.id.Processcount) as TextView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WACCProcessSnapRecyclerAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wacc_snapshot_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WACCProcessSnapRecyclerAdapter.MyViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, which reads the same
        // list, so the index is in range while the list is unchanged.
        val movie = expenseGridSubcategories[position]
        // A null field clears the TextView, so a recycled row does not keep the text it showed
        // before.
        holder.acc_Fromcolumn.text = movie.fromcolumn
        holder.acc_Tocolumn.text = movie.tocolumn
        // A missing count shows "0" rather than a blank, unlike the two column fields above.
        if (movie.processcount != null) {
            holder.gs_Processcount.text = movie.processcount
        } else {
            holder.gs_Processcount.text = "0"
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}
