package com.renriza.nucleusapp.WearInterface

/**
 * Row taps of the watch lists: the position of the tapped row in the adapter's list.
 */
interface OnClickListener {
    fun OnClickCompleted(position: Int, flag: Boolean)
}
