package com.renriza.nucleusapp.Interfaces

/**
 * Row clicks of the approve/reject and message inbox lists: the row's position and a flag.
 */
interface OnClickListenerForApproveList {
    fun OnClickCompletedForApproveList(position: Int, flag: Boolean)
}
