/*
 * Shows the name of each SimulatorUser in a RecyclerView, one row per list entry, inflated from
 * support_simulator_usr. Tapping a row's clear icon sends that row's index to the
 * OnClickListenerCheckBox passed in, along with true and the tag "mChecked". The adapter reads the
 * list it was given directly, so a caller that changes the list must notify the adapter.
 */
package com.renriza.nucleusapp.Adapters.NotificationSimulatorAdapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.Simulator.SimulatorUser
import com.renriza.nucleusapp.R

class NotificationUserListAdapter(internal var mContext: OnClickListenerCheckBox, internal var expenseGridSubcategories: List<SimulatorUser>)
    : RecyclerView.Adapter<NotificationUserListAdapter.MyViewHolder>() {

    /**
     * This is the same object as mContext, and every click is routed through it.
     */
    private val listener: OnClickListenerCheckBox = mContext

    inner class MyViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val mAssociateName: TextView = view.findViewById(R.id.simulatorUserName) as TextView
        val mSimulatorClearIcon: RelativeLayout = view.findViewById(R.id.mSimulatorClearIcon) as RelativeLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.support_simulator_usr, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The position indexes the list directly, so it must lie within 0 until getItemCount().
        val spin = expenseGridSubcategories[position]

        holder.mAssociateName.text = spin.userName

        // Only the index is sent, not the user, so the listener has to look the user up in its own
        // copy of the list.
        holder.mSimulatorClearIcon.setOnClickListener {
            listener.OnClickCompleted(position, true, "mChecked")

        }

    }

    override fun getItemCount(): Int {
        return expenseGridSubcategories.size
    }
}
