/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A title: whether it shows. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;

public class Title extends JsObject {
    public Title enabled(Boolean value) {
        return set("enabled", value);
    }
}
