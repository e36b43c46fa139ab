/*
 * Stand-in of AAChartCore (com.aachartmodel.aainfographics), which no registry serves.
 * One series of a chart model: its name and data points, set builder-style.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator;

public class AASeriesElement {
    public String name;
    public Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
