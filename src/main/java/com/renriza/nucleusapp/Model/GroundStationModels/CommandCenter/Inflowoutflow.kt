package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

/**
 * Every count and percentage is a string, and each setter throws NullPointerException on null.
 */
class Inflowoutflow {
    var Outflow: String? = null
        set(value) { field = value!! }
    var Inflow: String? = null
        set(value) { field = value!! }
    var OutOfScope: String? = null
        set(value) { field = value!! }
    var Date: String? = null
        set(value) { field = value!! }
    var Failure: String? = null
        set(value) { field = value!! }
    var Success50: String? = null
        set(value) { field = value!! }
    var ManualQueue: String? = null
        set(value) { field = value!! }
    var Description: String? = null
        set(value) { field = value!! }
    var SuccessPercentage: String? = null
        set(value) { field = value!! }
    var Success100: String? = null
        set(value) { field = value!! }
    /**
     * Fields appear here in a different order from their declarations, starting with Description
     * and Date.
     */
    override fun toString(): String {
        return "ClassPojo [Description = $Description, Date = $Date, Inflow = $Inflow, Outflow = $Outflow, OutOfScope = $OutOfScope, Failure = $Failure, Success50 = $Success50, SuccessPercentage = $SuccessPercentage, ManualQueue = $ManualQueue, Success100 = $Success100]"
    }
}
