/*
 * Feeds a spinner with the priorityname of each TicketPriority in listItemsTxt, using the
 * status-category row layout and reusing row views through an ItemRowHolder stored in each view's
 * tag.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.R

class SpinnerTicketChangeStatusAdapter(
    val context: Context,
    var listItemsTxt: List<TicketPriority>  //The list to be loaded into the spinner

) : BaseAdapter() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Returns null for every position, and getItemId returns 0, so callers have to read the chosen
     * entry from listItemsTxt by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }


    /**
     * Looks up the label once per inflated row; the cast throws if the row or its label view is
     * missing.
     */
    private class ItemRowHolder(row: View?){
        val label: TextView = row?.findViewById<View>(R.id.txtDropDownProcessLabel) as TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ItemRowHolder

        // A new row is inflated against the parent without attaching it, which gives it the
        // layoutParams changed below.
        if (convertView == null) {
            // inflate the layout
            view = mInflater.inflate(R.layout.view_drop_down_status_category, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder

        } else {
            view = convertView
            holder = view.tag as ItemRowHolder
        }

        // The height is forced to 100 pixels on every call, including recycled rows.
        val lp = view.layoutParams
        lp.height = 100
        view.layoutParams = lp


        // set the label
        holder.label.text = listItemsTxt.get(position).priorityname

        return view
    }

}
