package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

/**
 * No toString override, so printing shows the default class name and hash.
 */
class PerformanceAnalysis {
     lateinit var MovedToManual: String
     lateinit var Stop: String
     lateinit var Start: String
     lateinit var Idle: String
}
