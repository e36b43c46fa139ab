/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * Makes the charts the app builds.
 */
package com.anychart;

import com.anychart.charts.Cartesian;
import com.anychart.charts.CircularGauge;
import com.anychart.charts.Pie;

public class AnyChart {
    private AnyChart() {
    }

    public static Cartesian cartesian() {
        return new Cartesian();
    }

    public static Cartesian area() {
        return new Cartesian();
    }

    public static Cartesian bar() {
        return new Cartesian();
    }

    public static Cartesian column() {
        return new Cartesian();
    }

    public static Cartesian line() {
        return new Cartesian();
    }

    public static Pie pie() {
        return new Pie();
    }

    public static CircularGauge circular() {
        return new CircularGauge();
    }
}
