/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A table of data points that series read through mappings (mapAs).
 */
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Set {
    private List<DataEntry> data = new ArrayList<>();

    public static Set instantiate() {
        return new Set();
    }

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    public List<DataEntry> getData() {
        return data;
    }

    /** A view of the points, e.g. "{ x: 'x', value: 'value2' }" reads value from field value2. */
    public Mapping mapAs(String mapping) {
        return new Mapping(this, mapping);
    }
}
