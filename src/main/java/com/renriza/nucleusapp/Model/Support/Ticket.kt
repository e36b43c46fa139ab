package com.renriza.nucleusapp.Model.Support

import java.util.ArrayList

/**
 * Ids, counts, flags and dates are all nullable strings; convert them before numeric or date use.
 */
class Ticket {

    internal var BusinessMapId: String? = null
    internal var TicketDetailId: String? = null
    internal var TicketNumber: String? = null
    internal var ApplicationId: String? = null
    internal var FaqId: String? = null
    internal var TicketDescription: String? = null
    internal var StatusId: String? = null
    internal var StatusName: String? = null
    internal var Comments: String? = null
    internal var CommentChildCount: String? = null
    internal var Createdby: String? = null
    internal var CreatedUserName: String? = null
    internal var CreatedDate: String? = null
    internal var Modifiedby: String? = null
    internal var ModifiedUserName: String? = null
    internal var ModifiedDate: String? = null
    internal var PriorityId: String? = null
    internal var EmailSendId: String? = null
    internal var TicketTypeId: String? = null
    internal var Priority: String? = null
    internal var EmailSend: String? = null
    internal var TicketType: String? = null
    internal var AttachPath: String? = null
    internal var AttachType: String? = null
    internal var NoOfFiles: String? = null

    /**
     * Starts empty and cannot be replaced. This class does not keep NoOfFiles in step with its
     * size.
     */
    internal val Imagedata = ArrayList<Imagedata>()
}
