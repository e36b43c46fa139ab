/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The crosshair of a cartesian chart. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Crosshair extends JsObject {
    public Crosshair enabled(Boolean value) {
        return set("enabled", value);
    }

    public Crosshair yLabel(Boolean value) {
        return set("yLabel", value);
    }

    public Crosshair yStroke(Stroke color, Number thickness, String dashpattern, String lineJoin, String lineCap) {
        return set("yStroke", color, thickness, dashpattern, lineJoin, lineCap);
    }
}
