package com.renriza.nucleusapp.ActivityGauge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial that shows a speed between minSpeed and maxSpeed (0..100); subclasses draw it.
 */
public abstract class Gauge extends View {

    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private int textColor = Color.BLACK;
    private int tickPadding;
    private OnSpeedChangeListener onSpeedChangeListener;

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPadding = (int) dpTOpx(3f);
    }

    /** Moves the gauge to speed, kept within minSpeed..maxSpeed. */
    public void speedTo(float speed) {
        float newSpeed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        if (newSpeed == this.speed) return;
        this.speed = newSpeed;
        invalidate();
        if (onSpeedChangeListener != null) onSpeedChangeListener.onSpeedChange(this, false, false);
    }

    public float getSpeed() {
        return speed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /** speed as a fraction (0..1) of the range. */
    protected float getOffsetSpeed() {
        return (speed - minSpeed) / (maxSpeed - minSpeed);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getTickPadding() {
        return tickPadding;
    }

    public void setTickPadding(int tickPadding) {
        this.tickPadding = tickPadding;
        invalidate();
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        this.onSpeedChangeListener = onSpeedChangeListener;
    }

    public float dpTOpx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }
}
