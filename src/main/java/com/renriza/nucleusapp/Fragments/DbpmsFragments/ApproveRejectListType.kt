/*
 * Gson type token that reads a JSON array as ArrayList of ApproveReject.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveReject

internal class ApproveRejectListType : TypeToken<ArrayList<ApproveReject>>()
