/*
 * Gson type token for ArrayList<HourlyProduction?>?, keeping the list's generic element type at
 * runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.HourlyProduction

class ManagerFragmentOnNetworkResponse5 : TypeToken<ArrayList<HourlyProduction?>?>()
