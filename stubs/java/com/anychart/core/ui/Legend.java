/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A chart legend. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.LegendLayout;

public class Legend extends JsObject {
    public Legend enabled(Boolean value) {
        return set("enabled", value);
    }

    public Legend fontSize(Number value) {
        return set("fontSize", value);
    }

    public Legend padding(Number top, Number right, Number bottom, Number left) {
        return set("padding", top, right, bottom, left);
    }

    public Title title() {
        return child("title", new Title());
    }

    public Legend inverted(Boolean value) {
        return set("inverted", value);
    }

    public Legend iconSize(Number value) {
        return set("iconSize", value);
    }

    public Legend paginator(Boolean value) {
        return set("paginator", value);
    }

    public Legend itemsLayout(LegendLayout value) {
        return set("itemsLayout", value);
    }
}
