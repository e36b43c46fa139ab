package com.renriza.nucleusapp.Model.CreateTicket

/**
 * PriorityId and Priorityname are capitalised, unlike the sibling models, and both default to
 * null.
 */
class TicketPriority {
    var PriorityId: String? = null
    var Priorityname: String? = null
}
