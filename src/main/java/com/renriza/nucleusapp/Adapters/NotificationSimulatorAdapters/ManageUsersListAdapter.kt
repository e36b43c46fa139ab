package com.renriza.nucleusapp.Adapters.NotificationSimulatorAdapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.Simulator.SimulatorUser
import com.renriza.nucleusapp.R

/**
 * Shows the users the simulator can notify, each with a check box; the search box filters them by
 * name or e-mail id. A check reports the user's position in the full list (not the filtered one)
 * with the tag "mChecked".
 */
class ManageUsersListAdapter(private val mUsersArray: ArrayList<SimulatorUser>, mContext: OnClickListenerCheckBox)
    : RecyclerView.Adapter<ManageUsersListAdapter.UserHolder>(), Filterable {

    private val listener: OnClickListenerCheckBox = mContext
    private var mFilteredUsers: List<SimulatorUser> = mUsersArray

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        return UserHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_manage_user, parent, false))
    }

    override fun getItemCount(): Int {
        return mFilteredUsers.size
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = mFilteredUsers[position]
        holder.mManageUserCheckBox.setOnCheckedChangeListener(null)
        holder.mManageUserCheckBox.text = user.userName ?: "Not Available"
        holder.mManageUserEmail.text = user.userEmailId
        holder.mManageUserCheckBox.isChecked = user.isSelected == true
        holder.mManageUserCheckBox.setOnCheckedChangeListener { _, isChecked ->
            listener.OnClickCompleted(mUsersArray.indexOf(user), isChecked, "mChecked")
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint?.toString()?.trim()?.toLowerCase() ?: ""
                val results = FilterResults()
                results.values = if (query.isEmpty()) mUsersArray else mUsersArray.filter {
                    (it.userName ?: "").toLowerCase().contains(query) || (it.userEmailId ?: "").toLowerCase().contains(query)
                }
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                mFilteredUsers = results.values as List<SimulatorUser>
                notifyDataSetChanged()
            }
        }
    }

    class UserHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mManageUserCheckBox: CheckBox = v.findViewById(R.id.mManageUserCheckBox)
        val mManageUserEmail: TextView = v.findViewById(R.id.mManageUserEmail)
    }
}
