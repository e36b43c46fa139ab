package com.renriza.nucleusapp.TableView

import androidx.recyclerview.widget.RecyclerView
import ph.ingenuity.tableview.TableView
import ph.ingenuity.tableview.listener.ITableViewListener

/**
 * Taps on the standard report tables: the reports only show data, so taps and long presses do
 * nothing.
 */
class TableViewListener(private val tableView: TableView?) : ITableViewListener {
    override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {}
    override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {}
    override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {}
    override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int) {}
    override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {}
    override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {}
}
