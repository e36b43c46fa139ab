package com.renriza.nucleusapp.Interfaces

import android.net.Uri

/**
 * Click callback of the picked-attachment thumbnails: delete one, or pick more.
 */
interface OnClickListenerAttachment {
    fun OnClickCompleted(position: Int, flag: Boolean, mRemoveImageUri: Uri?, mRemoveImagePath: String?, mComingFrom: String?)
}
