package com.renriza.nucleusapp.WearHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to progress percent, with a text in the middle.
 */
public class DonutProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private String text = "";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8f;
        ringPaint.setStrokeWidth(stroke);
        bounds.set((getWidth() - size) / 2f + stroke / 2f, (getHeight() - size) / 2f + stroke / 2f,
                (getWidth() + size) / 2f - stroke / 2f, (getHeight() + size) / 2f - stroke / 2f);
        ringPaint.setColor(Color.DKGRAY);
        canvas.drawOval(bounds, ringPaint);
        ringPaint.setColor(Color.parseColor("#FF6637"));
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
