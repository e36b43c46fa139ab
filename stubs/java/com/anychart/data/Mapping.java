/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A view of a Set's points with fields renamed, e.g. "{ x: 'x', value: 'value2' }" gives each
 * point's value2 as its value.
 */
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mapping {
    private static final Pattern FIELD = Pattern.compile("(\\w+)\\s*:\\s*['\"](\\w+)['\"]");
    private final Set set;
    private final Map<String, String> fields = new LinkedHashMap<>();

    Mapping(Set set, String mapping) {
        this.set = set;
        Matcher matcher = FIELD.matcher(mapping);
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
    }

    /** Each point of the set with the mapped fields, e.g. {x: "Jan", value: 12}. */
    public List<Map<String, Object>> getPoints() {
        List<Map<String, Object>> points = new ArrayList<>();
        for (DataEntry entry : set.getData()) {
            Map<String, Object> point = new LinkedHashMap<>();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                point.put(field.getKey(), entry.getValue(field.getValue()));
            }
            points.add(point);
        }
        return points;
    }
}
