package com.renriza.nucleusapp.WearModel.GroundStation

import java.io.Serializable

/**
 * Serializable, and every field is a String or Long, which are serializable themselves.
 */
class BotList : Serializable {
    private var InstanceName: String? = null
    private var BotCommandName: String? = null
    private var RunTimeId: Long? = null

    fun getInstanceName(): String? {
        return InstanceName
    }

    fun setInstanceName(instanceName: String) {
        InstanceName = instanceName
    }

    fun getBotCommandName(): String? {
        return BotCommandName
    }

    fun setBotCommandName(botCommandName: String) {
        BotCommandName = botCommandName
    }

    fun getRunTimeId(): Long? {
        return RunTimeId
    }

    fun setRunTimeId(runTimeId: Long) {
        RunTimeId = runTimeId
    }

    /**
     * RunTimeId prints as null when it has not been set.
     */
    override fun toString(): String {
        return "ClassPojo [InstanceName = $InstanceName, BotCommandName = $BotCommandName, RunTimeId = $RunTimeId]"
    }
}
