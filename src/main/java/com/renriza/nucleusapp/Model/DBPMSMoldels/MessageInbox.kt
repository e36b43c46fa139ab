/*
 * Serializable inbox entry whose five string properties Gson maps from capitalised JSON keys.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageInbox : Serializable{
    @SerializedName("MessageType") internal var messageType: String? = null
    @SerializedName("CreatedOn") internal var createdOn: String? = null
    @SerializedName("MessageID") internal var messageID: String? = null
    @SerializedName("MessageView") internal var messageView: String? = null
    @SerializedName("Message") internal var message: String? = null
    /**
     * Without an annotation, Gson only fills this from a JSON key named isSubmit; otherwise it
     * stays null until code sets it.
     */
    internal var isSubmit: Boolean? = null
}
