package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Six values, one per state name, all held as strings. Callers parse them and handle null for any
 * state that was not set.
 */
class PerformanceAnalysis {
    private var MovedToManual: String? = null
    private var Stopped: String? = null
    private var Started: String? = null
    private var Modified: String? = null
    private var Paused: String? = null
    private var ReadyToRun: String? = null

    fun getMovedToManual(): String? {
        return MovedToManual
    }

    fun setMovedToManual(movedToManual: String) {
        MovedToManual = movedToManual
    }

    fun getStopped(): String? {
        return Stopped
    }

    fun setStopped(stopped: String) {
        Stopped = stopped
    }

    fun getStarted(): String? {
        return Started
    }

    fun setStarted(started: String) {
        Started = started
    }

    fun getModified(): String? {
        return Modified
    }

    fun setModified(modified: String) {
        Modified = modified
    }

    fun getPaused(): String? {
        return Paused
    }

    fun setPaused(paused: String) {
        Paused = paused
    }

    fun getReadyToRun(): String? {
        return ReadyToRun
    }

    fun setReadyToRun(readyToRun: String) {
        ReadyToRun = readyToRun
    }

    /**
     * Prints the fields in declaration order, with null for each unset one.
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = $MovedToManual, Stopped = $Stopped, Started = $Started, Modified = $Modified, Paused = $Paused, ReadyToRun = $ReadyToRun]"
    }
}
