/*
 * A Gson TypeToken subclass that captures ArrayList<SpinnerProcess>, so that deserialized lists
 * keep their element type.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

import java.util.ArrayList

class QualityFragmentNetworkResponse1 : TypeToken<ArrayList<SpinnerProcess>>()
