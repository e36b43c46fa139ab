/*
 * Gson type token that reads a JSON array as ArrayList of DownTimeType.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveRejectModels.DownTimeType

internal class DownTimeTypeListType : TypeToken<ArrayList<DownTimeType>>()
