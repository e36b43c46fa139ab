/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A series' legend item. It keeps what it is given (see JsObject).
 */
package com.anychart.core.utils;

import com.anychart.JsObject;

public class LegendItemSettings extends JsObject {
    public LegendItemSettings enabled(Boolean value) {
        return set("enabled", value);
    }
}
