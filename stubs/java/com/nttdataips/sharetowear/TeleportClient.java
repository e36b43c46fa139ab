/*
 * Stand-in of the phone-watch data layer's TeleportClient (com.nttdataips.sharetowear), which no
 * registry serves. Phone and watch app run in one process here, so the "data layer" is that
 * process: each message a client sends is delivered, on the main looper, to every other client
 * that is connected at delivery time and has a message task set. As with the library's one-shot
 * tasks, a client's task is used for one message and then dropped; the app sets a new one.
 */
package com.nttdataips.sharetowear;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TeleportClient {
    private static final List<TeleportClient> CONNECTED = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnGetMessageTask onGetMessageTask;

    public TeleportClient(Context context) {
    }

    public void connect() {
        if (!CONNECTED.contains(this)) {
            CONNECTED.add(this);
        }
    }

    public void disconnect() {
        CONNECTED.remove(this);
    }

    public void setOnGetMessageTask(OnGetMessageTask task) {
        onGetMessageTask = task;
    }

    /** Sends path (the payload, unused by the app, is ignored) to the other connected clients. */
    public void sendMessage(final String path, byte[] payload) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (TeleportClient client : new ArrayList<>(CONNECTED)) {
                    if (client != TeleportClient.this && client.onGetMessageTask != null) {
                        OnGetMessageTask task = client.onGetMessageTask;
                        client.onGetMessageTask = null;
                        task.onPostExecute(path);
                    }
                }
            }
        });
    }

    /** Receives one message's path on the main thread. */
    public abstract static class OnGetMessageTask {
        protected abstract void onPostExecute(String path);
    }
}
