/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A area series of a cartesian chart.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.SeriesBase;
import com.anychart.data.Mapping;

public class Area extends SeriesBase {
    public Area(Mapping data) {
        super(data);
    }
}
