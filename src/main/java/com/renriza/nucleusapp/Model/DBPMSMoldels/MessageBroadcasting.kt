package com.renriza.nucleusapp.Model.DBPMSMoldels

import java.io.Serializable

/**
 * Flags and dates are held as strings, and only status is numeric.
 */
class MessageBroadcasting : Serializable {

    internal var DisplayAlways: String? = null

    internal var ExpiryDate: String? = null

    internal var IsAcknowledge: String? = null

    internal var IsEmpUpdate: String? = null

    internal var Message: String? = null

    internal var MessageID: String? = null

    internal var MessageType: String? = null

    /**
     * This is a nullable Int, so null means never set, which is distinct from 0.
     */
    internal var status:Int? = null

}
