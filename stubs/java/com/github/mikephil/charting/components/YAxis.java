/*
 * Stand-in of MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no registry serves.
 * A y axis of a chart (left or right).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawTopYLabelEntry = true;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public YAxis() {
        mYOffset = 0f;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }
}
