package com.renriza.nucleusapp.WearHelper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The watch's name for the app's donut progress ring. The ring draws its progress as the
 * percentage in its middle, which is the text the watch sets.
 */
public class DonutProgress extends com.renriza.nucleusapp.Utilities.DonutProgress {

    private float progress;

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        super.setProgress(progress);
    }

    /** The ring shows its progress as this percentage already. */
    public void setText(String text) {
    }
}
