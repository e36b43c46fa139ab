package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

class BotProcessList {
     lateinit var AA: String
     lateinit var BluePrism: String
     lateinit var UIPath: String
     lateinit var PRA: String
     lateinit var Process: String
     lateinit var AFTE: String
     lateinit var Total: String

     /**
      * Reads every lateinit field, so it throws unless all seven were assigned.
      */
     override fun toString(): String {
          return "ClassPojo [AA = $AA, BluePrism = $BluePrism, UIPath = $UIPath, PRA = $PRA, Process = $Process, AFTE = $AFTE, Total = $Total]"
     }
}
