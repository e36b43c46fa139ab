package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCategoryWiseData

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<CCCategoryWiseData> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetAnalysisDataCC1 : TypeToken<ArrayList<CCCategoryWiseData>>()
