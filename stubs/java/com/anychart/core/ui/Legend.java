/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A chart legend. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.LegendLayout;

public class Legend extends JsObject {
    public Legend enabled(Boolean a0) {
        return set("enabled", a0);
    }

    public Legend fontSize(Number a0) {
        return set("fontSize", a0);
    }

    public Legend padding(Number a0, Number a1, Number a2, Number a3) {
        return set("padding", a0, a1, a2, a3);
    }

    public Title title() {
        return child("title", new Title());
    }

    public Legend inverted(Boolean a0) {
        return set("inverted", a0);
    }

    public Legend iconSize(Number a0) {
        return set("iconSize", a0);
    }

    public Legend paginator(Boolean a0) {
        return set("paginator", a0);
    }

    public Legend itemsLayout(LegendLayout a0) {
        return set("itemsLayout", a0);
    }
}
