package com.renriza.nucleusapp.WebUrlHelper;

import com.renriza.nucleusapp.Activities.SplashScreen;

/**
 * Phone-side settings read outside NetworkHelper.
 */
public class Config {

    /**
     * Address that marks a notification read (Remote Config "updateNotificationStatus"), copied
     * once when Config loads.
     */
    public static String updateNotificationUrl = SplashScreen.FIREBASE_NOTIFICATIONSTATUS;
}
