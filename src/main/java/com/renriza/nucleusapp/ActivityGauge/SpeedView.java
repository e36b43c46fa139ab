package com.renriza.nucleusapp.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A speedometer: a 270 degree arc in four coloured sections (low, medium, normal, high speed,
 * each a quarter of the range), the needle at the current speed and the speed as text.
 */
public class SpeedView extends Gauge {

    private static final float START_DEGREE = 135f;
    private static final float SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int lowSpeedColor = 0xff00ff00;
    private int mediumSpeedColor = 0xffffff00;
    private int normalSpeedColor = 0xffff9800;
    private int highSpeedColor = 0xffff0000;
    private Indicator.Indicators indicatorType = Indicator.Indicators.NormalIndicator;
    private Indicator<?> indicator;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dpTOpx(20f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpTOpx(16f));
        indicator = Indicator.createIndicator(context, indicatorType);
    }

    public Indicator.Indicators getIndicator() {
        return indicatorType;
    }

    public void setIndicator(Indicator.Indicators indicatorType) {
        int color = indicator.getIndicatorColor();
        float width = indicator.getIndicatorWidth();
        this.indicatorType = indicatorType;
        indicator = Indicator.createIndicator(getContext(), indicatorType);
        indicator.setIndicatorColor(color).setIndicatorWidth(width);
        invalidate();
    }

    public int getIndicatorColor() {
        return indicator.getIndicatorColor();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicator.setIndicatorColor(indicatorColor);
        invalidate();
    }

    public float getIndicatorWidth() {
        return indicator.getIndicatorWidth();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        indicator.setIndicatorWidth(indicatorWidth);
        invalidate();
    }

    public int getLowSpeedColor() {
        return lowSpeedColor;
    }

    public void setLowSpeedColor(int lowSpeedColor) {
        this.lowSpeedColor = lowSpeedColor;
        invalidate();
    }

    public int getMediumSpeedColor() {
        return mediumSpeedColor;
    }

    public void setMediumSpeedColor(int mediumSpeedColor) {
        this.mediumSpeedColor = mediumSpeedColor;
        invalidate();
    }

    public int getNormalSpeedColor() {
        return normalSpeedColor;
    }

    public void setNormalSpeedColor(int normalSpeedColor) {
        this.normalSpeedColor = normalSpeedColor;
        invalidate();
    }

    public int getHighSpeedColor() {
        return highSpeedColor;
    }

    public void setHighSpeedColor(int highSpeedColor) {
        this.highSpeedColor = highSpeedColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float inset = arcPaint.getStrokeWidth() / 2 + getTickPadding();
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arc.set(left + inset, top + inset, left + size - inset, top + size - inset);
        int[] colors = {lowSpeedColor, mediumSpeedColor, normalSpeedColor, highSpeedColor};
        for (int i = 0; i < colors.length; i++) {
            arcPaint.setColor(colors[i]);
            canvas.drawArc(arc, START_DEGREE + i * SWEEP / 4, SWEEP / 4, false, arcPaint);
        }
        indicator.setTargetGauge(getWidth() / 2f, getHeight() / 2f, size / 2f - inset);
        indicator.draw(canvas, START_DEGREE + SWEEP * getOffsetSpeed());
        textPaint.setColor(getTextColor());
        canvas.drawText(String.format(Locale.US, "%.0f", getSpeed()), getWidth() / 2f, arc.bottom, textPaint);
    }
}
