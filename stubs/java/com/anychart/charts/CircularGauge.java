/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.charts;

import com.anychart.chart.common.dataentry.SingleValueDataSet;
import com.anychart.core.Chart;
import com.anychart.core.axes.Circular;
import com.anychart.core.gauge.Cap;
import com.anychart.core.gauge.pointers.Needle;
import com.anychart.core.ui.Label;
import com.anychart.graphics.vector.Stroke;

public class CircularGauge extends Chart {
    private SingleValueDataSet data;

    public void data(SingleValueDataSet data) {
        this.data = data;
    }

    public CircularGauge fill(String value) {
        return set("fill", value);
    }

    public CircularGauge stroke(Stroke value) {
        return set("stroke", value);
    }

    public CircularGauge startAngle(Number value) {
        return set("startAngle", value);
    }

    public CircularGauge sweepAngle(Number value) {
        return set("sweepAngle", value);
    }

    public Circular axis(Number index) {
        return child("axis" + key(index), new Circular());
    }

    public Needle needle(Number index) {
        return child("needle" + key(index), new Needle());
    }

    public Cap cap() {
        return child("cap", new Cap());
    }

    public Label label(Number index) {
        return child("label" + key(index), new Label());
    }

    public CircularGauge range(Number index, String settings) {
        return set("range", index, settings);
    }
}
