/*
 * Pairs a process ID with a process name, both strings from the keys "ProcessID" and
 * "ProcessName".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

import com.google.gson.annotations.SerializedName

class SpinnerProcess {
    @SerializedName("ProcessID") internal var processID: String? = null
    @SerializedName("ProcessName") internal var processName: String? = null
}
