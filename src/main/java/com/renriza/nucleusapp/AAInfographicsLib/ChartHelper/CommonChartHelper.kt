/*
 * Maps a chart type string to an AAChartType by comparing it with each type's value, covering only
 * Column, Bar, Area, Areaspline, Line and Spline.
 */
package com.renriza.nucleusapp.AAInfographicsLib.ChartHelper

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartType

object CommonChartHelper {

    fun convertStringToEnum(chartTypeStr: String): AAChartType? {
        // Column is the starting value, so a string matching none of the six comes back as Column,
        // and the result is never null.
        var chartType: AAChartType? = AAChartType.Column
        if (chartTypeStr == AAChartType.Column.value)
            chartType = AAChartType.Column
        else if (chartTypeStr == AAChartType.Bar.value)
            chartType = AAChartType.Bar
        else if (chartTypeStr == AAChartType.Area.value)
            chartType = AAChartType.Area
        else if (chartTypeStr == AAChartType.Areaspline.value)
            chartType = AAChartType.Areaspline
        else if (chartTypeStr == AAChartType.Line.value)
            chartType = AAChartType.Line
        else if (chartTypeStr == AAChartType.Spline.value)
            chartType = AAChartType.Spline
        return chartType
    }
}
