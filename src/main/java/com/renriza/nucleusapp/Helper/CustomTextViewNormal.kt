/*
 * A text view that loads the regular-weight asset font in each of its three constructors, after
 * the superclass constructor has run, so that text set from XML is shown in that font.
 */
package com.renriza.nucleusapp.Helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextViewNormal : AppCompatTextView {
    constructor(context: Context) : super(context) {
        this.typeface = Typeface.createFromAsset(
            context.getAssets(),
            "fonts/Catamaran-Regular.ttf"
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.typeface = Typeface.createFromAsset(
            context.getAssets(),
            "fonts/Catamaran-Regular.ttf"
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.typeface = Typeface.createFromAsset(
            context.getAssets(),
            "fonts/Catamaran-Regular.ttf"
        )
    }

    /**
     * Adds nothing to drawing, because the override only calls the superclass, so only the
     * typeface set at construction changes how the text looks.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
