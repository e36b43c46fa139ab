/*
 * Describes one help-desk chat message read by Gson from JSON. Its ids and positions default to
 * zero. The nested steps list, of this same type, and the options list default to null rather than
 * empty.
 */
package com.renriza.nucleusapp.Model.helpdisk

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ChatMessageItem (
    @SerializedName("id")
    var id : Int =0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("messageType")
    var messageType : Int = 0,
    @SerializedName("currentPosition")
    var currentPosition : Int = 0,
    @SerializedName("key")
    var key : String? = null,
    @SerializedName("nextKey")
    var nextKey : String? = null,
    @SerializedName("steps")
    var steps : ArrayList<ChatMessageItem>? = null,
    @SerializedName("messageOptions")
    var messageOptions : ArrayList<MessageOptionItem>? = null
)
