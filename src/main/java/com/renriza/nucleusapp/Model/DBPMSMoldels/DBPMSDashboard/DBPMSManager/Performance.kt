/*
 * Holds an associate name and a production value as nullable strings, read from the JSON keys
 * "AssociateName" and "Production".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class Performance {
    @SerializedName("AssociateName") internal var associateName : String? = null
    @SerializedName("Production") internal var production : String? = null
}
