package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

/**
 * ProcessID and ProcessName are nullable strings, unset until assigned.
 */
class SpinnerProcess {
    internal var ProcessID: String? = null
    internal var ProcessName: String? = null
}
