package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

/**
 * WorkTypeID is a string, and neither field is set on construction.
 */
class WorkType {
    internal var WorkTypeID : String? = null
    internal var WorkTypeName : String? = null
}
