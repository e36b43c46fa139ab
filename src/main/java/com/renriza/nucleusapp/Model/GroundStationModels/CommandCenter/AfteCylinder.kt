package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

/**
 * Every field is text, and each setter throws NullPointerException on null. So a field reads null
 * only until its first assignment.
 */
class AfteCylinder {
    var FillColor: String? = null
        set(value) { field = value!! }
    var Utilized: String? = null
        set(value) { field = value!! }
    var EmptyColor: String? = null
        set(value) { field = value!! }
    var Capacity: String? = null
        set(value) { field = value!! }
    var AFTEName: String? = null
        set(value) { field = value!! }
    var Actual: String? = null
        set(value) { field = value!! }
    var Pending: String? = null
        set(value) { field = value!! }
    var Achieved: String? = null
        set(value) { field = value!! }
    var RunTimeID: String? = null
        set(value) { field = value!! }
    var IsRunning: String? = null
        set(value) { field = value!! }

    /**
     * Achieved, RunTimeID and IsRunning are left out of this string.
     */
    override fun toString(): String {
        return "ClassPojo [FillColor = $FillColor, Utilized = $Utilized, EmptyColor = $EmptyColor, Capacity = $Capacity, AFTEName = $AFTEName, Actual = $Actual, Pending = $Pending]"
    }
}
