/*
 * Pairs an associate name with a quality value, both nullable strings bound to capitalised JSON
 * keys.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

class Quality {
    @SerializedName("AssociateName") internal var associateName: String? = null
    @SerializedName("Quality") internal var quality: String? = null
}
