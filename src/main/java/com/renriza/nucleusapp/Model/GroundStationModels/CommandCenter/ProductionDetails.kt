/*
 * Holds mtd and ytd as Strings, which Gson matches to JSON keys with the same names.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class ProductionDetails {
    var mtd: String? = null
        set(value) { field = value!! }
    var ytd: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [mtd = $mtd, ytd = $ytd]"
    }
}
