package com.renriza.nucleusapp.WearArcProcess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric progress arcs, one ring per model from the outside in. Each ring is drawn from the
 * start angle over progress percent of the sweep angle, in the model's colour, over an optional
 * background ring.
 */
public class ArcProgressStackView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Model> models = new ArrayList<>();
    private boolean isRounded;
    private boolean isAnimated;
    private boolean isDragged;
    private boolean modelBgEnabled = true;
    private Interpolator interpolator;
    private float startAngle = 270f;
    private float sweepAngle = 360f;
    private float shadowDistance;
    private float shadowAngle;
    private float shadowRadius;
    private long animationDuration;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    public void setIsRounded(boolean isRounded) { this.isRounded = isRounded; invalidate(); }
    public void setIsAnimated(boolean isAnimated) { this.isAnimated = isAnimated; }
    public void setIsDragged(boolean isDragged) { this.isDragged = isDragged; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public void setStartAngle(float startAngle) { this.startAngle = startAngle; invalidate(); }
    public void setSweepAngle(float sweepAngle) { this.sweepAngle = sweepAngle; invalidate(); }
    public void setShadowDistance(float shadowDistance) { this.shadowDistance = shadowDistance; }
    public void setShadowAngle(float shadowAngle) { this.shadowAngle = shadowAngle; }
    public void setShadowRadius(float shadowRadius) { this.shadowRadius = shadowRadius; }
    public void setAnimationDuration(long animationDuration) { this.animationDuration = animationDuration; }
    public void setModelBgEnabled(boolean modelBgEnabled) { this.modelBgEnabled = modelBgEnabled; invalidate(); }

    /** Shows the models' current progress. */
    public void animateProgress() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float ring = size / 2f / (models.size() + 1);
        paint.setStrokeWidth(ring * 0.8f);
        paint.setStrokeCap(isRounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        for (int i = 0; i < models.size(); i++) {
            float inset = ring * (i + 0.5f);
            bounds.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                    (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
            Model model = models.get(i);
            if (modelBgEnabled) {
                paint.setColor(model.getBgColor());
                canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
            }
            paint.setColor(model.getColor());
            canvas.drawArc(bounds, startAngle, sweepAngle * Math.max(0f, Math.min(100f, model.getProgress())) / 100f, false, paint);
        }
    }

    /** One arc: a title, a progress in percent and its colours. */
    public static class Model {
        private String title;
        private float progress;
        private int bgColor;
        private int color;
        private int[] colors;

        public Model(String title, float progress, int bgColor, int color) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public String getTitle() { return title; }
        public float getProgress() { return progress; }
        public void setProgress(float progress) { this.progress = progress; }
        public int getBgColor() { return bgColor; }
        public int getColor() { return color; }
        public void setColor(int color) { this.color = color; }
        public int[] getColors() { return colors; }
        public void setColors(int[] colors) { this.colors = colors; }
    }
}
