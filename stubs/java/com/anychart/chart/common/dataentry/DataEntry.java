/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * One data point: named fields (x, value, value2...) with their values.
 */
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setValue(String key, Number value) {
        values.put(key, value);
    }

    void put(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
