/*
 * Maps MPAndroidChart axis values to text labels by index.
 */
package com.renriza.nucleusapp.Fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class RadarChartLabelFormatter(private val labels: Array<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // The index wraps: with 5 labels, the value 7.0 reads labels[2].
        return labels?.get(value.toInt() % labels!!.size) as String
    }
}
