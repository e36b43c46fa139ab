package com.renriza.nucleusapp.Adapters.DbpmsAdapters.ApproveRejectAdapters

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveRejectModels.DownTimeType

/** Spinner rows of DownTimeType showing downtimereason. */
class SpinnerDownTimeAdapter(context: Context, list: ArrayList<DownTimeType>) : DbpmsSpinnerAdapter<DownTimeType>(context, list, { it.downtimereason })
