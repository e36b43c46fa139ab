package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

/**
 * QueueID and QueueName start null and are visible only within this module.
 */
class QueueType {
    internal var QueueID : String? = null

    internal var QueueName : String? = null
}
