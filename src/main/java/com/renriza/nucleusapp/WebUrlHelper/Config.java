package com.renriza.nucleusapp.WebUrlHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Phone-side settings read outside NetworkHelper.
 */
public class Config {

    /**
     * Address that marks a notification read (Remote Config "updateNotificationStatus"), copied
     * once when Config loads.
     */
    public static String updateNotificationUrl = FirebaseRemoteConfig.getInstance().getString("updateNotificationStatus");
}
