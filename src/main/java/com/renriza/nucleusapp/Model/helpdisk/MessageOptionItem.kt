/*
 * Describes one selectable option of a chat message; unlike its string keys, messageKey is an int
 * that defaults to zero like id.
 */
package com.renriza.nucleusapp.Model.helpdisk

import com.google.gson.annotations.SerializedName

data class MessageOptionItem (
    @SerializedName("id")
    var id : Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("messageKey")
    var messageKey :Int =0,
    @SerializedName("key")
    var key : String? = null,
    @SerializedName("nextKey")
    var nextKey : String? = null
)
