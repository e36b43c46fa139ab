package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import android.content.Context
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsSpinnerAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.MessageCategory

/** Spinner rows of MessageCategory showing messageCategoryName. */
class SpinnerMessageCategoryAdapter(context: Context, list: ArrayList<MessageCategory>) : DbpmsSpinnerAdapter<MessageCategory>(context, list, { it.messageCategoryName })
