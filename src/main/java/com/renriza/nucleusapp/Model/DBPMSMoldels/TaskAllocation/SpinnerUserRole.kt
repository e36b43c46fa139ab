package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

/**
 * EmpID is held as a string, and both fields default to null.
 */
class SpinnerUserRole {
    internal var EmpID: String? = null
    internal var UserName: String? = null
}
