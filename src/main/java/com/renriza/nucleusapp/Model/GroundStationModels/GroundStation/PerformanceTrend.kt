/*
 * Holds a pair of transaction counts, one for the current year and one for the previous year, as
 * nullable Floats. Each count stays null when Gson finds no matching key.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceTrend {
     @SerializedName("CurYearTransCount")
     var curYearTransCount: Float? = null
          private set
     @SerializedName("PrevYearTransCount")
     var prevYearTransCount: Float? = null
          private set

     /**
      * These public setters accept only non-null values, and the properties' own setters are
      * private, so outside code cannot reset a count to null.
      */
     fun setCurYearTransCount(CurYearTransCount: Float) {
          this.curYearTransCount = CurYearTransCount
     }

     fun setPrevYearTransCount(PrevYearTransCount: Float) {
          this.prevYearTransCount = PrevYearTransCount
     }

     override fun toString(): String {
          return "ClassPojo [CurYearTransCount = $curYearTransCount, PrevYearTransCount = $prevYearTransCount]"
     }
}
