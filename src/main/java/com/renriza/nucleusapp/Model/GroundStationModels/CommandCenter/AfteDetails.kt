/*
 * Carries totalAfteAllocated and perAfteCapacity as unparsed Strings, matched by Gson to JSON keys
 * with those exact names.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class AfteDetails {
    var totalAfteAllocated: String? = null
        set(value) { field = value!! }
    var perAfteCapacity: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [totalAfteAllocated = $totalAfteAllocated, perAfteCapacity = $perAfteCapacity]"
    }
}
