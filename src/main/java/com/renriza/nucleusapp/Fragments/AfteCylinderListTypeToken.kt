/*
 * Gson TypeToken capturing ArrayList<AfteCylinder>, so list JSON keeps its element type.
 */
package com.renriza.nucleusapp.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder

class AfteCylinderListTypeToken : TypeToken<ArrayList<AfteCylinder>>()
