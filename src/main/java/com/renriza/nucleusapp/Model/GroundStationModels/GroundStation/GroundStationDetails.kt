/*
 * Groups the ServerStatus, PerformanceAnalysis, PerformanceTrend and SuccessRate models into one
 * object. Gson builds the nested object and lists from keys named like the fields, such as
 * serverStatus.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import java.util.ArrayList

class GroundStationDetails {
     lateinit var serverStatus: ServerStatus
     lateinit var performanceAnalysis: PerformanceAnalysis
     lateinit var performanceTrend: ArrayList<PerformanceTrend>
     lateinit var successRate: ArrayList<SuccessRate>

     override fun toString(): String {
          return "ClassPojo [serverStatus = $serverStatus, performanceAnalysis = $performanceAnalysis, performanceTrend = $performanceTrend, successRate = $successRate]"
     }
}
