/*
 * Gson TypeToken for parsing JSON into ArrayList<CCCategoryWiseData> despite erasure.
 */
package com.renriza.nucleusapp.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCategoryWiseData

class CCCategoryWiseListTypeToken : TypeToken<ArrayList<CCCategoryWiseData>>()
