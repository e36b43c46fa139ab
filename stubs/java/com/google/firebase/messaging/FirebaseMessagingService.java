/*
 * Stand-in of Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging),
 * which no registry serves: the base of the app's service declared for
 * com.google.firebase.MESSAGING_EVENT. There is no FCM connection here; a message arrives as the
 * real one hands it over, as an Intent started on the service: action
 * com.google.android.c2dm.intent.RECEIVE (or MESSAGING_EVENT) with the message as extras calls
 * onMessageReceived, action com.google.firebase.messaging.NEW_TOKEN with extra "token" calls
 * onNewToken. The calls run on the thread that starts the service (the main thread).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_NEW_TOKEN.equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            } else if (ACTION_RECEIVE.equals(action) || ACTION_MESSAGING_EVENT.equals(action)) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
