/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A text label of a gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.Anchor;
import com.anychart.graphics.vector.text.HAlign;

public class Label extends JsObject {
    public Label text(String value) {
        return set("text", value);
    }

    public Label useHtml(Boolean value) {
        return set("useHtml", value);
    }

    public Label hAlign(HAlign value) {
        return set("hAlign", value);
    }

    public Label anchor(Anchor value) {
        return set("anchor", value);
    }

    public Label offsetY(Number value) {
        return set("offsetY", value);
    }

    public Label padding(Number top, Number right, Number bottom, Number left) {
        return set("padding", top, right, bottom, left);
    }

    public Label background(String value) {
        return set("background", value);
    }
}
