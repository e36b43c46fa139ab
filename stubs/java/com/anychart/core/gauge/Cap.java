/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The cap over the needle of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.gauge;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Cap extends JsObject {
    public Cap radius(String a0) {
        return set("radius", a0);
    }

    public Cap fill(String a0, Number a1) {
        return set("fill", a0, a1);
    }

    public Cap enabled(Boolean a0) {
        return set("enabled", a0);
    }

    public Cap stroke(Stroke a0) {
        return set("stroke", a0);
    }
}
