/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * Which AnyChartView the charts built next belong to.
 */
package com.anychart;

public class APIlib {
    private static final APIlib INSTANCE = new APIlib();
    private AnyChartView activeAnyChartView;

    private APIlib() {
    }

    public static APIlib getInstance() {
        return INSTANCE;
    }

    public void setActiveAnyChartView(AnyChartView view) {
        activeAnyChartView = view;
    }
}
