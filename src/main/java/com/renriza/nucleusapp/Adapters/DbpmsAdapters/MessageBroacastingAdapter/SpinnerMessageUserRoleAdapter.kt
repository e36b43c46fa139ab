package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole

/** Spinner rows of SpinnerUserRole showing userName. */
class SpinnerMessageUserRoleAdapter(context: Context, list: ArrayList<SpinnerUserRole>) : DbpmsSpinnerAdapter<SpinnerUserRole>(context, list, { it.userName })
