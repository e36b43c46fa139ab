package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Float counts stay exact only up to 16,777,216. Both values are null until set.
 */
class GSPerformanceTrend {
    private var TransHours: Float? = null
    private var TransCount: Float? = null

    fun getTransHours(): Float? {
        return TransHours
    }

    fun setTransHours(transHours: Float) {
        TransHours = transHours
    }

    fun getTransCount(): Float? {
        return TransCount
    }

    fun setTransCount(transCount: Float) {
        TransCount = transCount
    }

    override fun toString(): String {
        return "ClassPojo [TransHours = $TransHours, TransCount = $TransCount]"
    }
}
