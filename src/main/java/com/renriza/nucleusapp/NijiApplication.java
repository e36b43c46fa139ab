/*
 * Sets up Firebase, AndroidNetworking and HyperLog when the process starts, and watches the
 * process lifecycle to show a PIN screen when the app comes back from the background.
 * ProcessLifecycleOwner calls onAppBackgrounded on ON_STOP, which sets isInBackground. A later
 * ON_START checks saved preferences and the access token's remaining time before starting
 * PinVerificationActivity. findSessionExpiredTime turns the stored UTC expiry into whole minutes
 * left. mInstance gives static access to the application through getInstance.
 */
package com.renriza.nucleusapp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.google.firebase.FirebaseApp;
import com.hypertrack.hyperlog.HyperLog;
import com.renriza.nucleusapp.Activities.PinVerificationActivity;
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences;
import com.renriza.nucleusapp.Utilities.CustomLogMessageFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class is used for INTIALIZE Firebase, AndroidNetworking and HyperLog for Niji App
 */
public class NijiApplication extends MultiDexApplication implements LifecycleObserver {

    public static final String TAG = NijiApplication.class.getSimpleName();

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static NijiApplication mInstance;

    public static final boolean ENCRYPTED = true;

    /**
     * Starts false, so the ON_START at first launch never opens the PIN screen.
     */
    private boolean isInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        AndroidNetworking.initialize(getApplicationContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // These options apply to every bitmap that AndroidNetworking decodes.
        AndroidNetworking.setBitmapDecodeOptions(options);
        AndroidNetworking.enableLogging();
        // Add a global connection quality change listener
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth) {
                Log.d(TAG, "onChange: currentConnectionQuality : " + currentConnectionQuality + " currentBandwidth : " + currentBandwidth);
            }
        });
        // Observe the process lifecycle to detect background/foreground transitions
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        //Hyper Logs
        HyperLog.initialize(this, new CustomLogMessageFormat(this));
        // VERBOSE keeps log entries of every level.
        HyperLog.setLogLevel(Log.VERBOSE);
        HyperLog.setURL("<Set URL>");
    }

    public static synchronized NijiApplication getInstance() {
        return mInstance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.d("MyApp", "App in background");
        isInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {

        Log.d("MyApp", "App in foreground");

        // Threshold in minutes, compared against findSessionExpiredTime's result.
        final long timeForExpireSession = 2;
        if (isInBackground) {
            // All four checks must pass, and && stops early, so the token expiry is read only when
            // the first three hold.
            if (new UserSavedPreferences(mInstance).getDisablePINScreen()
                    && new UserSavedPreferences(mInstance).getCameraIconIsClicked().equals("mNotClicked")
                    && new UserSavedPreferences(mInstance).getUserData() != null && timeForExpireSession <= findSessionExpiredTime(new UserSavedPreferences(mInstance).getAccessToken().getexpires())) {
                Intent intent = new Intent(mInstance, PinVerificationActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns the total minutes of the remaining time. For 1 h 5 min left, diff is 3,900,000 ms
     * and the result is 65. An expiry already passed gives a negative value, and a parse failure
     * gives 0.
     */
    private long findSessionExpiredTime(String accessTokenExpiredTime) {
        long difference = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // The stored expiry is read as UTC time.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date test = simpleDateFormat.parse(accessTokenExpiredTime);

            SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            simpleDateTimeFormat.setTimeZone(TimeZone.getDefault());
            // Formatting in the device zone gives the expiry as a local wall-clock string.
            String localTime = simpleDateTimeFormat.format(test);

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // Formatting and then parsing the current time drops its milliseconds, so both sides
            // are in whole seconds in the default zone.
            Date currentTime = formatter.parse(formatter.format(new Date()));
            Date expiredDateAndTime = formatter.parse(localTime);

            long diff = expiredDateAndTime.getTime() - currentTime.getTime();
            long days = diff / (24 * 60 * 60 * 1000);
            long hours = diff - (days) * (24 * 60 * 60 * 1000);
            // Integer division truncates toward zero: 90 seconds left gives 1, and 30 seconds past
            // expiry gives 0.
            difference = diff / (60 * 1000);
            Log.i("===== Remaining Minutes", " :: $min");
        } catch (ParseException e) {
            // On a parse failure the result stays 0, which is below the 2-minute threshold, so no
            // PIN screen opens.
            e.printStackTrace();
        }
        return difference;
    }
}
