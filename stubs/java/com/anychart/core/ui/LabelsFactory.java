/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The labels of an axis, pie or gauge axis. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;

public class LabelsFactory extends JsObject {
    public LabelsFactory rotation(Number value) {
        return set("rotation", value);
    }

    public LabelsFactory padding(Number top, Number right, Number bottom, Number left) {
        return set("padding", top, right, bottom, left);
    }

    public LabelsFactory format(String value) {
        return set("format", value);
    }

    public LabelsFactory position(String value) {
        return set("position", value);
    }
}
