/*
 * Stand-in of AAChartCore (com.aachartmodel.aainfographics), which no registry serves.
 * What a chart shows, set builder-style and kept in its public fields (as the library's model
 * does) for the chart view and for reading back.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator;

public class AAChartModel {
    public AAChartType chartType = AAChartType.Line;
    public String title = "";
    public Object backgroundColor = "#ffffff";
    public Boolean dataLabelsEnabled = false;
    public Boolean legendEnabled = true;
    public Boolean touchEventEnabled = false;
    public Float yAxisGridLineWidth;
    public Boolean yAxisLabelsEnabled = true;
    public Boolean yAxisVisible = true;
    public Float markerRadius = 6f;
    public AAChartAnimationType animationType = AAChartAnimationType.Linear;
    public Integer animationDuration = 500;
    public String[] categories;
    public Object[] colorsTheme;
    public Object[] series;

    public AAChartModel chartType(AAChartType chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel backgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean enabled) {
        dataLabelsEnabled = enabled;
        return this;
    }

    public AAChartModel legendEnabled(Boolean enabled) {
        legendEnabled = enabled;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean enabled) {
        touchEventEnabled = enabled;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float width) {
        yAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(Boolean enabled) {
        yAxisLabelsEnabled = enabled;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean visible) {
        yAxisVisible = visible;
        return this;
    }

    public AAChartModel markerRadius(Float radius) {
        markerRadius = radius;
        return this;
    }

    public AAChartModel animationType(AAChartAnimationType type) {
        animationType = type;
        return this;
    }

    public AAChartModel animationDuration(Integer duration) {
        animationDuration = duration;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colors) {
        colorsTheme = colors;
        return this;
    }

    /** The series, AASeriesElements. */
    public AAChartModel series(Object[] series) {
        this.series = series;
        return this;
    }
}
