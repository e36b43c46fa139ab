/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The point markers of a series. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.MarkerType;

public class MarkersFactory extends JsObject {
    public MarkersFactory enabled(Boolean a0) {
        return set("enabled", a0);
    }

    public MarkersFactory type(MarkerType a0) {
        return set("type", a0);
    }

    public MarkersFactory size(Number a0) {
        return set("size", a0);
    }

    public MarkersFactory stroke(String a0) {
        return set("stroke", a0);
    }

    public MarkersFactory fill(String a0) {
        return set("fill", a0);
    }

    public MarkersFactory zIndex(Number a0) {
        return set("zIndex", a0);
    }
}
