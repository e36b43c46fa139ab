/*
 * A Gson TypeToken subclass that captures the type ArrayList<AuditInfo?>? for list
 * deserialization.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.DBPMSMoldels.AuditInfo

import java.util.ArrayList

class QualityFragmentMyAudtitInfoArrayList1 : TypeToken<ArrayList<AuditInfo?>?>()
