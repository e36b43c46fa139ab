/*
 * Stand-in of Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging), which no
 * registry serves: one received message, with its data map and, when it carries one, its
 * notification (title, body). It is made from the message Bundle as FCM delivers it (data keys as
 * extras, notification under "gcm.notification.title"/"gcm.notification.body").
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final String messageId;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = null;
        String body = null;
        String id = null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (key.equals("gcm.notification.title")) {
                title = String.valueOf(value);
            } else if (key.equals("gcm.notification.body")) {
                body = String.valueOf(value);
            } else if (key.equals("google.message_id")) {
                id = String.valueOf(value);
            } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && value != null) {
                data.put(key, String.valueOf(value));
            }
        }
        messageId = id;
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
