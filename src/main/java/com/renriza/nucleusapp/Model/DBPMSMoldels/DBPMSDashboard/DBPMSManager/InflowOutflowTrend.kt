/*
 * Carries five unannotated nullable strings, so name-based JSON mapping needs keys spelled exactly
 * like these fields.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class InflowOutflowTrend {
    internal var name : String? = null
    internal var open : String? = null
    internal var close : String? = null
    internal var color : String? = null
    internal var balloonValue : String? = null
}
