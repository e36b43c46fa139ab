/*
 * Supplies a gauge tick's label text from its value and percentage.
 */
package com.renriza.nucleusapp.ActivityGauge;

public interface OnPrintTickLabel {
    CharSequence getTickLabel(int tickValue, float tickPerc);
}
