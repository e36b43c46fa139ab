/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A setting value of charts; the stand-in keeps it as given.
 */
package com.anychart.enums;

public enum MarkerType {
    ARROW_DOWN,
    ARROW_LEFT,
    ARROW_RIGHT,
    ARROW_UP,
    CIRCLE,
    CROSS,
    DIAGONAL_CROSS,
    DIAMOND,
    LINE,
    PENTAGON,
    SQUARE,
    STAR4,
    STAR5,
    STAR6,
    STAR7,
    STAR10,
    TRAPEZIUM,
    TRIANGLE_DOWN,
    TRIANGLE_LEFT,
    TRIANGLE_RIGHT,
    TRIANGLE_UP,
    V_LINE
}
