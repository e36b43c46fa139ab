/*
 * Carries ArrayList<SimulatorUser?> as a runtime type so Gson can parse user lists.
 */
package com.renriza.nucleusapp.Fragments.GenerateNotification

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Simulator.SimulatorUser

open class SimulatorUserListTypeToken : TypeToken<ArrayList<SimulatorUser?>?>()
