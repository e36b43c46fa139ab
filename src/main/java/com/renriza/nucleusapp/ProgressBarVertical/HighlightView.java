package com.renriza.nucleusapp.ProgressBarVertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * The filled part of a ProgressView: a bottom-to-top gradient from colorGradientStart to
 * colorGradientEnd.
 */
public class HighlightView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorGradientStart = 0xFF7AB863;
    private int colorGradientEnd = 0xFF7AB863;

    public HighlightView(Context context) {
        super(context);
    }

    public int getColorGradientStart() {
        return colorGradientStart;
    }

    public void setColorGradientStart(int colorGradientStart) {
        this.colorGradientStart = colorGradientStart;
        invalidate();
    }

    public int getColorGradientEnd() {
        return colorGradientEnd;
    }

    public void setColorGradientEnd(int colorGradientEnd) {
        this.colorGradientEnd = colorGradientEnd;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, getHeight(), 0, 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
