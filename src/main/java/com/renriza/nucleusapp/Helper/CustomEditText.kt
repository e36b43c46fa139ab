/*
 * An edit field that replaces its typeface with a regular-weight font, loaded from the app's
 * assets in every constructor.
 */
package com.renriza.nucleusapp.Helper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        // Skipped in the layout editor's preview, where isInEditMode is true, so the asset font is
        // not loaded there.
        if (!this.isInEditMode) {
            typeface =
                Typeface.createFromAsset(context.getAssets(), "fonts/Catamaran-Regular.ttf")
        }
    }
}
