package com.renriza.nucleusapp.WearWebServiceHelper;

import android.content.Context;

/**
 * The watch screens' name for the app's connection check: tells whether there is a network
 * connection before a request is sent.
 */
public class ConnectionDetector extends com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector {

    public ConnectionDetector(Context context) {
        super(context);
    }
}
