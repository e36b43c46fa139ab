/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The point markers of a series. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.MarkerType;

public class MarkersFactory extends JsObject {
    public MarkersFactory enabled(Boolean value) {
        return set("enabled", value);
    }

    public MarkersFactory type(MarkerType value) {
        return set("type", value);
    }

    public MarkersFactory size(Number value) {
        return set("size", value);
    }

    public MarkersFactory stroke(String value) {
        return set("stroke", value);
    }

    public MarkersFactory fill(String value) {
        return set("fill", value);
    }

    public MarkersFactory zIndex(Number value) {
        return set("zIndex", value);
    }
}
