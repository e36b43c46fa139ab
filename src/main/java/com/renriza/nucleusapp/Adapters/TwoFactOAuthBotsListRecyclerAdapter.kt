/*
 * Lists BotList entries by instance name, each with a coloured status dot, and supports searching
 * by name. contactList keeps the full list passed in, while contactListFiltered is what the
 * RecyclerView shows; both start as the same list. Each access to filter builds a new Filter:
 * performFiltering matches instanceName case-insensitively, and publishResults swaps in the shown
 * list and calls notifyDataSetChanged. Taps on a row's configure button go to the OnClickListener
 * given at construction.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotList
import com.renriza.nucleusapp.R

class TwoFactOAuthBotsListRecyclerAdapter(private val mContext: OnClickListener, internal var expenseGridSubcategories: List<BotList>) : RecyclerView.Adapter<TwoFactOAuthBotsListRecyclerAdapter.MyViewHolder>() {


    private var context: Context? = null

    internal var color = arrayOf("#dddd00", "#a5682a", "#00bb00", "#044c04", "#cc0cbf", "#c3cad1", "#60a0df", "#3652a3", "#88f7ff", "#7500bb", "#550088", "#0095da", "#ecfcdc", "#bcccac", "#dcecfc", "#72b3f3", "#a00909", "#d9c7c6", "#678889", "#ffa5bc", "#dcecfc", "#c3b0c3", "#2a334f", "#be9b7b", "#dcecfc", "#ff1010", "#ffd700", "#dd0000", "#ffd700", "#ff1010", "#1010ff", "#10ff10", "#10ff20", "#282a2b")

    private val contactList: List<BotList>
    private var contactListFiltered: List<BotList>
    /**
     * Receives configure-button taps; the mContext argument is this callback, not a Context.
     */
    private val listener: OnClickListener // initialize listener

    init {
        this.contactList = expenseGridSubcategories
        // Filtering later replaces only contactListFiltered, so contactList stays the source for
        // every search.
        this.contactListFiltered = expenseGridSubcategories
        this.listener = mContext;
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView
        val btnConfigureAuthApp: TextView
        val gs_botListStatusIV: ImageView


        init {
            mExpanseView = view.findViewById<TextView>(R.id.title)
            btnConfigureAuthApp = view.findViewById<Button>(R.id.btnConfigureAuthApp)
            gs_botListStatusIV = view.findViewById<ImageView>(R.id.gs_botListStatusIV)


            // Set once per holder, the listener reads adapterPosition at tap time and so reports
            // the row the holder shows now; the second argument is always false here.
            btnConfigureAuthApp.setOnClickListener(View.OnClickListener {
                listener.OnClickCompleted(adapterPosition, false)
            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.support_2fa_bots_list_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (!contactListFiltered.isEmpty()) {
            val list = contactListFiltered[position]
            holder.mExpanseView.text = list.instanceName

            // "Ready to Run" and "Modified" share the idle circle. Any other status clears the
            // background.
            if (list.botCommandName == "Ready to Run") {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (list.botCommandName == "Started") {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_active_circle)
            } else if (list.botCommandName == "Stopped") {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_stopped_circle)
            } else if (list.botCommandName == "Modified") {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (list.botCommandName == "Moved to Manual") {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.bot_circle_red)
            } else {
                // Resource id 0 removes a background left over from a recycled row that had a
                // known status.
                holder.gs_botListStatusIV.setBackgroundResource(0)
            }
        }
    }

    //Getting filtered list from an existing list containing all the elements
    val filter: Filter
        get() = object : Filter() {
            // Filter runs this off the main thread, so it only reads contactList and builds a new
            // list rather than touching contactListFiltered.
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: List<BotList>
                // An empty query restores the full list; for example, the query "Bo" keeps "Bot A"
                // and "bot b" and drops "Agent".
                if (charString.isEmpty()) {
                    result = contactList
                } else {
                    val filteredList = ArrayList<BotList>()
                    // Both sides are lowercased with the default locale, and matches keep their
                    // order from contactList.
                    for (row in contactList) {
                        //If the search text contained in the list or not
                        if (row.instanceName!!.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row)
                        }
                    }

                    //Updating the filtered list
                    result = filteredList
                }

                //Filter results is set as the filtered list after checking
                val filterResults = Filter.FilterResults()
                // The list is returned; publishResults assigns it to the field.
                filterResults.values = result
                return filterResults
            }

            // Runs on the main thread with the result of performFiltering; notifyDataSetChanged
            // redraws every row since no per-item difference is computed.
            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {

                //Updating data in the recycler view if necessary
                contactListFiltered = filterResults.values as ArrayList<BotList>

                //Refreshes the data for the recyclerviewer
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        // Counts the filtered list, so positions given to onBindViewHolder index
        // contactListFiltered, not contactList.
        return contactListFiltered.size
    }


}
