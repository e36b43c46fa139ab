package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CreateTicket.Feature

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<Feature> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetFturArray1 : TypeToken<ArrayList<Feature>>()
