/*
 * Holds per-location bot state figures as strings, parsed by Gson. Fields with @SerializedName
 * read the key given there. The other fields are matched by their own names, so the JSON must
 * carry keys such as MovedToManual and LocationID spelled exactly that way.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class BotLocationList {
    @SerializedName("Ideal")
    lateinit var ideal: String
    @SerializedName("Stop")
    lateinit var stop: String
    @SerializedName("Start")
    lateinit var start: String
    lateinit var MovedToManual: String
    lateinit var Stopped: String
    @SerializedName("Total")
    lateinit var total: String
    lateinit var Started: String
    lateinit var Modified: String
    lateinit var Paused: String
    lateinit var ReadyToRun: String
    lateinit var LocationID: String
    @SerializedName("Location")
    lateinit var location: String

    /**
     * Reading a lateinit field that Gson left unset throws, so this needs every field it prints to
     * be present in the JSON.
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = $MovedToManual, Stopped = $Stopped, Started = $Started, Modified = $Modified, Paused = $Paused, ReadyToRun = $ReadyToRun, LocationID = $LocationID, Location = $location, Total = $total]"
    }
}
