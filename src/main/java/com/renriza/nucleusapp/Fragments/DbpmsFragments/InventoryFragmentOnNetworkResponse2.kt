/*
 * Gson type token for ArrayList<WorkType?>?, keeping the list's generic element type at runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType

class InventoryFragmentOnNetworkResponse2 : TypeToken<ArrayList<WorkType?>?>()
