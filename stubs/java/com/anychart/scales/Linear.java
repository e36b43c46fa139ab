/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A linear scale: its range, ticks and stacking. It keeps what it is given (see JsObject).
 */
package com.anychart.scales;

import com.anychart.enums.ScaleStackMode;

public class Linear extends Base {
    public static Linear instantiate() {
        return new Linear();
    }

    public Linear minimum(Number value) {
        return set("minimum", value);
    }

    public Linear maximum(Number value) {
        return set("maximum", value);
    }

    public Linear ticks(String settings) {
        return set("ticks", settings);
    }

    public Linear minorTicks(String settings) {
        return set("minorTicks", settings);
    }

    public Linear stackMode(ScaleStackMode mode) {
        return set("stackMode", mode);
    }
}
