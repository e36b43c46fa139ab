/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * How a chart reacts to hovering. It keeps what it is given (see JsObject).
 */
package com.anychart.core.utils;

import com.anychart.JsObject;
import com.anychart.enums.HoverMode;

public class Interactivity extends JsObject {
    public Interactivity hoverMode(HoverMode value) {
        return set("hoverMode", value);
    }
}
