/*
 * Shows Quality entries in a RecyclerView, one row per associate with the name and quality value.
 * Each row is inflated in onCreateViewHolder, and MyViewHolder looks up its two TextViews once so
 * binding needs no further searches. onBindViewHolder then copies the item at the bound position
 * into them, and getItemCount keeps that position inside the list.
 */
package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.DBPMSMoldels.Quality
import com.renriza.nucleusapp.R

class DBPMSManagerQualityAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<Quality>) : RecyclerView.Adapter<DBPMSManagerQualityAdapter.MyViewHolder>() {
    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBPMSManagerQualityAdapter.MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_dbpms_manager_quality, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DBPMSManagerQualityAdapter.MyViewHolder, position: Int) {
        // position stays below getItemCount, so this index is valid as long as the list is not
        // swapped without notifying the adapter.
        val fixedCategoryExpense = expenseGridSubcategories[position]
        holder.mAssociateName.text=fixedCategoryExpense.associateName

        holder.mAssociateQuality.text=fixedCategoryExpense.quality
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mAssociateQuality: TextView = view.findViewById(R.id.associateQuality)
        val mAssociateName: TextView = view.findViewById(R.id.associateName)
    }

}
