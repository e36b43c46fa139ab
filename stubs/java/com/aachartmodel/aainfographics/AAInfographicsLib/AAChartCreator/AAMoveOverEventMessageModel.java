/*
 * Stand-in of AAChartCore (com.aachartmodel.aainfographics), which no registry serves.
 * What the chart reports when the user's finger moves over a point.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator;

import java.util.Map;

public class AAMoveOverEventMessageModel {
    public String name;
    public Double x;
    public Double y;
    public String category;
    public Map<String, Object> offset;
    public Integer index;
}
