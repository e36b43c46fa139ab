/*
 * Stand-in of Fast Android Networking's Priority (com.androidnetworking), which no registry
 * serves: the order in which queued requests run. The stand-in runs requests as they come.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
