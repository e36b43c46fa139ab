/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A line series of a cartesian chart.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.SeriesBase;
import com.anychart.data.Mapping;

public class Line extends SeriesBase {
    public Line(Mapping data) {
        super(data);
    }
}
