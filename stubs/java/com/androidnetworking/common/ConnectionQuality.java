/*
 * Stand-in of Fast Android Networking's ConnectionQuality (com.androidnetworking), which no
 * registry serves: the measured bandwidth class. The stand-in measures nothing, so it stays UNKNOWN.
 */
package com.androidnetworking.common;

public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
