/*
 * A Gson TypeToken subclass that captures ArrayList<WorkType>, so that deserialized lists keep
 * their element type.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType

import java.util.ArrayList

class QualityFragmentNetworkResponse2 : TypeToken<ArrayList<WorkType>>()
