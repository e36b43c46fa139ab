/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The base of the series of a chart: its data (through a Mapping) and how it looks. It keeps what it is given (see JsObject).
 */
package com.anychart.core;

import com.anychart.JsObject;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.ui.MarkersFactory;
import com.anychart.core.ui.Tooltip;
import com.anychart.core.utils.LegendItemSettings;
import com.anychart.data.Mapping;
import java.util.List;
import java.util.Map;

public abstract class SeriesBase extends JsObject {
    private final Mapping data;

    protected SeriesBase(Mapping data) {
        this.data = data;
    }

    /** The points the series was given, each as {x, value} read through its mapping. */
    public List<Map<String, Object>> getPoints() {
        return data.getPoints();
    }

    public SeriesBase name(String value) {
        return set("name", value);
    }

    public SeriesBase color(String value) {
        return set("color", value);
    }

    public SeriesBase stroke(String value) {
        return set("stroke", value);
    }

    public SeriesBase fill(String value) {
        return set("fill", value);
    }

    public SeriesBase fill(String color, Number opacity) {
        return set("fill", color, opacity);
    }

    public SeriesBase markers(Boolean value) {
        return set("markers", value);
    }

    public MarkersFactory markers() {
        return child("markers", new MarkersFactory());
    }

    public StateSettings hovered() {
        return child("hovered", new StateSettings());
    }

    public LegendItemSettings legendItem() {
        return child("legendItem", new LegendItemSettings());
    }

    public Tooltip tooltip() {
        return child("tooltip", new Tooltip());
    }
}
