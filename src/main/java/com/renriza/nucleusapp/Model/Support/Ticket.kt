/*
 * Holds one support ticket as Gson reads it from JSON, with each field bound to a capitalised key
 * by its SerializedName. Every scalar, including ids, counts and dates, is a nullable string. A
 * key missing from the payload therefore leaves null, and callers must parse any numbers
 * themselves.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Ticket {

    @SerializedName("BusinessMapId")

    internal var businessMapId: String? = null
    @SerializedName("TicketDetailId")
    internal var ticketDetailId: String? = null
    @SerializedName("TicketNumber")
    internal var ticketNumber: String? = null
    @SerializedName("ApplicationId")
    internal var applicationId: String? = null
    @SerializedName("FaqId")
    internal var faqId: String? = null
    @SerializedName("TicketDescription")
    internal var ticketDescription: String? = null
    /**
     * Status comes as both an id and a display name, the same pair TicketStatus carries.
     */
    @SerializedName("StatusId")
    internal var statusId: String? = null
    @SerializedName("StatusName")
    internal var statusName: String? = null
    @SerializedName("Comments")
    internal var comments: String? = null
    @SerializedName("CommentChildCount")
    internal var commentChildCount: String? = null
    @SerializedName("Createdby")
    internal var createdby: String? = null
    @SerializedName("CreatedUserName")
    internal var createdUserName: String? = null
    @SerializedName("CreatedDate")
    internal var createdDate: String? = null
    @SerializedName("Modifiedby")
    internal var modifiedby: String? = null
    @SerializedName("ModifiedUserName")
    internal var modifiedUserName: String? = null
    @SerializedName("ModifiedDate")
    internal var modifiedDate: String? = null
    /**
     * Priority, email sending and ticket type each arrive as an id here and as a name further
     * down.
     */
    @SerializedName("PriorityId")
    internal var priorityId: String? = null
    @SerializedName("EmailSendId")
    internal var emailSendId: String? = null
    @SerializedName("TicketTypeId")
    internal var ticketTypeId: String? = null
    @SerializedName("Priority")
    internal var priority: String? = null
    @SerializedName("EmailSend")
    internal var emailSend: String? = null
    @SerializedName("TicketType")
    internal var ticketType: String? = null
    @SerializedName("AttachPath")
    internal var attachPath: String? = null
    @SerializedName("AttachType")
    internal var attachType: String? = null
    /**
     * The attachment count is a string like the other counts, so it needs parsing before any
     * arithmetic.
     */
    @SerializedName("NoOfFiles")
    internal var noOfFiles: String? = null

    /**
     * Starts as an empty list, so it holds no images until Gson fills it from the Imagedata key.
     */
    @SerializedName("Imagedata")
    internal val imagedata = ArrayList<Imagedata>()
}
