/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A text label of a gauge. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.Anchor;
import com.anychart.graphics.vector.text.HAlign;

public class Label extends JsObject {
    public Label text(String a0) {
        return set("text", a0);
    }

    public Label useHtml(Boolean a0) {
        return set("useHtml", a0);
    }

    public Label hAlign(HAlign a0) {
        return set("hAlign", a0);
    }

    public Label anchor(Anchor a0) {
        return set("anchor", a0);
    }

    public Label offsetY(Number a0) {
        return set("offsetY", a0);
    }

    public Label padding(Number a0, Number a1, Number a2, Number a3) {
        return set("padding", a0, a1, a2, a3);
    }

    public Label background(String a0) {
        return set("background", a0);
    }
}
