package com.renriza.nucleusapp.Helper

import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import com.nekoloop.base64image.RequestDecode
import kotlin.jvm.internal.Ref

internal class CommonHelperMGetBase64EncodedStringToDecodedFile1(
    private val mConvertedBitmap: Ref.ObjectRef<Bitmap>,
    private val iv: ImageView
) : RequestDecode.Decode {
    override fun onSuccess(bitmap: Bitmap?) {
        mConvertedBitmap.element = bitmap
        // Handler() binds to the calling thread's looper and throws if that thread has none; the
        // image is set on that thread.
        val handler = Handler()
        handler.post { iv.setImageBitmap(mConvertedBitmap.element) }
    }

    override fun onFailure() {
        Log.i("===== Remaining Minutes", " ::")
    }
}
