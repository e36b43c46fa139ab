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

    public Chart legend(Boolean value) {
        return set("legend", value);
    }

    public Chart animation(Boolean value) {
        return set("animation", value);
    }

    public Chart padding(Number top, Number right, Number bottom, Number left) {
        return set("padding", top, right, bottom, left);
    }

    public Chart margin(Number top, Number right, Number bottom, Number left) {
        return set("margin", top, right, bottom, left);
    }

    public Chart background(String value) {
        return set("background", value);
    }

    public Chart background(Boolean value) {
        return set("background", value);
    }

    public Tooltip tooltip() {
        return child("tooltip", new Tooltip());
    }

    public Interactivity interactivity() {
        return child("interactivity", new Interactivity());
    }
}
