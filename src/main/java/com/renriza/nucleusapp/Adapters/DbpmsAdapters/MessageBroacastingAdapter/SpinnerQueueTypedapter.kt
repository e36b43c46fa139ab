package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

/** Spinner rows of QueueType showing queueName. */
class SpinnerQueueTypedapter(context: Context, list: ArrayList<QueueType>) : DbpmsSpinnerAdapter<QueueType>(context, list, { it.queueName })
