/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The cap over the needle of a circular gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.gauge;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Cap extends JsObject {
    public Cap radius(String value) {
        return set("radius", value);
    }

    public Cap fill(String color, Number opacity) {
        return set("fill", color, opacity);
    }

    public Cap enabled(Boolean value) {
        return set("enabled", value);
    }

    public Cap stroke(Stroke value) {
        return set("stroke", value);
    }
}
