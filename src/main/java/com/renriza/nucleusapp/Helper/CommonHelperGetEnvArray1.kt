package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CreateTicket.Environment

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<Environment> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetEnvArray1 : TypeToken<ArrayList<Environment>>()
