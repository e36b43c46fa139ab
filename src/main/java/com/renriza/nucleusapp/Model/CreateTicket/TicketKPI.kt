/*
 * Holds a ticket KPI's ID and name, both nullable and initially null.
 */
package com.renriza.nucleusapp.Model.CreateTicket

class TicketKPI {
    var ticketKPIId: String? = null
    var ticketKPIName: String? = null
}
