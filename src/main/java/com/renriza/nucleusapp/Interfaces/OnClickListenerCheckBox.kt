package com.renriza.nucleusapp.Interfaces

/**
 * Receives the row position and checked state of a list check box; comingFrom names the box
 * (or list) that was toggled.
 */
interface OnClickListenerCheckBox {
    fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?)
}
