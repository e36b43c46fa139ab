package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

/**
 * MessageID is kept as a string, and both fields default to null.
 */
class MessageCategory {
    internal var MessageCategoryName : String? = null
    internal var MessageID : String? = null
}
