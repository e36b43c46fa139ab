/*
 * Holds a work type and a productivity value as strings; the second is bound to the JSON key
 * spelled "Produtivity".
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class WorktypeProductivity {
    @SerializedName("WorkType") internal var workType : String? = null
    @SerializedName("Produtivity") internal var produtivity : String? = null
}
