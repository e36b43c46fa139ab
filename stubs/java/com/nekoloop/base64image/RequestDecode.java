/*
 * Stand-in of Base64Image's RequestDecode (com.nekoloop.base64image), which no registry serves: a
 * pending decode of one Base64 string. into() decodes it on a background thread with
 * android.util.Base64 and BitmapFactory and calls back on the main looper.
 */
package com.nekoloop.base64image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

public class RequestDecode {
    private final String encoded;

    RequestDecode(String encoded) {
        this.encoded = encoded;
    }

    public void into(final Decode callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
                    decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IllegalArgumentException | NullPointerException e) {
                    decoded = null;
                }
                final Bitmap bitmap = decoded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    public interface Decode {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
