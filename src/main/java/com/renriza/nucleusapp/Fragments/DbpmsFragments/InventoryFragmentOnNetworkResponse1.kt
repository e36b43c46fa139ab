/*
 * Gson type token for ArrayList<SpinnerProcess?>?, keeping the generic element type at runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

class InventoryFragmentOnNetworkResponse1 : TypeToken<ArrayList<SpinnerProcess?>?>()
