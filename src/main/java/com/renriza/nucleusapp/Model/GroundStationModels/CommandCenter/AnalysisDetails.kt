/*
 * Groups a startdate and enddate, both Strings, with a list of Inflowoutflow rows. Gson builds
 * that ArrayList from a JSON array, one element per object.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

import java.util.ArrayList

class AnalysisDetails {
    var startdate: String? = null
        set(value) { field = value!! }
    var enddate: String? = null
        set(value) { field = value!! }
    var inflowoutflow: ArrayList<Inflowoutflow>? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [startdate = $startdate, enddate = $enddate, inflowoutflow = $inflowoutflow]"
    }
}
