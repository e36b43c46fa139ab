/*
 * Lists ExecutionTime records as rows with an hour label and a value, reusing the
 * support_wgs_trend_list row layout. onCreateViewHolder inflates a row, MyViewHolder caches its
 * two TextViews, and onBindViewHolder fills them from the record at the given position. The row
 * count equals the list size, so the list must not change without notifying the adapter.
 */
package com.renriza.nucleusapp.WearAdapter.CommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearModel.CommandCenter.ExecutionTime

class WCCExecutionRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<ExecutionTime>): RecyclerView.Adapter<WCCExecutionRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val processName = view.findViewById(R.id.gs_srname) as TextView
        val processAFTE = view.findViewById(R.id.gs_failValue) as TextView
    }

    var monthAry = arrayOf(
        "Hour 22",
        "Hour 20",
        "Hour 18",
        "Hour 16",
        "Hour 14",
        "Hour 12",
        "Hour 10",
        "Hour 8",
        "Hour 6",
        "Hour 4",
        "Hour 2",
        "Hour 0"
    )
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wgs_trend_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val movie = expenseGridSubcategories[position]
        // A null hour clears the label. Otherwise it is prefixed, so hour "4" shows "Hours 4".
        if (movie.hour != null) {
            holder.processName.text = "Hours " + movie.hour
        } else {
            holder.processName.text = ""
        }
        // A null value shows "0". For example, hour "6" with a null value binds "Hours 6" and "0",
        // and a null hour with value "3" binds a blank label and "3".
        if (movie.value != null) {
            holder.processAFTE.text = movie.value
        } else {
            holder.processAFTE.text = "0"
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}
