/*
 * Stand-in of AAChartCore (com.aachartmodel.aainfographics), which no registry serves.
 * The view that shows a chart model. The real one renders it with Highcharts in a WebView; this
 * one is an empty frame that keeps the model it was asked to draw (getChartModel) and, as the real
 * one does once the page has loaded, tells its callback chartViewDidFinishLoad (on the main
 * looper). With nothing drawn there are no move-over events.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AAChartView extends FrameLayout {
    private AAChartViewCallBack callBack;
    private AAChartModel chartModel;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AAChartViewCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(AAChartViewCallBack callBack) {
        this.callBack = callBack;
    }

    public AAChartModel getChartModel() {
        return chartModel;
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        chartModel = model;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.chartViewDidFinishLoad(AAChartView.this);
                }
            }
        });
    }

    public interface AAChartViewCallBack {
        void chartViewDidFinishLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }
}
