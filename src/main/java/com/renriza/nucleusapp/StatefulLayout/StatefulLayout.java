package com.renriza.nucleusapp.StatefulLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A container that shows either its own children (the content), a loading spinner, or a custom
 * state (image, title, message, button) in their place.
 */
public class StatefulLayout extends FrameLayout {

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button button;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        button = new Button(context);
        stateView.addView(progressBar);
        stateView.addView(imageView);
        stateView.addView(titleView);
        stateView.addView(messageView);
        stateView.addView(button);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        setContentVisibility(VISIBLE);
        stateView.setVisibility(GONE);
    }

    public void showLoading() {
        showState(null);
    }

    public void showCustom(CustomStateOptions options) {
        showState(options);
    }

    private void showState(CustomStateOptions options) {
        setContentVisibility(GONE);
        progressBar.setVisibility(options == null ? VISIBLE : GONE);
        boolean custom = options != null;
        imageView.setVisibility(custom && options.imageRes != 0 ? VISIBLE : GONE);
        if (custom && options.imageRes != 0) {
            imageView.setImageResource(options.imageRes);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(dp(options.imageWidth), dp(options.imageHeight)));
        }
        setText(titleView, custom ? options.title : null);
        setText(messageView, custom ? options.message : null);
        setText(button, custom ? options.buttonText : null);
        button.setOnClickListener(custom ? options.buttonClickListener : null);
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateView) getChildAt(i).setVisibility(visibility);
        }
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
