/*
 * Holds one error-trend entry as nine string fields with no @SerializedName. Gson therefore
 * matches JSON keys to the field names exactly, including case, as with Time and date.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class GSErrorTrend {
     lateinit var Time: String
     lateinit var value: String
     lateinit var ErrorTime: String
     lateinit var Strreturn: String
     lateinit var ErrorMsg: String
     lateinit var Column1: String
     lateinit var date: String
     lateinit var Column2: String
     lateinit var Progress: String

     override fun toString(): String {
          return "ClassPojo [Time = $Time, value = $value, ErrorTime = $ErrorTime, Strreturn = $Strreturn, ErrorMsg = $ErrorMsg, Column1 = $Column1, date = $date, Column2 = $Column2, Progress = $Progress]"
     }
}
