/*
 * Shows BotList rows as a name plus a coloured status dot, and narrows them by a text query.
 * contactList keeps the full list the adapter was built with, while contactListFiltered holds the
 * rows on screen; getItemCount and onBindViewHolder read only the filtered one. The filter
 * property builds a Filter whose performFiltering picks matching rows and whose publishResults
 * swaps them in and redraws. Clicks go to the OnClickListener as positions in the full list, so
 * the caller can index its own unfiltered data.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotList
import com.renriza.nucleusapp.R

class BotsListRecyclerAdapter(
    private val mContext: OnClickListener,
    expenseGridSubcategories: List<BotList>
) :
    RecyclerView.Adapter<BotsListRecyclerAdapter.MyViewHolder>() {
    internal var expenseGridSubcategories: List<BotList>
    private val listener: OnClickListener
    /**
     * Starts as the full list, so every row shows until a filter result is published; it is
     * replaced as a whole, not edited in place.
     */
    private var contactListFiltered: List<BotList>
    /**
     * Never reassigned, and every filter pass searches it, so an empty query brings back all rows.
     */
    private val contactList: List<BotList>
    private var context: Context? = null

    init {
        this.listener = mContext
        this.expenseGridSubcategories = expenseGridSubcategories
        this.contactList = expenseGridSubcategories
        this.contactListFiltered = expenseGridSubcategories


    }


    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets text and a
     * background.
     */
    inner class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val mExpanseView: TextView
        val gs_botListStatusIV: ImageView
        val mView: View


        init {
            mExpanseView = view.findViewById(R.id.title) as TextView

            gs_botListStatusIV = view.findViewById(R.id.gs_botListStatusIV) as ImageView
            mView = view.findViewById(R.id.bgView) as View

            // The row's position in the filtered list is turned into its index in contactList, the
            // list the listener indexes. The second argument is always false here.
            view.setOnClickListener {
                // For example, with contactList [A, B, C] and the filter showing only [C], a tap
                // on screen row 0 sends index 2. If two entries are equal, indexOf returns the
                // index of the first one.
                listener.OnClickCompleted(
                    contactList.indexOf(contactListFiltered[adapterPosition]),
                    false
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_bots_list_item, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns this list's size, so a bind is only asked for when at least one row
        // exists.
        if (contactListFiltered.isNotEmpty()) {
            val contact = contactListFiltered[position]
            holder.mExpanseView.text = contact.instanceName


            // These are exact, case-sensitive matches, and "Ready to Run" and "Modified" share the
            // idle dot. A null or any other value clears the background.
            if (contact.botCommandName.equals("Ready to Run")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (contact.botCommandName.equals("Started")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_active_circle)
            } else if (contact.botCommandName.equals("Stopped")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_stopped_circle)
            } else if (contact.botCommandName.equals("Modified")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.fill_idle_circle)
            } else if (contact.botCommandName.equals("Moved to Manual")) {
                holder.gs_botListStatusIV.setBackgroundResource(R.drawable.bot_circle_red)
            } else {
                holder.gs_botListStatusIV.setBackgroundResource(0)
            }

        }

    }

    override fun getItemCount(): Int {
        return contactListFiltered.size
    }


    /**
     * Each read of this property builds a new Filter. performFiltering runs on a worker thread and
     * publishResults on the main thread, so contactListFiltered only changes on the main thread.
     */
    val filter: Filter
        get() = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: List<BotList>
                // An empty query hands back contactList itself, not a copy.
                if (charString.isEmpty()) {
                    result = contactList
                } else {
                    val filteredList = ArrayList<BotList>()
                    for (row in contactList) {
                        // case-insensitive match on the instance name
                        if (row.instanceName!!.toLowerCase().contains(charString.toLowerCase())
                        ) {
                            filteredList.add(row)
                        }
                    }

                    result = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                contactListFiltered =
                    filterResults.values as ArrayList<BotList>
                // A full refresh, because the visible rows can change in any way from one pass to
                // the next.
                notifyDataSetChanged()
            }
        }
}
