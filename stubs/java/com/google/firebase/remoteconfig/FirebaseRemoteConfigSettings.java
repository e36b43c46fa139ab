/*
 * Stand-in of Firebase Remote Config's settings (com.google.firebase.remoteconfig), which no
 * registry serves. The app only builds the default settings; the stand-in keeps nothing in them.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
