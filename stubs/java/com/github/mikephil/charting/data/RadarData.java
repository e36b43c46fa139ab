/*
 * Stand-in of MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no registry serves.
 * The data of a radar chart, with the labels of its axes.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;
import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    private List<String> labels;

    public RadarData() {
        super();
    }

    public RadarData(IRadarDataSet... dataSets) {
        super(dataSets);
    }

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLabels(String... labels) {
        this.labels = Arrays.asList(labels);
    }

    public List<String> getLabels() {
        return labels;
    }
}
