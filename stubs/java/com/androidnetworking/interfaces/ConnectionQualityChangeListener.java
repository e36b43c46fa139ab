/*
 * Stand-in of Fast Android Networking's ConnectionQualityChangeListener (com.androidnetworking),
 * which no registry serves. The stand-in measures no bandwidth, so it is never called.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.common.ConnectionQuality;

public interface ConnectionQualityChangeListener {
    void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth);
}
