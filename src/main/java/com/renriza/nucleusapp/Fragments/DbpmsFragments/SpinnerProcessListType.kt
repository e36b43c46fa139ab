/*
 * Gson type token reading a JSON array as an ArrayList of SpinnerProcess.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

internal class SpinnerProcessListType : TypeToken<ArrayList<SpinnerProcess>>()
