/*
 * Holds fiftyPercent, hundredPercent, unsuccessful, manualQueue and outOfScope beside an overall
 * successRate, all as Strings taken from same-named JSON keys. successRate is kept as delivered,
 * and nothing here computes it from the other five.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class SuccessRate {
    var fiftyPercent: String? = null
        set(value) { field = value!! }
    var unsuccessful: String? = null
        set(value) { field = value!! }
    var manualQueue: String? = null
        set(value) { field = value!! }
    var outOfScope: String? = null
        set(value) { field = value!! }
    var hundredPercent: String? = null
        set(value) { field = value!! }
    var successRate: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [fiftyPercent = $fiftyPercent, unsuccessful = $unsuccessful, manualQueue = $manualQueue, outOfScope = $outOfScope, hundredPercent = $hundredPercent, successRate = $successRate]"
    }
}
