package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import java.io.Serializable

class BotList : Serializable {
     lateinit var InstanceName: String
     lateinit var BotCommandName: String
     /**
      * Null until setRunTimeId runs; the private setter leaves that method as the only writer.
      */
     var RunTimeId: Long? = null
          private set

     fun setRunTimeId(RunTimeId: Long) {
          this.RunTimeId = RunTimeId
     }

     override fun toString(): String {
          return "ClassPojo [InstanceName = $InstanceName, BotCommandName = $BotCommandName, RunTimeId = $RunTimeId]"
     }
}
