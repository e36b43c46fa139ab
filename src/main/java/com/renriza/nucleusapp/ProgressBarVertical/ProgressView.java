package com.renriza.nucleusapp.ProgressBarVertical;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A vertical progress bar: the highlight view fills the given percentage (0..100) of its height
 * from the bottom over the background colour.
 */
public class ProgressView extends FrameLayout {

    private final HighlightView highlightView;
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        highlightView = new HighlightView(context);
        addView(highlightView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public HighlightView getHighlightView() {
        return highlightView;
    }

    public void setColorBackground(int color) {
        setBackgroundColor(color);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = (int) (getMeasuredHeight() * progress / 100f);
        highlightView.getLayoutParams().height = height;
        highlightView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
