/*
 * Holds a ticket type's ID and name, both nullable and starting null.
 */
package com.renriza.nucleusapp.Model.CreateTicket

class TicketType {
    var ticketTypeId: String? = null
    var ticketTypeName: String? = null
}
