package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class ServerStatus {
     lateinit var StoragePerc: String
     lateinit var CPUPeerc: String
     lateinit var RAMLoadPerc: String

     /**
      * Throws if any of the three lateinit fields was never assigned.
      */
     override fun toString(): String {
          return "ClassPojo [StoragePerc = $StoragePerc, CPUPeerc = $CPUPeerc, RAMLoadPerc = $RAMLoadPerc]"
     }
}
