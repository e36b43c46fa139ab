/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A pie chart. It keeps what it is given (see JsObject).
 */
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.ui.LabelsFactory;
import java.util.List;

public class Pie extends Chart {
    private List<DataEntry> data;

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    /** The slices given: each entry's x is the name, its value the size. */
    public List<DataEntry> getData() {
        return data;
    }

    public LabelsFactory labels() {
        return child("labels", new LabelsFactory());
    }
}
