package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

/**
 * Production is held as text, starts null and is internal to this module.
 */
class Performance {
    internal var AssociateName : String? = null
    internal var Production : String? = null
}
