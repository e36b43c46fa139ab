/*
 * Holds empID and userName as nullable strings read from the JSON keys "EmpID" and "UserName".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation

import com.google.gson.annotations.SerializedName

class SpinnerUserRole {
    @SerializedName("EmpID") internal var empID: String? = null
    @SerializedName("UserName") internal var userName: String? = null
}
