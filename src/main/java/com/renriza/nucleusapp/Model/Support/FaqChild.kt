package com.renriza.nucleusapp.Model.Support

import java.util.ArrayList

class FaqChild {
    internal var FaqId: String? = null
    internal var ApplicationId: String? = null
    internal var FaqDescription: String? = null
    internal var FaqQuestion: String? = null
    internal var Isactive: String? = null
    internal var TicketType: String? = null
    internal var TicketTypeId: String? = null
    internal var IsDescOpened: Boolean? = false
    /**
     * Holds nested entries of this same type; the property shares the class name.
     */
    internal val FaqChild: ArrayList<FaqChild> = ArrayList()
}
