/*
 * Shows a launch screen, loads backend settings and routes the user to the next screen. On launch
 * it either restores saved settings, when a stored access token still has time left, or fetches
 * Firebase Remote Config and copies the values into public static fields. It also saves those
 * values as a DomainDetails snapshot in UserSavedPreferences. Only the remote-config path starts a
 * main-thread loop that refreshes the access token every 59 seconds until the activity is
 * destroyed. Both paths end in a one-second delayed routing step, which picks PIN, home, login or
 * onboarding from saved user data, token, PIN flag and onboarding status.
 */
package com.renriza.nucleusapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.renriza.nucleusapp.Activities.Onboarding.OnboardingActivity;
import com.renriza.nucleusapp.Model.AccessToken;
import com.renriza.nucleusapp.Model.DomainDetails;
import com.renriza.nucleusapp.R;
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences;
import com.renriza.nucleusapp.WearDataSharingHelper.WearDataSharing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    /**
     * Created in setUpFirebaseConfig. It must exist before fetchDataFromFireBase,
     * InitializeAPIDomain or getAccessToken read from it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Public statics filled by init (from saved data) or by InitializeAPIDomain (from Remote
     * Config). The app-update, version and drawer fields are set only on the Remote Config path;
     * init leaves them as they were.
     */
    public static String DOMAINNAME, APIPATH, DBPMS_APIPATH, SESSIONTOKEN, ACCESSTOKEN_USERNAME,
            ACCESSTOKEN_PASSWORD, FIREBASE_APPUPDATECOUNT, FIREBASE_APPUPDATEMESSAGE, FIREBASE_APPFORCEUPDATE,
            FIREBASE_APPVERSIONCODE, FIREBASE_DRAWERMENURFRESH, FIREBASE_SIMULATOR_DATA,
            FIREBASE_FCMUPDATETOKEN, FIREBASE_NOTIFICATIONSTATUS;

    /**
     * Created in setUpFirebaseConfig, so any use in onCreate has to come after that call.
     */
    private UserSavedPreferences userSavedPreferences;

    private static final String TAG = "SplashScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window being created.
        setTheme(R.style.FullscreenTheme1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Has to run first because it creates userSavedPreferences, which the next lines use.
        setUpFirebaseConfig();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        userSavedPreferences.setCurrentActivity("SplashScreen");
        userSavedPreferences.setCameraIconIsClicked("mNotClicked");

        //Check Session Time Expired
        if (userSavedPreferences.getAccessToken() != null && 0 <= findSessionExpiredTime(userSavedPreferences.getAccessToken().getexpires())) {
            init();
        } else {
            //Fetch Data From FireBase
            fetchDataFromFireBase();
        }
    }

    //Handler For Session Expire Code
    Handler handler = null;
    /**
     * Both stay null unless bindSessionExpiredTime has run, which is why onDestroy checks them.
     */
    Runnable sessionCheckRunnable = null;

    /**
     * Builds the refresh check and posts it once right away, so the first check runs on the next
     * pass of the main looper rather than after 59 seconds.
     */
    public void bindSessionExpiredTime() {

        sessionCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (userSavedPreferences.getAccessToken() != null) {
                    //Check Session Time Expired
                    String time = String.valueOf(findSessionExpiredTime(userSavedPreferences.getAccessToken().getexpires()));
                    Log.d("Token Expired Time: ", time);
                    // A refresh is requested when fewer than 5 minutes are left, which includes
                    // any negative (expired) value.
                    if (5 > Integer.parseInt(time)) {
                        Log.d("Fetching Access Token: ", time);
                        getAccessToken();
                    }
                } else {
                    // With no stored token at all, a token is requested on every tick until one is
                    // saved.
                    getAccessToken();
                }
                // The runnable reposts itself, so the check repeats every 59000 ms on the main
                // thread until the screen is destroyed.
                handler.postDelayed(this, 59000);
            }
        };

        handler = new Handler(Looper.getMainLooper());
        // The handler uses the main looper, so the check and any network call it starts are
        // launched from the UI thread.
        handler.post(sessionCheckRunnable);

    }


    @Override
    public void onResume() {
        // Keeps the soft keyboard hidden each time the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }

    @Override
    public void onStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting loop; without it the runnable would keep
        // running after the activity is gone.
        if (handler != null && sessionCheckRunnable != null) {
            handler.removeCallbacks(sessionCheckRunnable);
        }
        super.onDestroy();
    }

    /**
     * Restores the statics from the saved DomainDetails snapshot without a network call. If no
     * snapshot was ever saved, it falls back to a Remote Config fetch.
     */
    private void init() {
        if (userSavedPreferences.getFireBaseData() != null) {
            DOMAINNAME = userSavedPreferences.getFireBaseData().getDomainName();
            APIPATH = userSavedPreferences.getFireBaseData().getApiPath();
            DBPMS_APIPATH = userSavedPreferences.getFireBaseData().getDbpmsApiPath();
            SESSIONTOKEN = userSavedPreferences.getFireBaseData().getSessionTocken();
            ACCESSTOKEN_USERNAME = userSavedPreferences.getFireBaseData().getAccessTokenUserName();
            ACCESSTOKEN_PASSWORD = userSavedPreferences.getFireBaseData().getAccessTokenPassword();
            FIREBASE_FCMUPDATETOKEN = userSavedPreferences.getFireBaseData().getFirebaseUpadateFCM();
            FIREBASE_NOTIFICATIONSTATUS = userSavedPreferences.getFireBaseData().getUpadateNotificationStatus();
            FIREBASE_SIMULATOR_DATA = userSavedPreferences.getFireBaseData().getNotification_simulation_data();
            initializeApp();
        } else {
            fetchDataFromFireBase();
        }
    }

    /**
     * Default settings with XML defaults mean getString returns the bundled default values until a
     * fetch has been activated.
     */
    private void setUpFirebaseConfig() {
        userSavedPreferences = new UserSavedPreferences(this);

        FirebaseApp.initializeApp(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_iot_azure_defaults);
    }

    /**
     * Both success and failure end in displaySplashScreenMessage, so the app always moves on
     * whatever the network does.
     */
    private void fetchDataFromFireBase() {
        // Values fetched less than 3600 seconds ago are served from the Remote Config cache
        // instead of the network.
        long cacheExpiration = 3600; // 1 hour in seconds.

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Routing waits for activation so that getString in
                            // InitializeAPIDomain reads the newly fetched values. It goes ahead
                            // whether or not activation changed anything.
                            mFirebaseRemoteConfig.activate().addOnCompleteListener(SplashScreen.this, new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> activated) {
                                    displaySplashScreenMessage();
                                }
                            });
                        } else {
                            // On failure the statics take the last activated values or the XML
                            // defaults.
                            displaySplashScreenMessage();
                        }
                    }
                });
    }

    private void displaySplashScreenMessage() {
        // Order matters: the statics must be filled before routing.
        InitializeAPIDomain();
        initializeApp();
    }

    /**
     * Copies each Remote Config key into its static field, then stores the same values plus extra
     * update fields as a DomainDetails snapshot for the next launch.
     */
    private void InitializeAPIDomain() {
        //Domain Details
        DOMAINNAME = mFirebaseRemoteConfig.getString("v1_baseURL");
        APIPATH = mFirebaseRemoteConfig.getString("v1_urlPath");
        DBPMS_APIPATH = mFirebaseRemoteConfig.getString("urlPathDBPMS");
        SESSIONTOKEN = mFirebaseRemoteConfig.getString("v1_sessionToken");
        ACCESSTOKEN_USERNAME = mFirebaseRemoteConfig.getString("v1_session_token_user_name");
        ACCESSTOKEN_PASSWORD = mFirebaseRemoteConfig.getString("v1_session_token_password");
        // The FCM update value is always reset to an empty string rather than read from Remote
        // Config.
        FIREBASE_FCMUPDATETOKEN = "";
        FIREBASE_NOTIFICATIONSTATUS = mFirebaseRemoteConfig.getString("updateNotificationStatus");
        FIREBASE_APPUPDATECOUNT = mFirebaseRemoteConfig.getString("app_update_later_count");
        FIREBASE_APPUPDATEMESSAGE = mFirebaseRemoteConfig.getString("android_app_update_message");
        FIREBASE_APPFORCEUPDATE = mFirebaseRemoteConfig.getString("android_app_force_update");
        FIREBASE_APPVERSIONCODE = mFirebaseRemoteConfig.getString("android_app_version");
        FIREBASE_DRAWERMENURFRESH = mFirebaseRemoteConfig.getString("drawer_menu_refresh");
        FIREBASE_SIMULATOR_DATA = mFirebaseRemoteConfig.getString("notification_simulation_data");

        DomainDetails domainDetails = new DomainDetails();
        domainDetails.setDomainName(DOMAINNAME);
        domainDetails.setApiPath(APIPATH);
        domainDetails.setDbpmsApiPath(DBPMS_APIPATH);
        domainDetails.setSessionTocken(SESSIONTOKEN);
        domainDetails.setFirebaseUpadateFCM(FIREBASE_FCMUPDATETOKEN);
        domainDetails.setUpadateNotificationStatus(FIREBASE_NOTIFICATIONSTATUS);
        domainDetails.setAccessTokenUserName(ACCESSTOKEN_USERNAME);
        domainDetails.setAccessTokenPassword(ACCESSTOKEN_PASSWORD);

        //last fetching from firebase
        SimpleDateFormat fetchingtime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US);
        String current = fetchingtime.format(Calendar.getInstance().getTime());
        domainDetails.setLast_fetching_frm_firebase(current);
        domainDetails.setApp_update_later_count(FIREBASE_APPUPDATECOUNT);
        domainDetails.setAndroid_app_update_message(FIREBASE_APPUPDATEMESSAGE);
        domainDetails.setAndroid_app_force_update(FIREBASE_APPFORCEUPDATE);
        domainDetails.setAndroid_app_version(FIREBASE_APPVERSIONCODE);
        domainDetails.setDrawer_menu_refresh(FIREBASE_DRAWERMENURFRESH);

        //User update count
        domainDetails.setUser_update_later_count("0");
        domainDetails.setNotification_simulation_data(FIREBASE_SIMULATOR_DATA);
        // The build version is stored as the fixed text "16", not read from the installed package.
        domainDetails.setApp_update_build_version(String.valueOf(16));

        userSavedPreferences.saveFireBaseData(domainDetails);

        // Starts the token refresh loop.
        bindSessionExpiredTime();
    }

    /**
     * Waits 1000 ms on the calling thread's looper, then picks the next screen and finishes this
     * one so Back does not return to the splash.
     */
    private void initializeApp() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //Check if user is already logged  In
                if (userSavedPreferences.getUserData() != null && userSavedPreferences.getAccessToken() != null) {
                    //Check if a Pin has been set and the PIN screen flag is on
                    if (userSavedPreferences.getUserPin() != null && userSavedPreferences.getDisablePINScreen()) {
                        //send login data to wear app by setting the isLogged value to true
                        sendUserDataToWear(true);
                        //set the currentFragment flag to CommandCenter
                        userSavedPreferences.setDashboardCurrentFragment("CommandCenter");
                        //redirecting to pin verification activity if pin has been set
                        Intent intent = new Intent(SplashScreen.this, PinVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    //PIN screen flag is on but no Pin is saved
                    else if (userSavedPreferences.getDisablePINScreen()) {
                        //send login data to wear app by setting the isLogged value to true
                        sendUserDataToWear(true);
                        //set the currentFragment flag to CommandCenter
                        userSavedPreferences.setDashboardCurrentFragment("CommandCenter");

                        //redirecting to pin verification activity
                        Intent intent = new Intent(SplashScreen.this, PinVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //send login data to wear app by setting the isLogged value to true
                        sendUserDataToWear(true);
                        //redirect to HomeDrawerActivity directly by setting the currentFragment flag to CommandCenter
                        userSavedPreferences.setDashboardCurrentFragment("CommandCenter");
                        //redirecting to home drawer if user data is already got saved in shared preferences
                        Intent intent = new Intent(SplashScreen.this, HomeDrawerActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    //Check if On Boarding Flow Is Already Done
                    if (userSavedPreferences.getOnboardingStatus() != null && userSavedPreferences.getOnboardingStatus() != "null"
                            && userSavedPreferences.getOnboardingStatus().equals("True")) { //Check if App Is On Boarded
                        //CHECK For Login
                        Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // start onBoarding Flow
                        userSavedPreferences.saveUserData(null);
                        //send login status to wear app that user is not logged in yet.
                        sendUserDataToWear(false);
                        //User Not Logged In Initialize OnBoarding Flow
                        Intent intent = new Intent(SplashScreen.this, OnboardingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 1000);
    }

    //Function to send wear data to wear app
    private void sendUserDataToWear(boolean isLogged) {
        if (isLogged) {
            WearDataSharing send2 = new WearDataSharing(this);
            send2.sendUserDataToWear("comingFromMobileSplashScreen=>" + new Gson().toJson(userSavedPreferences.getUserData()));
        } else {
            //If user has not logged in yet
            WearDataSharing send2 = new WearDataSharing(this);
            send2.sendUserDataToWear("comingFromMobileSplashScreen=>UserNotLoggedIn");
        }
    }

    /**
     * Returns the total minutes left. Example: 1 day 2 h 30 min left gives 1590. Division truncates
     * toward zero, so a token 90 minutes past expiry gives -90. Returns 0 if either date fails to
     * parse.
     */
    private long findSessionExpiredTime(String TokenExpires) {
        // These stay 0 if parsing fails, so the method then returns 0.
        long days = 0;
        long hours = 0;
        long min = 0;
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The expiry string is read as UTC and then rewritten in the device's zone. Both it
            // and "now" are parsed back with the same formatter, so the two instants are compared
            // in one zone.
            Date date = utcFormat.parse(TokenExpires);

            SimpleDateFormat currentTimeZoneFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            currentTimeZoneFormat.setTimeZone(TimeZone.getDefault());
            String finalTokenExpires = currentTimeZoneFormat.format(date);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

            // Formatting and re-parsing "now" drops its milliseconds, so the difference is in
            // whole seconds.
            String currentDate = simpleDateFormat.format(new Date());

            Date d1 = null;
            Date d2 = null;

            d1 = simpleDateFormat.parse(currentDate);
            d2 = simpleDateFormat.parse(finalTokenExpires);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // days and hours are worked out but not returned; the result comes only from the full
            // difference in minutes below.
            days = diff / (24 * 60 * 60 * 1000);
            diff -= days * (24 * 60 * 60 * 1000);
            hours = diff / (60 * 60 * 1000);
            diff -= hours * (60 * 60 * 1000);
            min = (d2.getTime() - d1.getTime()) / (60 * 1000);
            Log.i("===== Remaining Minutes", " :: $min");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (min);
    }

    /**
     * Requests a new token by posting form fields to the URL in the v1_sessionToken key. The user
     * name and password come straight from Remote Config, not from the statics.
     */
    private void getAccessToken() {
        Ion.with(getApplicationContext())
                .load(mFirebaseRemoteConfig.getString("v1_sessionToken"))
                .setHeader("Authorization", "Basic Og==")
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setBodyParameter("grant_type", "password")
                .setBodyParameter("UserName", mFirebaseRemoteConfig.getString("v1_session_token_user_name"))
                .setBodyParameter("Password", mFirebaseRemoteConfig.getString("v1_session_token_password"))
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        // A network error is only printed; the next retry comes from the next tick
                        // of the refresh loop.
                        if (e != null) {
                            e.printStackTrace();
                        } else {
                            if (result != null) {
                                try {
                                    // Gson fills the regular fields, and JSONObject then reads the
                                    // ".expires" and ".issued" keys explicitly and sets them on
                                    // the token.
                                    AccessToken accessTokenBody = new Gson().fromJson(result.getResult(), AccessToken.class);
                                    JSONObject obj = new JSONObject(result.getResult());
                                    // If either key is missing, JSONObject throws, the catch below
                                    // runs and the previously saved token stays unchanged.
                                    accessTokenBody.setexpires(obj.getString(".expires"));
                                    accessTokenBody.setissued(obj.getString(".issued"));
                                    Log.d("Token Expires: ", accessTokenBody.getexpires());
                                    Log.d("Token Issued: ", accessTokenBody.getissued());
                                    // The saved token is what the next 59-second check and the
                                    // next launch read its expiry from.
                                    userSavedPreferences.saveAccessToken(accessTokenBody);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
}
