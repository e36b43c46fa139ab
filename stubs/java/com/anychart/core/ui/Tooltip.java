/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The tooltip of a chart or series. It keeps what it is given (see JsObject).
 */
package com.anychart.core.ui;

import com.anychart.JsObject;
import com.anychart.enums.Anchor;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;

public class Tooltip extends JsObject {
    public Tooltip valuePrefix(String a0) {
        return set("valuePrefix", a0);
    }

    public Tooltip valuePostfix(String a0) {
        return set("valuePostfix", a0);
    }

    public Tooltip displayMode(TooltipDisplayMode a0) {
        return set("displayMode", a0);
    }

    public Tooltip positionMode(TooltipPositionMode a0) {
        return set("positionMode", a0);
    }

    public Tooltip position(String a0) {
        return set("position", a0);
    }

    public Tooltip anchor(Anchor a0) {
        return set("anchor", a0);
    }

    public Tooltip offsetX(Number a0) {
        return set("offsetX", a0);
    }

    public Tooltip offsetY(Number a0) {
        return set("offsetY", a0);
    }

    public Tooltip title(Boolean a0) {
        return set("title", a0);
    }

    public Tooltip separator(Boolean a0) {
        return set("separator", a0);
    }

    public Tooltip useHtml(Boolean a0) {
        return set("useHtml", a0);
    }

    public Tooltip fontSize(Number a0) {
        return set("fontSize", a0);
    }

    public Tooltip format(String a0) {
        return set("format", a0);
    }
}
