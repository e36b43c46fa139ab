/*
 * Pairs a reason text with an ID, both nullable and module-internal.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveRejectModels

class DownTimeType {
    internal var downtimereason: String? = null
    internal var dtid: String? = null
}
