/*
 * Pairs a ticket status id with its display name, both nullable strings read from JSON.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class TicketStatus {
    @SerializedName("StatusId")
    internal var statusId: String? = null
    @SerializedName("StatusName")
    internal var statusName: String? = null

}
