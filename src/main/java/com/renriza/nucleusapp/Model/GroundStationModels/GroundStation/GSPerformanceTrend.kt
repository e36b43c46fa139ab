package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class GSPerformanceTrend {
     /**
      * Null until set; the setters accept only non-null values, so neither returns to null.
      */
     var TransHours: Float? = null
          private set
     var TransCount: Float? = null
          private set

     fun setTransHours(TransHours: Float) {
          this.TransHours = TransHours
     }

     fun setTransCount(TransCount: Float) {
          this.TransCount = TransCount
     }

     override fun toString(): String {
          return "ClassPojo [TransHours = $TransHours, TransCount = $TransCount]"
     }
}
