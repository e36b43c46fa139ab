package com.renriza.nucleusapp.Model.Support

class SDTicketType {

    internal var ApplicationName: String? = null
    internal var PriorityText: String? = null
    internal var StatusId: String? = null
    internal var StatusText: String? = null
    /**
     * Dates are plain text here; no format or ordering is enforced.
     */
    internal var TicketClosedDate: String? = null
    internal var TicketCreatedDate: String? = null
    internal var TicketDescription: String? = null
    internal var TicketNumber: String? = null
}
