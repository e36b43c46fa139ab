/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A bar series of a cartesian chart.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.SeriesBase;
import com.anychart.data.Mapping;

public class Bar extends SeriesBase {
    public Bar(Mapping data) {
        super(data);
    }
}
