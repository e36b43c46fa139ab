/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * How a series looks when hovered. It keeps what it is given (see JsObject).
 */
package com.anychart.core;

import com.anychart.JsObject;
import com.anychart.core.ui.MarkersFactory;

public class StateSettings extends JsObject {
    public StateSettings stroke(String value) {
        return set("stroke", value);
    }

    public MarkersFactory markers() {
        return child("markers", new MarkersFactory());
    }
}
