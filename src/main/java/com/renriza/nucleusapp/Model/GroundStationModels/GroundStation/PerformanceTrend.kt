package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class PerformanceTrend {
     /**
      * Each count is null until its setter runs; the setters take non-null Float, so a set count
      * cannot be cleared.
      */
     var CurYearTransCount: Float? = null
          private set
     var PrevYearTransCount: Float? = null
          private set

     fun setCurYearTransCount(CurYearTransCount: Float) {
          this.CurYearTransCount = CurYearTransCount
     }

     fun setPrevYearTransCount(PrevYearTransCount: Float) {
          this.PrevYearTransCount = PrevYearTransCount
     }

     override fun toString(): String {
          return "ClassPojo [CurYearTransCount = $CurYearTransCount, PrevYearTransCount = $PrevYearTransCount]"
     }
}
