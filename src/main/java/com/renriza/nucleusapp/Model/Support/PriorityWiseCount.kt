package com.renriza.nucleusapp.Model.Support

class PriorityWiseCount {

    internal var CriticalTicketCount: String? = null
    internal var HighTicketCount: String? = null
    internal var LowTicketCount: String? = null
    internal var MediumTicketCount: String? = null
    /**
     * Stored separately; nothing here keeps it equal to the sum of the other counts.
     */
    internal var TotalTicketCount: String? = null
}
