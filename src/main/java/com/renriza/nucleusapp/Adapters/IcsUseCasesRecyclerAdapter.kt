/*
 * Shows each IcsUseCase as one row whose label is the item's botCommandName. RecyclerView calls
 * onCreateViewHolder to inflate a row and keep its TextView in MyViewHolder, then onBindViewHolder
 * to fill it. getItemCount limits positions to the list size.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Model.IcsUseCase
import com.renriza.nucleusapp.R

class IcsUseCasesRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<IcsUseCase>) : RecyclerView.Adapter<IcsUseCasesRecyclerAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IcsUseCasesRecyclerAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_ics_use_case, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: IcsUseCasesRecyclerAdapter.MyViewHolder, position: Int) {
        val iuc = expenseGridSubcategories[position]
        if (iuc.botCommandName != null) {
            holder.processName.text = iuc.botCommandName
        } else {
            // A null name shows the text "0", so a recycled row never keeps an earlier item's
            // label.
            holder.processName.text = "0"
        }


    }

    override fun getItemCount(): Int {

        return expenseGridSubcategories.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast fails at inflation if the layout's view with this id is not a TextView.
         */
        val processName: TextView = view.findViewById<View>(R.id.mIcsUseCaseName) as TextView

    }


}
