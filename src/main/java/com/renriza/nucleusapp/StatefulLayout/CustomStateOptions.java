package com.renriza.nucleusapp.StatefulLayout;

import android.view.View;

/**
 * What a StatefulLayout shows in place of its content: an image (size in dp), a title, a message
 * and a button with its listener. Each part left unset is not shown.
 */
public class CustomStateOptions {

    int imageRes;
    int imageWidth;
    int imageHeight;
    String title;
    String message;
    String buttonText;
    View.OnClickListener buttonClickListener;

    public CustomStateOptions image(int imageRes, int width, int height) {
        this.imageRes = imageRes;
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    public CustomStateOptions title(String title) {
        this.title = title;
        return this;
    }

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions buttonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }
}
