package com.renriza.nucleusapp.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge: the part of a 270 degree arc given by value out of endValue is drawn over the
 * grey track.
 */
public class CustomGauge extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int endValue = 100;
    private int value;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rect.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        paint.setColor(0xffdddddd);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        float fraction = endValue <= 0 ? 0 : Math.max(0, Math.min(1, value / (float) endValue));
        paint.setColor(0xff2196F3);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);
    }
}
