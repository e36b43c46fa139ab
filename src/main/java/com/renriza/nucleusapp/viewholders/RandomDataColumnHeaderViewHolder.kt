/*
 * Holds one column header cell of the table and exposes its text view, which is looked up by id on
 * every call.
 */
package com.renriza.nucleusapp.viewholders

import android.view.View
import android.widget.TextView
import com.renriza.nucleusapp.R
import ph.ingenuity.tableview.adapter.recyclerview.holder.AbstractViewHolder

class RandomDataColumnHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    fun getCellTextView(): TextView = itemView.findViewById<TextView>(R.id.column_header_text)
}
