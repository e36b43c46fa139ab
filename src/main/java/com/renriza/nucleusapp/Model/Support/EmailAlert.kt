package com.renriza.nucleusapp.Model.Support

class EmailAlert {

    /**
     * Held as text rather than a Boolean, and null until set.
     */
    internal var IsAlertMailNotification: String? = null
    internal var EmailNotifyId: String? = null
    internal var ToEmailId:String? = null
    internal var CCEmailId:String? = null
    internal var BCCEmailId:String? = null
    internal var PriorityID:String? = null
    internal var PriorityText:String? = null

}
