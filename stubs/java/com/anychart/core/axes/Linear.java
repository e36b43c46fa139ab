/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * An axis of a cartesian chart. It keeps what it is given (see JsObject).
 */
package com.anychart.core.axes;

import com.anychart.JsObject;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.enums.LabelsOverlapMode;
import com.anychart.enums.Orientation;
import com.anychart.scales.Base;

public class Linear extends JsObject {
    public LabelsFactory labels() {
        return child("labels", new LabelsFactory());
    }

    public Linear title(Boolean value) {
        return set("title", value);
    }

    public Linear overlapMode(LabelsOverlapMode value) {
        return set("overlapMode", value);
    }

    public Linear orientation(Orientation value) {
        return set("orientation", value);
    }

    public Linear scale(Base value) {
        return set("scale", value);
    }
}
