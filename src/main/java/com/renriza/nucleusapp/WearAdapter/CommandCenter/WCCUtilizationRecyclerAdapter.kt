/*
 * Renders AfteCylinder records as cards showing a name, capacity, actual and utilized text, plus a
 * DonutProgress ring driven by the utilized figure. onCreateViewHolder inflates
 * support_wcc_utilization, and MyViewHolder finds the five views once. onBindViewHolder writes
 * every view on each bind, so reused cards hold no stale values. One card is shown per list
 * element.
 */
package com.renriza.nucleusapp.WearAdapter.CommandCenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearHelper.DonutProgress
import com.renriza.nucleusapp.WearModel.CommandCenter.AfteCylinder

class WCCUtilizationRecyclerAdapter(private val mContext: Context, internal var expenseGridSubcategories: List<AfteCylinder>): RecyclerView.Adapter<WCCUtilizationRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val verticalName = view.findViewById(R.id.verticalName) as TextView
        val idCapacity = view.findViewById(R.id.idCapacity) as TextView
        val idActual = view.findViewById(R.id.idActual) as TextView
        val utilised = view.findViewById(R.id.utilised) as TextView
        val wSuccessRateProgress = view.findViewById(R.id.wSuccessRateProgress) as DonutProgress
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_wcc_utilization, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val movie = expenseGridSubcategories[position]
        // Each null field clears its TextView, so a recycled card does not keep its previous
        // text.
        if (movie.AFTEName != null) {
            holder.verticalName.text = movie.AFTEName
        } else {
            holder.verticalName.text = ""
        }
        if (movie.capacity != null) {
            holder.idCapacity.text = movie.capacity
        } else {
            holder.idCapacity.text = ""
        }
        if (movie.actual != null) {
            holder.idActual.text = movie.actual
        } else {
            holder.idActual.text = ""
        }
        if (movie.utilized != null) {
            holder.utilised.text = movie.utilized
        } else {
            holder.utilised.text = ""
        }
        // utilized feeds both the ring label and its progress. For "85.6", the label cuts at the
        // first dot and shows "85%", while progress gets the full value 85.6 as a float. A value
        // that does not parse as a number makes toFloat throw, so utilized must be numeric
        // whenever it is non-empty.
        if (!movie.utilized.isNullOrEmpty()) {
            holder.wSuccessRateProgress.setText(movie.utilized.toString().split(".")[0] + "%")
            holder.wSuccessRateProgress.progress = movie.utilized!!.toFloat()
        } else {
            // Null or empty utilized blanks the label and sets the ring to zero, so a reused card
            // does not keep the previous ring.
            holder.wSuccessRateProgress.setText("")
            holder.wSuccessRateProgress.progress = 0f
        }
    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}
