/*
 * Ageing row bound by Gson to the JSON keys Range, Sort and Value, each kept as a nullable string.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory

import com.google.gson.annotations.SerializedName

class InventoryGridAgeing {
    @SerializedName("Range") internal var range: String? = null
    @SerializedName("Sort") internal var sort: String? = null
    @SerializedName("Value") internal var value: String? = null
}
