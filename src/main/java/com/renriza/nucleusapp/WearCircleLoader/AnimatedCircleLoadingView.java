package com.renriza.nucleusapp.WearCircleLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: a circle with an arc that turns while the view is shown, from
 * startDeterminate() on. Screens hide the view once their data has arrived.
 */
public class AnimatedCircleLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean running;
    private float angle;

    public AnimatedCircleLoadingView(Context context) {
        this(context, null);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void startDeterminate() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        bounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        paint.setColor(Color.DKGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.parseColor("#4CAF50"));
        canvas.drawArc(bounds, angle, 90f, false, paint);
        if (running && getVisibility() == VISIBLE) {
            angle = (angle + 6f) % 360f;
            postInvalidateDelayed(16);
        }
    }
}
