/*
 * Stand-in of MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no registry serves.
 * The chart's drawing area, handed to value formatters. The stand-in draws nothing, so it holds
 * nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
