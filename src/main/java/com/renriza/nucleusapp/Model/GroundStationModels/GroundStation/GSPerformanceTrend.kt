package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class GSPerformanceTrend {
     /**
      * Null until set; the setters accept only non-null values, so neither returns to null.
      */
     @SerializedName("TransHours")
     var transHours: Float? = null
          private set
     @SerializedName("TransCount")
     var transCount: Float? = null
          private set

     fun setTransHours(TransHours: Float) {
          this.transHours = TransHours
     }

     fun setTransCount(TransCount: Float) {
          this.transCount = TransCount
     }

     override fun toString(): String {
          return "ClassPojo [TransHours = $transHours, TransCount = $transCount]"
     }
}
