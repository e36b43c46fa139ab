/*
 * Pairs an ftname string with a nullable Int total; both default to null.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class PendingWorkSplitUp {
    internal var ftname: String? = null
    internal var total: Int? = null
}
