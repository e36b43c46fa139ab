/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * A stroke setting (colour, thickness...); the app only passes none (null).
 */
package com.anychart.graphics.vector;

public class Stroke {
}
