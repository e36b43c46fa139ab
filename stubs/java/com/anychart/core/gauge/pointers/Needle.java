/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The needle of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.gauge.pointers;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Needle extends JsObject {
    public Needle stroke(Stroke a0) {
        return set("stroke", a0);
    }

    public Needle fill(String a0, Number a1) {
        return set("fill", a0, a1);
    }

    public Needle startRadius(String a0) {
        return set("startRadius", a0);
    }

    public Needle endRadius(String a0) {
        return set("endRadius", a0);
    }

    public Needle startWidth(String a0) {
        return set("startWidth", a0);
    }

    public Needle endWidth(Number a0) {
        return set("endWidth", a0);
    }
}
