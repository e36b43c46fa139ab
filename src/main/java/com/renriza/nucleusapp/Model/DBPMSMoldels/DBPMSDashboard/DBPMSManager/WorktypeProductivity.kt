package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

/**
 * Both values are nullable strings, visible only within this module.
 */
class WorktypeProductivity {
    internal var WorkType : String? = null
    internal var Produtivity : String? = null
}
