/*
 * Pairs an hour with a value, both Strings. CCCapacityUtilzationDetails keeps a list of these.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class ExecutionTime {
    var value: String? = null
        set(value) { field = value!! }
    var hour: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [value = $value, hour = $hour]"
    }
}
