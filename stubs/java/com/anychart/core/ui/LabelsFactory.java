/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The labels of an axis, pie or gauge axis. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;

public class LabelsFactory extends JsObject {
    public LabelsFactory rotation(Number a0) {
        return set("rotation", a0);
    }

    public LabelsFactory padding(Number a0, Number a1, Number a2, Number a3) {
        return set("padding", a0, a1, a2, a3);
    }

    public LabelsFactory format(String a0) {
        return set("format", a0);
    }

    public LabelsFactory position(String a0) {
        return set("position", a0);
    }
}
