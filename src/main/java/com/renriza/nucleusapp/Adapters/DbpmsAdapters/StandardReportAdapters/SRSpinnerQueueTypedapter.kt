package com.renriza.nucleusapp.Adapters.DbpmsAdapters.StandardReportAdapters

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

/** Spinner rows of QueueType showing queueName. */
class SRSpinnerQueueTypedapter(context: Context, list: ArrayList<QueueType>) : DbpmsSpinnerAdapter<QueueType>(context, list, { it.queueName })
