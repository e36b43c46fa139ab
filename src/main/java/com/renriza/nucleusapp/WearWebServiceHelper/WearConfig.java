/*
 * Uses the same notification, preference, message and topic values as Config, while its path, base
 * URL and token keys hold different strings.
 */
package com.renriza.nucleusapp.WearWebServiceHelper;

import com.renriza.nucleusapp.WearActivities.WearSplashScreen;

public class  WearConfig {

    //Notification receiver
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    //Shared preferences file name
    public static final String SHARED_PREF = "ah_firebase";

    //Receiver Msg type
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    //Topic global
    public static final String TOPIC_GLOBAL = "global";

    //Firebase path
    public static final String FIREBASE_PATH = "gmfUrlPath";
    public static final String FIREBASE_BASEURL = "baseURL";
    public static final String FIREBASE_TOKENPATH = "gmfAccessToken";
    public static final String FIREBASE_DBPMSPATH = "urlPathDBPMS";
    public static final String FIREBASE_FCMPATH = "registerFcm";
    /**
     * Like Config.fcmUrl, it takes the WearSplashScreen value once, when this class initializes.
     */
    public static String fcmUrl = WearSplashScreen.FIREBASE_FCMUPDATETOKEN;

    /**
     * Mutable and static, so a reassignment anywhere changes the URL seen by every later reader.
     */
    public static String updateNotificationUrl = "https://service.example/app/api/update";

}
