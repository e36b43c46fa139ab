/*
 * Holds a time and a value as nullable strings; time is read from the JSON key "Time".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class HourlyProduction {
    @SerializedName("Time") internal var time : String? = null
    internal var value : String? = null
}
