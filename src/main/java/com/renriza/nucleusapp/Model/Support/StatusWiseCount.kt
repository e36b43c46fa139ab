package com.renriza.nucleusapp.Model.Support

/**
 * Every count arrives as a nullable string; parse before adding or comparing.
 */
class StatusWiseCount {
    internal var TotalTicketCount: String? = null
    internal var OpenCount: String? = null
    internal var InProgressCount: String? = null
    internal var CompletedCount: String? = null
    internal var CancelledCount: String? = null

}
