package com.renriza.nucleusapp.WearActivities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.androidnetworking.common.Priority
import com.google.gson.JsonObject

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.DomainDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearToMobileHelper.MobileDataSharing
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

/**
 * The watch's launcher. It fills the server settings from Remote Config (the same keys and
 * defaults as the phone's SplashScreen) before WebServicesUrl is first read, asks the phone for
 * its logged-in user and opens the dashboard once a user is stored and the watch holds a valid
 * access token. Until then it asks the user to log in on the phone.
 */
class WearSplashScreen : Activity() {

    companion object {
        @JvmField var DOMAINNAME: String? = null
        @JvmField var APIPATH: String? = null
        @JvmField var DBPMS_APIPATH: String? = null
        @JvmField var SESSIONTOKEN: String? = null
        @JvmField var FIREBASE_FCMUPDATETOKEN: String? = null
    }

    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    private var mobileDataSharing: MobileDataSharing? = null

    // MobileDataSharing sends this after it saved the user that the phone sent
    private val refreshSplashScreen = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            openDashboardIfLoggedIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_splash_screen)
        userSavedPreferences = UserSavedPreferences(this)
        userSavedPreferences.currentActivity = "WearSplashScreen"
        ContextCompat.registerReceiver(this, refreshSplashScreen, IntentFilter("refresh_splash_screen"), ContextCompat.RECEIVER_NOT_EXPORTED)

        FirebaseApp.initializeApp(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_iot_azure_defaults)
        mFirebaseRemoteConfig.fetch(3600).onSuccessTask { mFirebaseRemoteConfig.activate() }.addOnCompleteListener(this) {
            initializeAPIDomain()
            if (!openDashboardIfLoggedIn()) {
                askPhoneForUser()
            }
        }
    }

    private fun initializeAPIDomain() {
        DOMAINNAME = mFirebaseRemoteConfig.getString("v1_baseURL")
        APIPATH = mFirebaseRemoteConfig.getString("v1_urlPath")
        DBPMS_APIPATH = mFirebaseRemoteConfig.getString("urlPathDBPMS")
        SESSIONTOKEN = mFirebaseRemoteConfig.getString("v1_sessionToken")
        FIREBASE_FCMUPDATETOKEN = ""

        val domainDetails = DomainDetails()
        domainDetails.domainName = DOMAINNAME
        domainDetails.apiPath = APIPATH
        domainDetails.dbpmsApiPath = DBPMS_APIPATH
        domainDetails.sessionTocken = SESSIONTOKEN
        domainDetails.firebaseUpadateFCM = FIREBASE_FCMUPDATETOKEN
        domainDetails.accessTokenUserName = mFirebaseRemoteConfig.getString("v1_session_token_user_name")
        domainDetails.accessTokenPassword = mFirebaseRemoteConfig.getString("v1_session_token_password")
        userSavedPreferences.saveFireBaseData(domainDetails)
    }

    // The phone answers only while one of its WearDataSharing clients is connected
    private fun askPhoneForUser() {
        findViewById<TextView>(R.id.wearSplashMessage).visibility = View.VISIBLE
        mobileDataSharing = MobileDataSharing(this)
        mobileDataSharing!!.sendUserDataToWear("comingFromWearSplashScreen=>UserNotLoggedIn")
    }

    private fun openDashboardIfLoggedIn(): Boolean {
        if (DOMAINNAME == null || userSavedPreferences.userData == null) {
            return false
        }
        // The dashboard reads the saved token at once, so the menu request goes first through
        // NetworkHelper, which fetches and saves a token when none is valid.
        val token = userSavedPreferences.accessToken
        val menu = JsonObject().apply { addProperty(Constants.AUTHENTICATION, ""); addProperty(Constants.USERID, userSavedPreferences.userData.userID) }
        NetworkHelper(this).call(Constants.POST, WebServicesUrl.GET_DRAWER_LIST, hashMapOf(Constants.OAUTH to "${token?.token_type} ${token?.access_token}"),
            menu, Priority.HIGH, "GetDrawerMenu", object : OnNetworkResponse {
                override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
                    startActivity(Intent(this@WearSplashScreen, WearDashboardActivity::class.java))
                    finish()
                }
            })
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(refreshSplashScreen)
        mobileDataSharing?.disconect()
    }
}
