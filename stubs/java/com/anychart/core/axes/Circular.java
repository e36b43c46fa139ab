/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The axis of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.axes;

import com.anychart.JsObject;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.scales.Linear;

public class Circular extends JsObject {
    public Circular startAngle(Number a0) {
        return set("startAngle", a0);
    }

    public Circular radius(Number a0) {
        return set("radius", a0);
    }

    public Circular sweepAngle(Number a0) {
        return set("sweepAngle", a0);
    }

    public Circular width(Number a0) {
        return set("width", a0);
    }

    public Circular fill(String a0) {
        return set("fill", a0);
    }

    public Circular ticks(String a0) {
        return set("ticks", a0);
    }

    public LabelsFactory labels() {
        return child("labels", new LabelsFactory());
    }

    public Linear scale() {
        return child("scale", new Linear());
    }
}
