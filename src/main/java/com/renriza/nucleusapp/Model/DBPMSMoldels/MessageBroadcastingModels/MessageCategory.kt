/*
 * Pairs a message category name with a message ID, both nullable strings read from capitalized
 * JSON keys.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class MessageCategory {
    @SerializedName("MessageCategoryName") internal var messageCategoryName : String? = null
    @SerializedName("MessageID") internal var messageID : String? = null
}
