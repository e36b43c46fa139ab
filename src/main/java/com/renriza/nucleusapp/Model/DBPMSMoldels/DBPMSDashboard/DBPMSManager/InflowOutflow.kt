/*
 * Holds a queue name and its inflow, outflow and pending values as strings, each tied to a
 * capitalized JSON key.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class InflowOutflow {
    @SerializedName("QueueName") internal var queueName : String? = null
    @SerializedName("Inflow") internal var inflow : String? = null
    @SerializedName("Outflow") internal var outflow : String? = null
    @SerializedName("Pending") internal var pending : String? = null
}
