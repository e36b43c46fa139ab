package com.renriza.nucleusapp.Model.CreateTicket

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys PriorityId and Priorityname are capitalised, unlike the sibling models, and both
 * default to null.
 */
class TicketPriority {
    @SerializedName("PriorityId")
    var priorityId: String? = null
    @SerializedName("Priorityname")
    var priorityname: String? = null
}
