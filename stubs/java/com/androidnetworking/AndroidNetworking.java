/*
 * Stand-in of Fast Android Networking's entry point (com.androidnetworking), which no registry
 * serves: the calls the app makes. get/post build requests that really go out (see ANRequest);
 * cancel/cancelAll drop their callbacks. No bandwidth is measured, so the connection quality
 * stays UNKNOWN and the quality listener is kept but never called; logging and bitmap options are
 * accepted and unused (the app loads no images through it).
 */
package com.androidnetworking;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;

public class AndroidNetworking {
    private static ConnectionQualityChangeListener connectionQualityChangeListener;

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
    }

    public static void setBitmapDecodeOptions(BitmapFactory.Options options) {
    }

    public static void enableLogging() {
    }

    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
        connectionQualityChangeListener = listener;
    }

    public static ConnectionQuality getCurrentConnectionQuality() {
        return ConnectionQuality.UNKNOWN;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static void cancel(Object tag) {
        ANRequest.cancel(tag, false);
    }

    public static void cancelAll() {
        ANRequest.cancel(null, true);
    }
}
