/*
 * Holds nine nullable strings that stay null until assigned; none carries a serialization
 * annotation, and internal visibility keeps them within the same module.
 */
package com.renriza.nucleusapp.Model.Simulator

class SimulatorDataFirebase{
    internal var sla: String? = null
    internal var serverPerformance: String? = null
    internal var botStatus: String? = null
    internal var botCapacity: String? = null
    internal var inflowOutflow: String? = null
    internal var botProductivity: String? = null
    internal var volumeTrend: String? = null
    internal var ageingDays: String? = null
    internal var idleBotTrend: String? = null

}
