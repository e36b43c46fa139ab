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
    public Tooltip valuePrefix(String value) {
        return set("valuePrefix", value);
    }

    public Tooltip valuePostfix(String value) {
        return set("valuePostfix", value);
    }

    public Tooltip displayMode(TooltipDisplayMode value) {
        return set("displayMode", value);
    }

    public Tooltip positionMode(TooltipPositionMode value) {
        return set("positionMode", value);
    }

    public Tooltip position(String value) {
        return set("position", value);
    }

    public Tooltip anchor(Anchor value) {
        return set("anchor", value);
    }

    public Tooltip offsetX(Number value) {
        return set("offsetX", value);
    }

    public Tooltip offsetY(Number value) {
        return set("offsetY", value);
    }

    public Tooltip title(Boolean value) {
        return set("title", value);
    }

    public Tooltip separator(Boolean value) {
        return set("separator", value);
    }

    public Tooltip useHtml(Boolean value) {
        return set("useHtml", value);
    }

    public Tooltip fontSize(Number value) {
        return set("fontSize", value);
    }

    public Tooltip format(String value) {
        return set("format", value);
    }
}
