/*
 * Stand-in of the Wearable Support library's WearableActivity (android.support.wearable), which no
 * registry serves: a plain Activity. There is no ambient (always-on) mode here, so
 * setAmbientEnabled only records the wish and the activity is never ambient.
 */
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
    private boolean ambientEnabled;

    public void setAmbientEnabled() {
        ambientEnabled = true;
    }

    public boolean isAmbient() {
        return false;
    }
}
