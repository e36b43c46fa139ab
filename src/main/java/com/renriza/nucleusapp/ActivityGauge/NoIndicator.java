/*
 * Indicator whose every override does nothing and whose default width is 0, so choosing it means
 * no indicator is drawn or sized.
 */
package com.renriza.nucleusapp.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;

public class NoIndicator extends Indicator<NoIndicator> {
    public NoIndicator(Context context) {
        super(context);
    }

    @Override
    protected void setWithEffects(boolean withEffects) {

    }

    @Override
    public void draw(Canvas canvas, float degree) {

    }

    @Override
    protected void updateIndicator() {

    }

    @Override
    protected float getDefaultIndicatorWidth() {
        return 0f;
    }
}
