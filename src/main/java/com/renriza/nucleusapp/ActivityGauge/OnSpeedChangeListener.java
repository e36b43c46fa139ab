package com.renriza.nucleusapp.ActivityGauge;

/**
 * Implement to react each time a Gauge's speed value changes.
 */
public interface OnSpeedChangeListener {
    /** Callback method used to receive speed value change event.
     * @param gauge Gauge whose speed value has changed */
    void onSpeedChange(Gauge gauge, boolean byUser, boolean speedPercentReached);
}
