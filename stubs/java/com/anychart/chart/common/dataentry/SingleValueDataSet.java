/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The values of a gauge.
 */
package com.anychart.chart.common.dataentry;

public class SingleValueDataSet {
    private final Object[] values;

    public SingleValueDataSet(Object[] values) {
        this.values = values;
    }

    public Object[] getValues() {
        return values;
    }
}
