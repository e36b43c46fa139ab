/*
 * Stand-in of the Wearable Support library's WearableActivity (android.support.wearable), which no
 * registry serves: a plain Activity. There is no ambient (always-on) mode here, so
 * setAmbientEnabled changes nothing.
 */
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
    public void setAmbientEnabled() {
    }
}
