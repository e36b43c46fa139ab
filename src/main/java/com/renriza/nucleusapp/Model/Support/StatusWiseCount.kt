/*
 * Holds per-status ticket totals that Gson fills from JSON keys such as OpenCount; each count
 * arrives as a nullable string, not a number.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class StatusWiseCount {
    @SerializedName("TotalTicketCount")
    internal var totalTicketCount: String? = null
    @SerializedName("OpenCount")
    internal var openCount: String? = null
    @SerializedName("InProgressCount")
    internal var inProgressCount: String? = null
    @SerializedName("CompletedCount")
    internal var completedCount: String? = null
    @SerializedName("CancelledCount")
    internal var cancelledCount: String? = null

}
