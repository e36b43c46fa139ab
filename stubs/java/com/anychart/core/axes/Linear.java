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

    public Linear title(Boolean a0) {
        return set("title", a0);
    }

    public Linear overlapMode(LabelsOverlapMode a0) {
        return set("overlapMode", a0);
    }

    public Linear orientation(Orientation a0) {
        return set("orientation", a0);
    }

    public Linear scale(Base a0) {
        return set("scale", a0);
    }
}
