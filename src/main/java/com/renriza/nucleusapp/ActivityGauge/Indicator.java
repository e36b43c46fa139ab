package com.renriza.nucleusapp.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The needle of a gauge. Subclasses draw it at a degree around the centre that the gauge sets
 * with setTargetGauge.
 */
public abstract class Indicator<I extends Indicator> {

    /** The needles a gauge can be given by name. */
    public enum Indicators {
        NoIndicator, NormalIndicator
    }

    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float indicatorWidth;
    private int indicatorColor = 0xff2196F3;
    private float centerX;
    private float centerY;
    private float radius;

    protected Indicator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = dpTOpx(getDefaultIndicatorWidth());
    }

    /** The needle named by indicator. */
    public static Indicator<?> createIndicator(Context context, Indicators indicator) {
        return indicator == Indicators.NormalIndicator ? new NormalIndicator(context) : new NoIndicator(context);
    }

    protected abstract void setWithEffects(boolean withEffects);

    /** Draws the needle pointing at degree (0 = right, clockwise). */
    public abstract void draw(Canvas canvas, float degree);

    protected abstract void updateIndicator();

    protected abstract float getDefaultIndicatorWidth();

    void setTargetGauge(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        updateIndicator();
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    @SuppressWarnings("unchecked")
    public I setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        updateIndicator();
        return (I) this;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    @SuppressWarnings("unchecked")
    public I setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updateIndicator();
        return (I) this;
    }

    public float dpTOpx(float dp) {
        return dp * density;
    }

    /** A straight needle from the centre to near the rim. */
    static class NormalIndicator extends Indicator<NormalIndicator> {

        NormalIndicator(Context context) {
            super(context);
            indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void setWithEffects(boolean withEffects) {
        }

        @Override
        public void draw(Canvas canvas, float degree) {
            double angle = Math.toRadians(degree);
            float length = getRadius() * .8f;
            canvas.drawLine(getCenterX(), getCenterY(), getCenterX() + (float) (Math.cos(angle) * length),
                    getCenterY() + (float) (Math.sin(angle) * length), indicatorPaint);
            canvas.drawCircle(getCenterX(), getCenterY(), getIndicatorWidth(), indicatorPaint);
        }

        @Override
        protected void updateIndicator() {
            indicatorPaint.setColor(getIndicatorColor());
            indicatorPaint.setStrokeWidth(getIndicatorWidth());
        }

        @Override
        protected float getDefaultIndicatorWidth() {
            return 4f;
        }
    }
}
