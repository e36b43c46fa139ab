/*
 * Combines inflow and outflow Strings with two lists, one of AfteProduction and one of
 * ExecutionTime. Gson fills each list from a JSON array whose objects use matching keys.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

import java.util.ArrayList

class CCCapacityUtilzationDetails {
    var outflow: String? = null
        set(value) { field = value!! }
    var inflow: String? = null
        set(value) { field = value!! }
    /**
     * The setter's `!!` rejects null but accepts an empty list.
     */
    var afteProduction: ArrayList<AfteProduction>? = null
        set(value) { field = value!! }
    var executionTime: ArrayList<ExecutionTime>? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [afteProduction = $afteProduction, executionTime = $executionTime, outflow = $outflow, inflow = $inflow]"
    }
}
