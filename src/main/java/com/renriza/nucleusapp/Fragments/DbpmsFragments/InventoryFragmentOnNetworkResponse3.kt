/*
 * Gson type token for ArrayList<QueueType?>?, keeping the list's generic element type at runtime.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

class InventoryFragmentOnNetworkResponse3 : TypeToken<ArrayList<QueueType?>?>()
