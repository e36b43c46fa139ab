/*
 * Describes one support comment mapped from JSON, carrying ticket, FAQ, status, priority, author
 * and timestamp fields as nullable strings. Replies nest through ChildCommentList, whose elements
 * are further CommentsList objects, so a thread forms a tree of any depth. Attached images arrive
 * as Imagedata entries. Three unannotated Boolean flags start false.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CommentsList{
    @SerializedName("ApplicationId")
    internal var applicationId: String? = null
    @SerializedName("AttachPath")
    internal var attachPath: String? = null
    @SerializedName("AttachType")
    internal var attachType: String? = null
    @SerializedName("BusinessMapId")
    internal var businessMapId: String? = null
    /**
     * Counts such as this one and NoOfFiles arrive as strings, so callers must parse them before
     * doing any arithmetic.
     */
    @SerializedName("CommentChildCount")
    internal var commentChildCount: String? = null
    @SerializedName("Comments")
    internal var comments: String? = null
    @SerializedName("CreatedDate")
    internal var createdDate: String? = null
    @SerializedName("CreatedUserName")
    internal var createdUserName: String? = null
    @SerializedName("Createdby")
    internal var createdby: String? = null
    @SerializedName("EmailSend")
    internal var emailSend: String? = null
    @SerializedName("EmailSendId")
    internal var emailSendId: String? = null
    @SerializedName("FaqId")
    internal var faqId: String? = null
    @SerializedName("ModifiedDate")
    internal var modifiedDate: String? = null
    @SerializedName("ModifiedUserName")
    internal var modifiedUserName: String? = null
    @SerializedName("Modifiedby")
    internal var modifiedby: String? = null
    @SerializedName("NoOfFiles")
    internal var noOfFiles: String? = null
    /**
     * Holds a parent comment's id, separate from the structural nesting that ChildCommentList
     * provides.
     */
    @SerializedName("ParentCommentId")
    internal var parentCommentId: String? = null
    @SerializedName("Priority")
    internal var priority: String? = null
    @SerializedName("PriorityId")
    internal var priorityId: String? = null
    @SerializedName("StatusId")
    internal var statusId: String? = null
    @SerializedName("StatusName")
    internal var statusName: String? = null
    @SerializedName("TicketCommentId")
    internal var ticketCommentId: String? = null
    @SerializedName("TicketDescription")
    internal var ticketDescription: String? = null
    @SerializedName("TicketDetailId")
    internal var ticketDetailId: String? = null
    @SerializedName("TicketNumber")
    internal var ticketNumber: String? = null
    @SerializedName("TicketType")
    internal var ticketType: String? = null
    @SerializedName("TicketTypeId")
    internal var ticketTypeId: String? = null


    internal var inClickedReplyButton: Boolean? = false
    internal var inClickedCommentButton: Boolean? = false
    internal var inClickedMoreButton: Boolean? = false

    /**
     * Starts empty, so it is non-null when the key is absent; each element is itself a
     * CommentsList with its own children.
     */
    @SerializedName("ChildCommentList")
    internal val childCommentList: ArrayList<CommentsList> = ArrayList()
    @SerializedName("Imagedata")
    internal val imagedata: ArrayList<Imagedata> = ArrayList()


}
