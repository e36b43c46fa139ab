package com.renriza.nucleusapp.Model.Support

import java.util.ArrayList

class CommentsList{
    internal var ApplicationId: String? = null
    internal var AttachPath: String? = null
    internal var AttachType: String? = null
    internal var BusinessMapId: String? = null
    /**
     * Counts are held as text, so they need parsing before arithmetic and may be null.
     */
    internal var CommentChildCount: String? = null
    internal var Comments: String? = null
    internal var CreatedDate: String? = null
    internal var CreatedUserName: String? = null
    internal var Createdby: String? = null
    internal var EmailSend: String? = null
    internal var EmailSendId: String? = null
    internal var FaqId: String? = null
    internal var ModifiedDate: String? = null
    internal var ModifiedUserName: String? = null
    internal var Modifiedby: String? = null
    internal var NoOfFiles: String? = null
    internal var ParentCommentId: String? = null
    internal var Priority: String? = null
    internal var PriorityId: String? = null
    internal var StatusId: String? = null
    internal var StatusName: String? = null
    internal var TicketCommentId: String? = null
    internal var TicketDescription: String? = null
    internal var TicketDetailId: String? = null
    internal var TicketNumber: String? = null
    internal var TicketType: String? = null
    internal var TicketTypeId: String? = null


    /**
     * These flags start false but can be set to null, which must be handled apart from false.
     */
    internal var inClickedReplyButton: Boolean? = false
    internal var inClickedCommentButton: Boolean? = false
    internal var inClickedMoreButton: Boolean? = false

    /**
     * Nested comments of this same type, to any depth; the list reference is fixed but its
     * contents can change.
     */
    internal val ChildCommentList: ArrayList<CommentsList> = ArrayList()
    internal val Imagedata: ArrayList<Imagedata> = ArrayList()


}
