package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

/** Spinner rows of SpinnerProcess showing processName. */
class SpinnerMBProcessAdapter(context: Context, list: ArrayList<SpinnerProcess>) : DbpmsSpinnerAdapter<SpinnerProcess>(context, list, { it.processName })
