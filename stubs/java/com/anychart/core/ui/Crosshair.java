/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The crosshair of a cartesian chart. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.graphics.vector.Stroke;

public class Crosshair extends JsObject {
    public Crosshair enabled(Boolean a0) {
        return set("enabled", a0);
    }

    public Crosshair yLabel(Boolean a0) {
        return set("yLabel", a0);
    }

    public Crosshair yStroke(Stroke a0, Number a1, String a2, String a3, String a4) {
        return set("yStroke", a0, a1, a2, a3, a4);
    }
}
