/*
 * Describes one category entry as Strings: sliceColor, Aging, Exploded, Slno, Pending and
 * BotDisplayName.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

class CCCategoryWiseData {
    /**
     * Unannotated properties such as this one, Aging, Exploded and Slno need JSON keys spelled
     * exactly like their names. pending and botDisplayName come from capitalised keys.
     */
    var sliceColor: String? = null
        set(value) { field = value!! }
    var Aging: String? = null
        set(value) { field = value!! }
    var Exploded: String? = null
        set(value) { field = value!! }
    var Slno: String? = null
        set(value) { field = value!! }
    @SerializedName("Pending")
    var pending: String? = null
        set(value) { field = value!! }
    @SerializedName("BotDisplayName")
    var botDisplayName: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [sliceColor = $sliceColor, Aging = $Aging, Exploded = $Exploded, Slno = $Slno, Pending = $pending]"
    }
}
