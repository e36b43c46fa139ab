package com.renriza.nucleusapp.Adapters.CreateTicketAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.R

/**
 * Spinner listing each TicketPriority's priorityname; callers read the selection by position from
 * listItemsTxt.
 */
class SpinnerTicketPriorityAdapter(
    val context: Context,
    var listItemsTxt: List<TicketPriority>  //The priority list to be loaded into the spinner
) : BaseAdapter() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)
    override fun getItem(position: Int): Any? {
        return listItemsTxt[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listItemsTxt.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: mInflater.inflate(R.layout.view_drop_down_sd_application, parent, false)
        view.findViewById<TextView>(R.id.txtDropDownProcessLabel).text = listItemsTxt[position].priorityname
        return view
    }

}
