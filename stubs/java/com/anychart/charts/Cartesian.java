/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A cartesian chart (area, bar, column, line): its series, axes and scale. It keeps what it is given (see JsObject).
 */
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.SeriesBase;
import com.anychart.core.cartesian.series.Area;
import com.anychart.core.cartesian.series.Bar;
import com.anychart.core.cartesian.series.Column;
import com.anychart.core.cartesian.series.Line;
import com.anychart.core.ui.Crosshair;
import com.anychart.data.Mapping;
import com.anychart.data.Set;
import com.anychart.scales.Linear;
import java.util.ArrayList;
import java.util.List;

public class Cartesian extends Chart {
    private final List<SeriesBase> series = new ArrayList<>();

    private <T extends SeriesBase> T add(T one) {
        series.add(one);
        return one;
    }

    /** The series added, in order. */
    public List<SeriesBase> getSeries() {
        return series;
    }

    public Area area(Mapping data) {
        return add(new Area(data));
    }

    public Bar bar(Mapping data) {
        return add(new Bar(data));
    }

    public Column column(Mapping data) {
        return add(new Column(data));
    }

    public Column column(List<DataEntry> data) {
        Set set = Set.instantiate();
        set.data(data);
        return add(new Column(set.mapAs("{ x: 'x', value: 'value' }")));
    }

    public Line line(Mapping data) {
        return add(new Line(data));
    }

    public com.anychart.core.axes.Linear xAxis(Number index) {
        return child("xAxis" + key(index), new com.anychart.core.axes.Linear());
    }

    public com.anychart.core.axes.Linear yAxis(Number index) {
        return child("yAxis" + key(index), new com.anychart.core.axes.Linear());
    }

    public Cartesian yAxis(Boolean value) {
        return set("yAxis", value);
    }

    public Linear yScale() {
        return child("yScale", new Linear());
    }

    public Crosshair crosshair() {
        return child("crosshair", new Crosshair());
    }

    public Cartesian crosshair(Boolean value) {
        return set("crosshair", value);
    }

    public Cartesian yGrid(Number index, Boolean enabled) {
        return set("yGrid", index, enabled);
    }
}
