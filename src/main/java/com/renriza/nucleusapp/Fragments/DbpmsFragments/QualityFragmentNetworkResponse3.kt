/*
 * A Gson TypeToken subclass that captures ArrayList<QueueType>, so that deserialized lists keep
 * their element type.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

import java.util.ArrayList

class QualityFragmentNetworkResponse3 : TypeToken<ArrayList<QueueType>>()
