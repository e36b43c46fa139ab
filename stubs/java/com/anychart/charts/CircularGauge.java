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

    /** The value(s) the gauge shows. */
    public SingleValueDataSet getData() {
        return data;
    }

    public CircularGauge fill(String a0) {
        return set("fill", a0);
    }

    public CircularGauge stroke(Stroke a0) {
        return set("stroke", a0);
    }

    public CircularGauge startAngle(Number a0) {
        return set("startAngle", a0);
    }

    public CircularGauge sweepAngle(Number a0) {
        return set("sweepAngle", a0);
    }

    public Circular axis(Number a0) {
        return child("axis" + key(a0), new Circular());
    }

    public Needle needle(Number a0) {
        return child("needle" + key(a0), new Needle());
    }

    public Cap cap() {
        return child("cap", new Cap());
    }

    public Label label(Number a0) {
        return child("label" + key(a0), new Label());
    }

    public CircularGauge range(Number a0, String a1) {
        return set("range", a0, a1);
    }
}
