package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class BotLocationList {
    lateinit var Ideal: String
    lateinit var Stop: String
    lateinit var Start: String
    lateinit var MovedToManual: String
    lateinit var Stopped: String
    lateinit var Total: String
    lateinit var Started: String
    lateinit var Modified: String
    lateinit var Paused: String
    lateinit var ReadyToRun: String
    lateinit var LocationID: String
    lateinit var Location: String

    /**
     * Leaves out Ideal, Stop and Start; throws if any field it prints was never assigned.
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = $MovedToManual, Stopped = $Stopped, Started = $Started, Modified = $Modified, Paused = $Paused, ReadyToRun = $ReadyToRun, LocationID = $LocationID, Location = $Location, Total = $Total]"
    }
}
