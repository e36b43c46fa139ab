/*
 * Holds inflow, outflow, carryForward, pendingAfte, pendingAgent and totalPending as unparsed
 * Strings, each filled by Gson from the JSON key with the same name. Nothing here enforces any sum
 * between them, so totalPending is only what the JSON supplies.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class TodaySummary {
    var pendingAfte: String? = null
        set(value) { field = value!! }
    var outflow: String? = null
        set(value) { field = value!! }
    var inflow: String? = null
        set(value) { field = value!! }
    var pendingAgent: String? = null
        set(value) { field = value!! }
    var carryForward: String? = null
        set(value) { field = value!! }
    var totalPending: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [pendingAfte = $pendingAfte, outflow = $outflow, inflow = $inflow, pendingAgent = $pendingAgent, carryForward = $carryForward, totalPending = $totalPending]"
    }
}
