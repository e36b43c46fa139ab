/*
 * Stand-in of HyperLog (com.hypertrack.hyperlog), which no registry serves. It keeps the log lines
 * it is given (formatted by the app's LogFormat) in memory for the running app, writes them to
 * logcat, returns them and deletes them; initializing it for another Application (a new process)
 * starts with no logs. Nothing is pushed to a server: setURL only records the address.
 */
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HyperLog {
    private static final List<String> logs = new ArrayList<>();
    private static Context application;
    private static LogFormat logFormat;
    private static int logLevel = Log.WARN;
    private static String url;

    private HyperLog() {
    }

    public static synchronized void initialize(Context context, LogFormat format) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            logs.clear();
        }
        logFormat = format != null ? format : new LogFormat(context);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setURL(String address) {
        url = address;
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        if (Log.INFO >= logLevel) {
            keep("INFO", tag, message);
        }
    }

    /** The kept lines, oldest first; with deleteLogs true they are removed as they are returned. */
    public static synchronized List<String> getDeviceLogsAsStringList(boolean deleteLogs) {
        List<String> copy = new ArrayList<>(logs);
        if (deleteLogs) {
            logs.clear();
        }
        return copy;
    }

    public static synchronized void deleteLogs() {
        logs.clear();
    }

    private static synchronized void keep(String levelName, String tag, String message) {
        logs.add(logFormat != null ? logFormat.formatLogMessage(levelName, tag, message)
                : levelName + "/" + tag + ": " + message);
    }
}
