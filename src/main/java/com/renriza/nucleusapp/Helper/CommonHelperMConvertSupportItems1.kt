package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Support.FaqChild

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<FaqChild> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperMConvertSupportItems1 : TypeToken<ArrayList<FaqChild>>()
