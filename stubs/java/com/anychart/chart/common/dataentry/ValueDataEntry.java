/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A data point with an x and a value.
 */
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {
    public ValueDataEntry(String x, Number value) {
        put("x", x);
        setValue("value", value);
    }
}
