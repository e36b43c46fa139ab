/*
 * Gson type token reading a JSON array as an ArrayList of SpinnerUserRole.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole

internal class SpinnerUserRoleListType : TypeToken<ArrayList<SpinnerUserRole>>()
