/*
 * Serializable broadcast message whose seven string properties Gson fills from capitalised JSON
 * keys; flags such as DisplayAlways and IsAcknowledge stay raw strings.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageBroadcasting : Serializable {

    @SerializedName("DisplayAlways") internal var displayAlways: String? = null

    @SerializedName("ExpiryDate") internal var expiryDate: String? = null

    @SerializedName("IsAcknowledge") internal var isAcknowledge: String? = null

    @SerializedName("IsEmpUpdate") internal var isEmpUpdate: String? = null

    @SerializedName("Message") internal var message: String? = null

    @SerializedName("MessageID") internal var messageID: String? = null

    @SerializedName("MessageType") internal var messageType: String? = null

    /**
     * Has no SerializedName, so Gson matches the JSON key status; it stays null when that key is
     * absent.
     */
    internal var status:Int? = null

}
