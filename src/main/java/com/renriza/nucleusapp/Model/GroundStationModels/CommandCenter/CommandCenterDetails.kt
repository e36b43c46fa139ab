/*
 * Brings five sections together in one object: AfteDetails, AgingSummary, ProductionDetails,
 * TodaySummary and SuccessRate. Gson fills each section from a nested JSON object whose key
 * matches the property name. A section missing from the JSON stays null, so readers must
 * null-check each one.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class CommandCenterDetails {
    var afteDetails: AfteDetails? = null
        set(value) { field = value!! }
    var agingSummary: AgingSummary? = null
        set(value) { field = value!! }
    var productionDetails: ProductionDetails? = null
        set(value) { field = value!! }
    var todaySummary: TodaySummary? = null
        set(value) { field = value!! }
    var successRate: SuccessRate? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [afteDetails = $afteDetails, agingSummary = $agingSummary, productionDetails = $productionDetails, todaySummary = $todaySummary, successRate = $successRate]"
    }
}
