package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

/**
 * SubmitStatusID is a string, not a number, and both fields start null.
 */
class SpinnerStatus {
    internal var SubmitName : String? = null
    internal var SubmitStatusID : String? = null
}
