package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

class Workforce {


    lateinit var AvgProductivity: String
    lateinit var OutFlow: String
    lateinit var LoggedIn: String
    lateinit var BotType: String
    lateinit var BotStatus: String
    lateinit var InFlow: String
    lateinit var BotName: String
    lateinit var RunTimeId: String

    /**
     * Unlike the lateinit fields, this defaults to false, may be set to null, and is left out of
     * toString.
     */
    var isClicked:Boolean?=false;


    override fun toString(): String {
        return "ClassPojo [AvgProductivity = $AvgProductivity, OutFlow = $OutFlow, LoggedIn = $LoggedIn, BotType = $BotType, BotStatus = $BotStatus, InFlow = $InFlow, BotName = $BotName, RunTimeId = $RunTimeId]"
    }

}
