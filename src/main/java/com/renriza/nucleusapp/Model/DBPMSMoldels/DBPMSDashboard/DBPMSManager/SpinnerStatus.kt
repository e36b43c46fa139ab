/*
 * Pairs a submit name with its status ID, both kept as strings and bound to the JSON keys
 * "SubmitName" and "SubmitStatusID".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class SpinnerStatus {
    @SerializedName("SubmitName") internal var submitName : String? = null
    @SerializedName("SubmitStatusID") internal var submitStatusID : String? = null
}
