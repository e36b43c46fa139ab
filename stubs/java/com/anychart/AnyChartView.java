/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The view that shows a chart. The real one renders the chart in a WebView; this one is an empty
 * frame that keeps the chart set on it (getChart) and, as the real one does once the chart has
 * loaded, hides its progress bar when a chart is set.
 */
package com.anychart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.anychart.core.Chart;

public class AnyChartView extends FrameLayout {
    private Chart chart;
    private View progressBar;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
    }

    /** A CSS colour ("#RRGGBB", "#AARRGGBB", a colour name); others are ignored. */
    public void setBackgroundColor(String color) {
        try {
            setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // a colour form android.graphics.Color doesn't read
        }
    }

    public void setChart(Chart chart) {
        this.chart = chart;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public Chart getChart() {
        return chart;
    }

    public void clear() {
        chart = null;
    }
}
