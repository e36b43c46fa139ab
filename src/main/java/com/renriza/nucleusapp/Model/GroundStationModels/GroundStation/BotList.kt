/*
 * Holds one bot record that Gson parses from the JSON keys InstanceName, BotCommandName and
 * RunTimeId. It is Serializable, and its fields are String and Long, so Java serialization can
 * write an instance.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BotList : Serializable {
     @SerializedName("InstanceName")
     lateinit var instanceName: String
     @SerializedName("BotCommandName")
     lateinit var botCommandName: String
     @SerializedName("RunTimeId")
     var runTimeId: Long? = null
          private set

     /**
      * Outside code sets the id only through this method, which takes a non-null Long, because the
      * property's own setter is private.
      */
     fun setRunTimeId(RunTimeId: Long) {
          this.runTimeId = RunTimeId
     }

     override fun toString(): String {
          return "ClassPojo [InstanceName = $instanceName, BotCommandName = $botCommandName, RunTimeId = $runTimeId]"
     }
}
