/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A setting value of charts; the stand-in keeps it as given.
 */
package com.anychart.enums;

public enum Anchor {
    AUTO,
    CENTER,
    CENTER_BOTTOM,
    CENTER_TOP,
    LEFT_BOTTOM,
    LEFT_CENTER,
    LEFT_TOP,
    RIGHT_BOTTOM,
    RIGHT_CENTER,
    RIGHT_TOP
}
