package com.renriza.nucleusapp.Model.Support

/**
 * Both the id and the name are nullable strings and may be absent.
 */
class TicketStatus {
    internal var StatusId: String? = null
    internal var StatusName: String? = null

}
