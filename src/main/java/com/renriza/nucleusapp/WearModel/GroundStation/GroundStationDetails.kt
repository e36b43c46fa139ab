/*
 * Aggregates one ground-station report: a single server status and performance analysis, plus
 * lists of performance trend and success rate entries. All four start null, and setters take only
 * non-null values. Setters store the caller's list itself rather than a copy, so later changes to
 * that list show up here.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

import java.util.ArrayList

class GroundStationDetails {
    @JvmField var serverStatus: ServerStatus? = null
    @JvmField var performanceAnalysis: PerformanceAnalysis? = null
    @JvmField var performanceTrend: ArrayList<PerformanceTrend>? = null
    @JvmField var successRate: ArrayList<SuccessRate>? = null

    fun getServerStatus(): ServerStatus? {
        return serverStatus
    }

    fun setServerStatus(serverStatus: ServerStatus) {
        this.serverStatus = serverStatus
    }

    fun getPerformanceAnalysis(): PerformanceAnalysis? {
        return performanceAnalysis
    }

    fun setPerformanceAnalysis(performanceAnalysis: PerformanceAnalysis) {
        this.performanceAnalysis = performanceAnalysis
    }

    fun getPerformanceTrend(): ArrayList<PerformanceTrend>? {
        return performanceTrend
    }

    fun setPerformanceTrend(performanceTrend: ArrayList<PerformanceTrend>) {
        this.performanceTrend = performanceTrend
    }

    fun getSuccessRate(): ArrayList<SuccessRate>? {
        return successRate
    }

    fun setSuccessRate(successRate: ArrayList<SuccessRate>) {
        this.successRate = successRate
    }


    /**
     * Embeds each nested object's own toString, so ServerStatus prints its values inline, while
     * unset fields print as null.
     */
    override fun toString(): String {
        return "ClassPojo [serverStatus = $serverStatus, performanceAnalysis = $performanceAnalysis, performanceTrend = $performanceTrend, successRate = $successRate]"
    }
}
