/*
 * Audit figures for one process, read by Gson from the capitalised JSON keys named in each
 * SerializedName.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

/**
 * Every count is a nullable string.
 */
class AuditInfo {
    /**
     * The key is spelled ProocessId, so only that exact JSON key fills this field.
     */
    @SerializedName("ProocessId") internal var proocessId: String? = null
    @SerializedName("Process") internal var process: String? = null
    @SerializedName("Total_Audited") internal var total_Audited: String? = null
    @SerializedName("No_Of_Errors") internal var no_Of_Errors: String? = null
    @SerializedName("Error__") internal var error__: String? = null

}
