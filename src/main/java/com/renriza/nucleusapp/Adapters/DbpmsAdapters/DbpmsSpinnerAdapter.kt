package com.renriza.nucleusapp.Adapters.DbpmsAdapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner adapter of the DBPMS screens: shows label(item) for each row of the given list (the
 * list itself, so later changes show after notifyDataSetChanged).
 */
open class DbpmsSpinnerAdapter<T>(context: Context, list: List<T>, private val label: (T) -> String?) :
    ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, list) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    private fun named(view: View, position: Int): View {
        (view as TextView).text = label(getItem(position)!!)
        return view
    }
}
