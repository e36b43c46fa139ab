/*
 * Holds constants shared across the app: notification IDs, the shared preferences file name,
 * broadcast message types, a topic name and string keys grouped under Firebase paths. Every field
 * is static and final except fcmUrl, which is read from WearSplashScreen when the class is first
 * initialized.
 */
package com.renriza.nucleusapp.WearWebServiceHelper;

import com.renriza.nucleusapp.WearActivities.WearSplashScreen;

public class Config {

    //Notification receiver
    public static final int NOTIFICATION_ID = 100;
    /**
     * Differs from NOTIFICATION_ID because Android replaces a posted notification that shares its
     * ID, so the two kinds can be shown side by side.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    //Shared preferences file name
    public static final String SHARED_PREF = "ah_firebase";

    //Receiver Msg type
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    //Topic global
    public static final String TOPIC_GLOBAL = "global";

    //Firebase path
    public static final String FIREBASE_PATH = "v1_urlPath";
    public static final String FIREBASE_BASEURL = "v1_baseURL";
    public static final String FIREBASE_TOKENPATH = "v1_sessionToken";
    public static final String FIREBASE_AUTHUSERNAME = "v1_session_token_user_name";
    public static final String FIREBASE_AUTHPASSW = "v1_session_token_password";
    public static final String FIREBASE_DBPMSPATH = "urlPathDBPMS";
    public static final String FIREBASE_FCMPATH = "registerFcm";
    public static final String FIREBASE_APPFORCEUPDATE = "android_app_force_update";
    public static final String FIREBASE_APPVERSIONCODE = "android_app_version";
    public static final String FIREBASE_UPDATENOTIFICATION = "updateNotificationStatus";
    public static final String FIREBASE_DRAWERMENURFRESH = "drawer_menu_refresh";
    public static final String FIREBASE_SIMULATOR_DATA = "notification_simulation_data";
    //Firebase app update
    public static final String FIREBASE_APPUPDATECOUNT = "app_update_later_count";
    public static final String FIREBASE_APPUPDATEMESSAGE = "android_app_update_message";
    /**
     * Not final, so any code may reassign it; the initial value is copied once at class
     * initialization, so later changes to the WearSplashScreen field do not reach it.
     */
    public static String fcmUrl = WearSplashScreen.FIREBASE_FCMUPDATETOKEN;
}
