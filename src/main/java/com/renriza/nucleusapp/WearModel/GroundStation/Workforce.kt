/*
 * Holds one record of eight nullable text fields, each read and written through its own getter and
 * setter pair; no method checks or converts values, and toString prints all eight in one bracketed
 * line.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class Workforce {
    /**
     * Every field starts as null and stays null until its setter is called, so each getter may
     * return null.
     */
    private var AvgProductivity: String? = null
    private var BotName: String? = null
    private var BotStatus: String? = null
    private var BotType: String? = null
    private var InFlow: String? = null
    private var LoggedIn: String? = null
    private var OutFlow: String? = null
    private var RunTimeId: String? = null

    fun getAvgProductivity(): String? {
        return AvgProductivity
    }

    /**
     * Setters take a non-null String, so once a field has been set these methods cannot clear it
     * back to null.
     */
    fun setAvgProductivity(AvgProductivity: String) {
        this.AvgProductivity = AvgProductivity
    }

    fun getOutFlow(): String? {
        return OutFlow
    }

    fun setOutFlow(OutFlow: String) {
        this.OutFlow = OutFlow
    }

    fun getLoggedIn(): String? {
        return LoggedIn
    }

    fun setLoggedIn(LoggedIn: String) {
        this.LoggedIn = LoggedIn
    }

    fun getBotType(): String? {
        return BotType
    }

    fun setBotType(BotType: String) {
        this.BotType = BotType
    }

    fun getBotStatus(): String? {
        return BotStatus
    }

    fun setBotStatus(BotStatus: String) {
        this.BotStatus = BotStatus
    }

    fun getInFlow(): String? {
        return InFlow
    }

    fun setInFlow(InFlow: String) {
        this.InFlow = InFlow
    }

    fun getBotName(): String? {
        return BotName
    }

    fun setBotName(BotName: String) {
        this.BotName = BotName
    }

    fun getRunTimeId(): String? {
        return RunTimeId
    }

    fun setRunTimeId(RunTimeId: String) {
        this.RunTimeId = RunTimeId
    }

    /**
     * Fields print in a different order from their declarations, and unset ones appear as the text
     * null.
     */
    override fun toString(): String {
        return "ClassPojo [AvgProductivity = $AvgProductivity, OutFlow = $OutFlow, LoggedIn = $LoggedIn, BotType = $BotType, BotStatus = $BotStatus, InFlow = $InFlow, BotName = $BotName, RunTimeId = $RunTimeId]"
    }
}
