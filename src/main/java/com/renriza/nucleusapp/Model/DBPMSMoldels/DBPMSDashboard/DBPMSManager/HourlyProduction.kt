package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

/**
 * Both fields start null and are held as unparsed strings.
 */
class HourlyProduction {
    internal var Time : String? = null
    internal var value : String? = null
}
