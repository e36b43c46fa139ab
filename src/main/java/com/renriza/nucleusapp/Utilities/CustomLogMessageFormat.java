package com.renriza.nucleusapp.Utilities;

import android.content.Context;

import com.hypertrack.hyperlog.LogFormat;

/**
 * The layout of the app's HyperLog lines (sent to the server as the error-log report): time,
 * level and tag, then the message.
 */
public class CustomLogMessageFormat extends LogFormat {

    public CustomLogMessageFormat(Context context) {
        super(context);
    }

    @Override
    public String getFormattedLogMessage(String logLevelName, String tag, String message, String timeStamp,
                                         String senderName, String osVersion, String deviceUUID) {
        return timeStamp + " : " + logLevelName + "/" + tag + " : " + message;
    }
}
