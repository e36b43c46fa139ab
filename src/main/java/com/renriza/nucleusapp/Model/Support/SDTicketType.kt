/*
 * Describes one ticket summary with application, priority, status, description, number and dates,
 * all as nullable strings mapped from capitalized JSON keys.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class SDTicketType {

    @SerializedName("ApplicationName")

    internal var applicationName: String? = null
    @SerializedName("PriorityText")
    internal var priorityText: String? = null
    @SerializedName("StatusId")
    internal var statusId: String? = null
    @SerializedName("StatusText")
    internal var statusText: String? = null
    /**
     * Both dates arrive as plain strings, so any parsing or ordering is left to the caller; a key
     * that is absent leaves null.
     */
    @SerializedName("TicketClosedDate")
    internal var ticketClosedDate: String? = null
    @SerializedName("TicketCreatedDate")
    internal var ticketCreatedDate: String? = null
    @SerializedName("TicketDescription")
    internal var ticketDescription: String? = null
    @SerializedName("TicketNumber")
    internal var ticketNumber: String? = null
}
