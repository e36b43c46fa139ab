/*
 * Stand-in of HyperLog's LogFormat (com.hypertrack.hyperlog), which no registry serves. It turns
 * one log call into the line that HyperLog keeps; the app hands HyperLog a subclass of it.
 */
package com.hypertrack.hyperlog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogFormat {
    private final String deviceUUID;

    public LogFormat(Context context) {
        deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Builds the kept line from the parts of one log call; subclasses change the layout. */
    public String getFormattedLogMessage(String logLevelName, String tag, String message, String timeStamp,
                                         String senderName, String osVersion, String deviceUUID) {
        return timeStamp + " | " + senderName + " : " + osVersion + " | " + deviceUUID + " | ["
                + logLevelName + "/" + tag + "]: " + message;
    }

    String formatLogMessage(String logLevelName, String tag, String message) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return getFormattedLogMessage(logLevelName, tag, message, format.format(new Date()),
                "HyperLog", String.valueOf(Build.VERSION.RELEASE), deviceUUID);
    }
}
