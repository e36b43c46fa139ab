/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The needle of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.gauge.pointers;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Needle extends JsObject {
    public Needle stroke(Stroke value) {
        return set("stroke", value);
    }

    public Needle fill(String color, Number opacity) {
        return set("fill", color, opacity);
    }

    public Needle startRadius(String value) {
        return set("startRadius", value);
    }

    public Needle endRadius(String value) {
        return set("endRadius", value);
    }

    public Needle startWidth(String value) {
        return set("startWidth", value);
    }

    public Needle endWidth(Number value) {
        return set("endWidth", value);
    }
}
