package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

/**
 * Inflow, Outflow and Pending are nullable strings, so they must be parsed before any arithmetic.
 */
class InflowOutflow {
    internal var QueueName : String? = null
    internal var Inflow : String? = null
    internal var Outflow : String? = null
    internal var Pending : String? = null
}
