/*
 * Holds a total and five day-range values as Strings, which callers must parse before doing any
 * arithmetic. Nothing here checks that the ranges add up to total, and Gson fills each field from
 * the JSON key with the same name.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class AgingSummary {
    var total: String? = null
        set(value) { field = value!! }
    var aboveSixDays: String? = null
        set(value) { field = value!! }
    var lessOneDay: String? = null
        set(value) { field = value!! }
    var threeToFourDays: String? = null
        set(value) { field = value!! }
    var oneToTwoDays: String? = null
        set(value) { field = value!! }
    var fiveToSixDays: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [total = $total, aboveSixDays = $aboveSixDays, lessOneDay = $lessOneDay, threeToFourDays = $threeToFourDays, oneToTwoDays = $oneToTwoDays, fiveToSixDays = $fiveToSixDays]"
    }
}
