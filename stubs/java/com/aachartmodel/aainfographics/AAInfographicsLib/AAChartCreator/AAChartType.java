/*
 * Stand-in of AAChartCore (com.aachartmodel.aainfographics), which no registry serves.
 * The chart types, each with its Highcharts name (value).
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator;

public enum AAChartType {
    Column("column"),
    Bar("bar"),
    Area("area"),
    Areaspline("areaspline"),
    Line("line"),
    Spline("spline"),
    Scatter("scatter"),
    Pie("pie"),
    Bubble("bubble"),
    Pyramid("pyramid"),
    Funnel("funnel"),
    Columnrange("columnrange"),
    Arearange("arearange"),
    Areasplinerange("areasplinerange"),
    Boxplot("boxplot"),
    Waterfall("waterfall"),
    Polygon("polygon"),
    Gauge("gauge");

    public final String value;

    AAChartType(String value) {
        this.value = value;
    }
}
