/*
 * Stand-in of the phone-watch data layer's TeleportClient (com.nttdataips.sharetowear), which no
 * registry serves. Phone and watch app run in one process here, so the "data layer" is that
 * process (its Application): each message a client sends is delivered, on the main looper, to
 * every other client of the same Application that is connected at delivery time and has a message
 * task set. As with the library's one-shot tasks, a client's task is used for one message and then
 * dropped; the app sets a new one.
 */
package com.nttdataips.sharetowear;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeleportClient {
    private static final List<TeleportClient> CONNECTED = new ArrayList<>();

    private final Context application;
    private OnGetMessageTask onGetMessageTask;

    public TeleportClient(Context context) {
        application = context.getApplicationContext();
    }

    public void connect() {
        synchronized (CONNECTED) {
            // clients of an earlier Application (a finished process) are gone
            for (Iterator<TeleportClient> it = CONNECTED.iterator(); it.hasNext(); ) {
                if (it.next().application != application) {
                    it.remove();
                }
            }
            if (!CONNECTED.contains(this)) {
                CONNECTED.add(this);
            }
        }
    }

    public void disconnect() {
        synchronized (CONNECTED) {
            CONNECTED.remove(this);
        }
    }

    public void setOnGetMessageTask(OnGetMessageTask task) {
        onGetMessageTask = task;
    }

    /** Sends path (the payload, unused by the app, is ignored) to the other connected clients. */
    public void sendMessage(final String path, byte[] payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TeleportClient> receivers;
                synchronized (CONNECTED) {
                    receivers = new ArrayList<>(CONNECTED);
                }
                for (TeleportClient client : receivers) {
                    if (client != TeleportClient.this && client.application == application
                            && client.onGetMessageTask != null) {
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
