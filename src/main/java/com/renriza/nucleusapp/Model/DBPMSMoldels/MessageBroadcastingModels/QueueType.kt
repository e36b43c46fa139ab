/*
 * Holds a queue ID and a queue name, bound to the JSON keys "QueueID" and "QueueName"; the ID
 * stays a string.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class QueueType {
    @SerializedName("QueueID") internal var queueID : String? = null

    @SerializedName("QueueName") internal var queueName : String? = null
}
