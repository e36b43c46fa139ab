/*
 * Holds storage, CPU and RAM load percentages as strings. Only storagePerc is renamed, so the JSON
 * must use the keys CPUPeerc and RAMLoadPerc exactly as spelled.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class ServerStatus {
     @SerializedName("StoragePerc")
     lateinit var storagePerc: String
     lateinit var CPUPeerc: String
     lateinit var RAMLoadPerc: String

     override fun toString(): String {
          return "ClassPojo [StoragePerc = $storagePerc, CPUPeerc = $CPUPeerc, RAMLoadPerc = $RAMLoadPerc]"
     }
}
