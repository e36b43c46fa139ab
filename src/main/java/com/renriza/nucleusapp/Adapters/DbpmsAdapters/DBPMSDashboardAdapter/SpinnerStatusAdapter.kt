package com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus

/** Spinner rows of SpinnerStatus showing submitName. */
class SpinnerStatusAdapter(context: Context, list: ArrayList<SpinnerStatus>) : DbpmsSpinnerAdapter<SpinnerStatus>(context, list, { it.submitName })
