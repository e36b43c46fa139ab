package com.renriza.nucleusapp.Helper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button in the app's regular asset font, like CustomTextViewNormal.
 */
class CustomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Catamaran-Regular.ttf")
    }
}
