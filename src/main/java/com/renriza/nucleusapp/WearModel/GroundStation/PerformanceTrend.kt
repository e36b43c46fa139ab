package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Float values keep whole counts exact only up to 16,777,216. Either year may be null while the
 * other is set.
 */
class PerformanceTrend {
    private var CurYearTransCount: Float? = null

    private var PrevYearTransCount: Float? = null

    fun getCurYearTransCount(): Float? {
        return CurYearTransCount
    }

    fun setCurYearTransCount(curYearTransCount: Float) {
        CurYearTransCount = curYearTransCount
    }

    fun getPrevYearTransCount(): Float? {
        return PrevYearTransCount
    }

    fun setPrevYearTransCount(prevYearTransCount: Float) {
        PrevYearTransCount = prevYearTransCount
    }


    override fun toString(): String {
        return "ClassPojo [CurYearTransCount = $CurYearTransCount, PrevYearTransCount = $PrevYearTransCount]"
    }
}
