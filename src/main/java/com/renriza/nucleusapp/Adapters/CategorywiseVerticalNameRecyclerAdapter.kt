/*
 * Binds category-wise entries to a vertical list, each row showing the entry's display name and a
 * colour swatch filled from its slice colour. Rows are read from contactListFiltered, which starts
 * as the constructor list.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCategoryWiseData
import com.renriza.nucleusapp.R

class CategorywiseVerticalNameRecyclerAdapter(
    private val mContext: Context,
    internal var expenseGridSubcategories: List<CCCategoryWiseData>

) : RecyclerView.Adapter<CategorywiseVerticalNameRecyclerAdapter.MyViewHolder>() {

    /**
     * Holds the same list object given to the constructor, so assigning a new list to
     * expenseGridSubcategories later does not change what the adapter shows or counts.
     */
    private var contactListFiltered: List<CCCategoryWiseData> = expenseGridSubcategories

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView = view.findViewById(R.id.mVerticalName)
        val gs_botListStatusIV: ImageView = view.findViewById(R.id.gs_botListStatusIV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_cc_cw_vertical_name_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (contactListFiltered.isNotEmpty()) {
            val expenseGridSubCategory = contactListFiltered[position]

            // A null display name shows placeholder text instead of leaving the row blank.
            if (expenseGridSubCategory.botDisplayName != null) {
                holder.mExpanseView.text = expenseGridSubCategory.botDisplayName
            } else {
                holder.mExpanseView.text = "No Data Found!"
            }

            // sliceColor must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
            // Otherwise the call throws IllegalArgumentException and binding this row fails.
            holder.gs_botListStatusIV.setBackgroundColor(Color.parseColor(expenseGridSubCategory.sliceColor))
        }
    }

    override fun getItemCount(): Int {
        return contactListFiltered.size
    }


}
