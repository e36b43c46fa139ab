package com.renriza.nucleusapp.Model.DBPMSMoldels

import java.io.Serializable

class MessageInbox : Serializable{
    internal var MessageType: String? = null
    internal var CreatedOn: String? = null
    internal var MessageID: String? = null
    internal var MessageView: String? = null
    internal var Message: String? = null
    /**
     * This has three states: null means not set, which is distinct from false.
     */
    internal var isSubmit: Boolean? = null
}
