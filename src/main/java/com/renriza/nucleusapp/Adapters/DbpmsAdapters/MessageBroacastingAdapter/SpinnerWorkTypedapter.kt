package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType

/** Spinner rows of WorkType showing workTypeName. */
class SpinnerWorkTypedapter(context: Context, list: ArrayList<WorkType>) : DbpmsSpinnerAdapter<WorkType>(context, list, { it.workTypeName })
