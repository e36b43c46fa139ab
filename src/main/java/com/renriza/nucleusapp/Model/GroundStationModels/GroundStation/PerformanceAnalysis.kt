/*
 * Holds MovedToManual, Stop, Start and Idle values as strings. It has no toString of its own, so
 * printing it shows the default object text.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceAnalysis {
     lateinit var MovedToManual: String
     @SerializedName("Stop")
     lateinit var stop: String
     @SerializedName("Start")
     lateinit var start: String
     @SerializedName("Idle")
     lateinit var idle: String
}
