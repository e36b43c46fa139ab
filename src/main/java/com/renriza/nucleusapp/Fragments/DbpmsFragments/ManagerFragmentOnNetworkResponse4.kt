/*
 * Gson type token for ArrayList<PendingWorkSplitUp?>?, keeping the list's generic element type at
 * runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.PendingWorkSplitUp

class ManagerFragmentOnNetworkResponse4 : TypeToken<ArrayList<PendingWorkSplitUp?>?>()
