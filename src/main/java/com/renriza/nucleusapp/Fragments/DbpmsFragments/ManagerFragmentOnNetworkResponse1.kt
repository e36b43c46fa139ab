/*
 * Gson type token for ArrayList<SpinnerProcess?>?, keeping the list's generic element type at
 * runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

class ManagerFragmentOnNetworkResponse1 : TypeToken<ArrayList<SpinnerProcess?>?>()
