/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A setting value of charts; the stand-in keeps it as given.
 */
package com.anychart.enums;

public enum ScaleStackMode {
    NONE,
    PERCENT,
    VALUE
}
