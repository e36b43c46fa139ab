/*
 * Holds one process row as strings: per-platform values (AA, BluePrism, UIPath, PRA), AFTE and a
 * total. Gson fills each field from the key named in its @SerializedName.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class BotProcessList {
     @SerializedName("AA")
     lateinit var aA: String
     @SerializedName("BluePrism")
     lateinit var bluePrism: String
     @SerializedName("UIPath")
     lateinit var uIPath: String
     @SerializedName("PRA")
     lateinit var pRA: String
     @SerializedName("Process")
     lateinit var process: String
     @SerializedName("AFTE")
     lateinit var aFTE: String
     @SerializedName("Total")
     lateinit var total: String

     /**
      * A key missing from the JSON leaves its lateinit field unset, and this method then throws
      * when it reads that field.
      */
     override fun toString(): String {
          return "ClassPojo [AA = $aA, BluePrism = $bluePrism, UIPath = $uIPath, PRA = $pRA, Process = $process, AFTE = $aFTE, Total = $total]"
     }
}
