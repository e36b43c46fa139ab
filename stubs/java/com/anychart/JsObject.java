/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The base of every chart part. The real library turns each call into JavaScript for a WebView;
 * the stand-in has no WebView and instead keeps each setting as given (by method name), and each
 * sub-part (an axis, the legend, a tooltip...) as one object per name and index, so the app's
 * call chains run and a test can read back what a chart was given.
 */
package com.anychart;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsObject {
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, JsObject> children = new LinkedHashMap<>();

    /** A kept setting: the one argument given, or the list of them. */
    public Object getSetting(String name) {
        return settings.get(name);
    }

    @SuppressWarnings("unchecked")
    protected final <T> T set(String name, Object... args) {
        settings.put(name, args.length == 1 ? args[0] : Arrays.asList(args));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends JsObject> T child(String key, T fresh) {
        JsObject kept = children.get(key);
        if (kept == null) {
            children.put(key, fresh);
            kept = fresh;
        }
        return (T) kept;
    }

    protected static String key(Object... args) {
        StringBuilder key = new StringBuilder();
        for (Object arg : args) {
            key.append(':').append(arg instanceof Number ? String.valueOf(((Number) arg).doubleValue()) : arg);
        }
        return key.toString();
    }
}
