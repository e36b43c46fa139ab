package com.renriza.nucleusapp.TableView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.viewholders.RandomDataColumnHeaderViewHolder
import ph.ingenuity.tableview.adapter.AbstractTableAdapter
import ph.ingenuity.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * Table adapter of the standard reports: cells, column headers and row headers are all
 * RandomDataCell, each shown as its data's text.
 */
class RandomDataTableViewAdapter(context: Context) : AbstractTableAdapter(context) {

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder = newHolder(parent)

    override fun onBindCellViewHolder(holder: AbstractViewHolder, cellItem: Any?, column: Int, row: Int) = bind(holder, cellItem)

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder = newHolder(parent)

    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItem: Any?, column: Int) = bind(holder, columnHeaderItem)

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder = newHolder(parent)

    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItem: Any?, row: Int) = bind(holder, rowHeaderItem)

    override fun onCreateCornerView(): View = LayoutInflater.from(context).inflate(R.layout.table_view_column_header_layout, null)

    private fun newHolder(parent: ViewGroup) = RandomDataColumnHeaderViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.table_view_column_header_layout, parent, false))

    private fun bind(holder: AbstractViewHolder, item: Any?) {
        (holder as RandomDataColumnHeaderViewHolder).getCellTextView().text = (item as RandomDataCell?)?.data?.toString() ?: ""
    }
}
