package com.renriza.nucleusapp.Interfaces

/**
 * Row clicks of a list adapter: the row's position and a flag the adapter gives meaning to (the
 * task allocation list sends whether the row's radio is now ticked).
 */
interface OnClickListener {
    fun OnClickCompleted(position: Int, flag: Boolean)
}
