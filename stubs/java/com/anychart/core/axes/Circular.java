/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The axis of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.axes;

import com.anychart.JsObject;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.scales.Linear;

public class Circular extends JsObject {
    public Circular startAngle(Number value) {
        return set("startAngle", value);
    }

    public Circular radius(Number value) {
        return set("radius", value);
    }

    public Circular sweepAngle(Number value) {
        return set("sweepAngle", value);
    }

    public Circular width(Number value) {
        return set("width", value);
    }

    public Circular fill(String value) {
        return set("fill", value);
    }

    public Circular ticks(String value) {
        return set("ticks", value);
    }

    public LabelsFactory labels() {
        return child("labels", new LabelsFactory());
    }

    public Linear scale() {
        return child("scale", new Linear());
    }
}
