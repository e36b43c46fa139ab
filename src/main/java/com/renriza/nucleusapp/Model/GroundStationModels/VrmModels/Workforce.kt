/*
 * Describes one workforce entry with bot name, type, status, login and flow values mapped from
 * capitalized JSON keys. Most fields are lateinit, so a missing key leaves them unset and reading
 * them throws. OutFlow and BotType are nullable, so a missing key leaves them null instead.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

import com.google.gson.annotations.SerializedName

class Workforce {


    @SerializedName("AvgProductivity")


    lateinit var avgProductivity: String
    @SerializedName("OutFlow")
    var outFlow: String? = null
    @SerializedName("LoggedIn")
    lateinit var loggedIn: String
    @SerializedName("BotType")
    var botType: String? = null
    @SerializedName("BotStatus")
    lateinit var botStatus: String
    @SerializedName("InFlow")
    lateinit var inFlow: String
    @SerializedName("BotName")
    lateinit var botName: String
    lateinit var RunTimeId: String

    /**
     * Has no annotation and defaults to false, so it stays false unless the JSON carries a key
     * matching its field name.
     */
    var isClicked:Boolean?=false;


    override fun toString(): String {
        return "ClassPojo [AvgProductivity = $avgProductivity, OutFlow = $outFlow, LoggedIn = $loggedIn, BotType = $botType, BotStatus = $botStatus, InFlow = $inFlow, BotName = $botName, RunTimeId = $RunTimeId]"
    }

}
