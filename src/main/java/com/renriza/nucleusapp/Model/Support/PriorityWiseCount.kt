/*
 * Holds ticket counts for each priority level plus a total, each as a nullable string, so callers
 * must parse them before summing or comparing.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class PriorityWiseCount {

    @SerializedName("CriticalTicketCount")

    internal var criticalTicketCount: String? = null
    @SerializedName("HighTicketCount")
    internal var highTicketCount: String? = null
    @SerializedName("LowTicketCount")
    internal var lowTicketCount: String? = null
    @SerializedName("MediumTicketCount")
    internal var mediumTicketCount: String? = null
    @SerializedName("TotalTicketCount")
    internal var totalTicketCount: String? = null
}
