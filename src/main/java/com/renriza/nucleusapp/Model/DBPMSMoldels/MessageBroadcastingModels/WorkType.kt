/*
 * Holds a work type ID and name as nullable strings from the keys "WorkTypeID" and "WorkTypeName".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels

import com.google.gson.annotations.SerializedName

class WorkType {
    @SerializedName("WorkTypeID") internal var workTypeID : String? = null
    @SerializedName("WorkTypeName") internal var workTypeName : String? = null
}
