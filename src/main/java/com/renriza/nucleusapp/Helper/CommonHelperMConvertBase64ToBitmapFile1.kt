package com.renriza.nucleusapp.Helper

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.nekoloop.base64image.RequestDecode
import es.dmoral.toasty.Toasty
import kotlin.jvm.internal.Ref

/**
 * Writes the decoded bitmap into the shared ref, then saves it under the ticket number.
 */
internal class CommonHelperMConvertBase64ToBitmapFile1(
    private val mConvertedBitmap: Ref.ObjectRef<Bitmap>,
    private val mContext: Context,
    private val mTicketNumber: String,
) : RequestDecode.Decode {
    override fun onSuccess(bitmap: Bitmap?) {
        mConvertedBitmap.element = bitmap
        // A null bitmap from the decoder throws here, so nothing is saved.
        CommonHelper.mSaveImageToLocal(mContext, mTicketNumber, mConvertedBitmap.element!!)
    }

    override fun onFailure() {
        Log.i("===== Remaining Minutes", " ::")
        Toasty.error(mContext, "Something went wrong, attachment not saved.", Toast.LENGTH_LONG)
            .show()
    }
}
