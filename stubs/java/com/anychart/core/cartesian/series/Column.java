/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A column series of a cartesian chart.
 */
package com.anychart.core.cartesian.series;

import com.anychart.core.SeriesBase;
import com.anychart.data.Mapping;

public class Column extends SeriesBase {
    public Column(Mapping data) {
        super(data);
    }
}
