package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Support.CommentsList

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<CommentsList> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperMAddInnerCommentHistoryListMGetAllCommentHistoryList1 :
    TypeToken<ArrayList<CommentsList>>()
