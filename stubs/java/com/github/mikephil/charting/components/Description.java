/*
 * Stand-in of MPAndroidChart (com.github.mikephil.charting, v3.0 API), which no registry serves.
 * The chart's description text; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
