/*
 * Holds a success-rate row for one vertical: its identifiers, percentages and maximum as strings,
 * and the rate itself as a nullable Double that Gson leaves null when the key is absent.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class SuccessRate {
     lateinit var VerticalName: String
     lateinit var MaxValue: String
     @SerializedName("ExeType")
     lateinit var exeType: String
     var SuccessRate: Double? = null
          private set
     lateinit var TotalPerc: String
     lateinit var CompletedPerc: String
     lateinit var VerticalId: String

     /**
      * Gson fills this field like the others, but toString does not print it.
      */
     lateinit var BusinessProcessParentName: String

     /**
      * Outside code can set only non-null values here, because the property's own setter is
      * private.
      */
     fun setSuccessRate(SuccessRate: Double) {
          this.SuccessRate = SuccessRate
     }

     override fun toString(): String {
          return "ClassPojo [VerticalName = $VerticalName, MaxValue = $MaxValue, ExeType = $exeType, SuccessRate = $SuccessRate, TotalPerc = $TotalPerc, CompletedPerc = $CompletedPerc, VerticalId = $VerticalId]"
     }
}
