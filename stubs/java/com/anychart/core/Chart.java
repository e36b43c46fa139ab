/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The base of all charts: title, legend, tooltip, padding, background. It keeps what it is given (see JsObject).
 */
package com.anychart.core;

import com.anychart.JsObject;
import com.anychart.core.ui.Legend;
import com.anychart.core.ui.Title;
import com.anychart.core.ui.Tooltip;
import com.anychart.core.utils.Interactivity;

public abstract class Chart extends JsObject {
    public Title title() {
        return child("title", new Title());
    }

    public Legend legend() {
        return child("legend", new Legend());
    }

    public Chart legend(Boolean a0) {
        return set("legend", a0);
    }

    public Chart animation(Boolean a0) {
        return set("animation", a0);
    }

    public Chart padding(Number a0, Number a1, Number a2, Number a3) {
        return set("padding", a0, a1, a2, a3);
    }

    public Chart margin(Number a0, Number a1, Number a2, Number a3) {
        return set("margin", a0, a1, a2, a3);
    }

    public Chart background(String a0) {
        return set("background", a0);
    }

    public Chart background(Boolean a0) {
        return set("background", a0);
    }

    public Tooltip tooltip() {
        return child("tooltip", new Tooltip());
    }

    public Interactivity interactivity() {
        return child("interactivity", new Interactivity());
    }
}
