/*
 * Receives the previous and new section index when the section changes.
 */
package com.renriza.nucleusapp.ActivityGauge;

public interface OnSectionChangeListener {
    void onSectionChangeListener(byte previousSectionIndex,  byte newSectionIndex);
}
