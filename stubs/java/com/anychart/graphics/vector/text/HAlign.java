/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A setting value of charts; the stand-in keeps it as given.
 */
package com.anychart.graphics.vector.text;

public enum HAlign {
    CENTER,
    END,
    JUSTIFY,
    LEFT,
    RIGHT,
    START
}
