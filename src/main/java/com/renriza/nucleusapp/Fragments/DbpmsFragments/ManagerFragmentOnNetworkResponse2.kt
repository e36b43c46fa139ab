/*
 * Gson type token for ArrayList<SpinnerStatus?>?, keeping the list's generic element type at
 * runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus

class ManagerFragmentOnNetworkResponse2 : TypeToken<ArrayList<SpinnerStatus?>?>()
