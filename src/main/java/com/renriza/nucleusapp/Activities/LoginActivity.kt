/*
 * Drives the login screen. It loads API settings from Firebase Remote Config, keeps an OAuth
 * access token fresh, sends the typed credentials with device details to the login endpoint, and
 * routes the user on to the PIN or home screen. Control starts in onCreate, which starts an
 * asynchronous config fetch. Activation of that config calls InitializeAPIDomain, which saves the
 * settings and starts a one-minute timer that renews the token. The submit button runs
 * postUserLoginDetailsToServer, either directly or after getAccessToken1 first gets a token. Every
 * reply comes back through onNetworkResponse, which tells requests apart by their tag string.
 */
package com.renriza.nucleusapp.Activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.common.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Model.AccessToken
import com.renriza.nucleusapp.Model.DomainDetails
import com.renriza.nucleusapp.Model.User
import com.renriza.nucleusapp.Model.UserWearModel
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WearDataSharingHelper.WearDataSharing
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import com.nttdataips.sharetowear.TeleportClient

import es.dmoral.toasty.Toasty

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class LoginActivity : AppCompatActivity(), OnNetworkResponse {

    /**
     * Log tag used for the HyperLog entries written in onNetworkResponse.
     */
    private val TAG = "LoginActivity"
    /**
     * Created in initComponents; almost every method dereferences it with !!, so initComponents
     * must run before any of them.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Shown by postUserLoginDetailsToServer and dismissed either in onNetworkResponse or when
     * getAccessToken1 fails to get a token.
     */
    var pDialog: Dialog? = null
    var cd: ConnectionDetector? = null
    /**
     * Set by updateRemoteConfig; getAccessToken and getDBPMSAccessToken read endpoint and
     * credential strings from it.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var mTeleportClient: TeleportClient? = null
    private var edtPassword: EditText? = null
    private var l_Ed_EmailId: EditText? = null

    /**
     * Handler and runnable for the repeating token-expiry check; onDestroy uses both to cancel it.
     */
    var someHandler: Handler? = null
    var someRunnable:Runnable? = null

    /**
     * Device fields below are filled by getDeviceDetails and copied into the login request body.
     */
    private var dMODEL: String? = null
    private var dDEVICE: String? = null
    /**
     * Holds the secure ANDROID_ID, which the login body sends under both the device-unique-id key
     * and the device-id key.
     */
    private var dDEVICEUNIQUEID: String? = null
    private var dDEVICEID:String? = null
    private var dMANUFACTURER:String? = null
    private var dPLATFORMTYPE: String? = null
    private var dOSVERSION:String? = null
    private var dSERIAL: String? = null
    private var dPRODUCT: String? = null
    private var sIPAddress: String? = null
    /**
     * FCM registration id read from the "ah_firebase" preferences, or an empty string when none is
     * stored.
     */
    private var dFcmID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The config fetch is asynchronous, so the domain settings and the refresh timer are set
        // up later, in its completion callback, not here.
        updateRemoteConfig()
        wearComunicationComponents()
        // Must come before the access-token check below, because it creates userSavedPreferences.
        initComponents()
        getDeviceDetails()
        // A token is fetched only when none is saved or when CommonHelper reports a negative
        // remaining time for it; getexpires() must be non-null on a saved token.
        if (userSavedPreferences!!.accessToken != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!)!!>=0) {
            // Saved access token is still valid
        }else{
            getAccessToken()
        }
    }

    fun updateRemoteConfig() {
        // Get Remote Config instance.
        FirebaseApp.initializeApp(this)
        // Builder settings are left at their defaults, so only the interval passed to fetch below
        // controls caching.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        // Set Remote Config Settings.
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        // 3600 is the cache age in seconds: values fetched within the last hour are reused instead
        // of asking the server again.
        mFirebaseRemoteConfig!!.fetch(3600)
            .addOnCompleteListener(this, OnCompleteListener<Void> { task ->
                if (task.isSuccessful) {
                    // Activation makes the fetched values visible to getString, so
                    // InitializeAPIDomain runs only after it finishes and reads the new values.
                    mFirebaseRemoteConfig!!.activate()
                        .addOnCompleteListener(this) { InitializeAPIDomain() }
                } else {
                    // On a failed fetch, InitializeAPIDomain never runs, so neither the saved
                    // domain settings nor the refresh timer are updated on this launch.
                    Toast.makeText(this@LoginActivity, "Fetch Failed", Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun bindSessionExpiredTime(){
        // Checks the saved token once a minute and renews it when fewer than 5 minutes remain or
        // when no token is saved.
        someRunnable = object : Runnable {
            override fun run() {
                if(userSavedPreferences!!.accessToken != null){
                    // Uses the local findSessionExpiredTime, which returns whole minutes and
                    // returns 0 when the expiry string fails to parse.
                    val remainingMinutes = findSessionExpiredTime(userSavedPreferences!!.accessToken!!.getexpires()!!).toString()
                    Log.d("Token Expired Time: ",""+remainingMinutes)
                    // Worked values: 4 minutes left triggers a refresh, 5 does not, and an expired
                    // or unparsable time (0 or less) also triggers one.
                    if(5 > Integer.parseInt(remainingMinutes)){
                        Log.d("Fetching Access Token: ",""+remainingMinutes)
                        getAccessToken()
                    }
                }
                else
                    getAccessToken()
                // Re-posts itself every 59 seconds on both branches, so the loop only stops when
                // onDestroy removes the callback.
                someHandler!!.postDelayed(this, (59000).toLong())
            }
        }
        // Runs on the main looper; the Ion requests it starts are asynchronous and do not block
        // the UI thread.
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    private fun InitializeAPIDomain() {
        // Copies the activated Remote Config strings into static SplashScreen fields, where other
        // screens read them, and then saves the same values through UserSavedPreferences.
        SplashScreen.DOMAINNAME = mFirebaseRemoteConfig!!.getString("v1_baseURL")
        SplashScreen.APIPATH = mFirebaseRemoteConfig!!.getString("v1_urlPath")
        SplashScreen.DBPMS_APIPATH = mFirebaseRemoteConfig!!.getString("urlPathDBPMS")
        SplashScreen.SESSIONTOKEN = mFirebaseRemoteConfig!!.getString("v1_sessionToken")
        SplashScreen.ACCESSTOKEN_USERNAME = mFirebaseRemoteConfig!!.getString("v1_session_token_user_name")
        SplashScreen.ACCESSTOKEN_PASSWORD = mFirebaseRemoteConfig!!.getString("v1_session_token_password")
        // The FCM update value is always stored empty here rather than read from config.
        SplashScreen.FIREBASE_FCMUPDATETOKEN = ""
        SplashScreen.FIREBASE_NOTIFICATIONSTATUS =
            mFirebaseRemoteConfig!!.getString("updateNotificationStatus")
        SplashScreen.FIREBASE_APPUPDATECOUNT = mFirebaseRemoteConfig!!.getString("app_update_later_count")
        SplashScreen.FIREBASE_APPUPDATEMESSAGE = mFirebaseRemoteConfig!!.getString("android_app_update_message")
        SplashScreen.FIREBASE_APPFORCEUPDATE = mFirebaseRemoteConfig!!.getString("android_app_force_update")
        SplashScreen.FIREBASE_APPVERSIONCODE = mFirebaseRemoteConfig!!.getString("android_app_version")
        SplashScreen.FIREBASE_DRAWERMENURFRESH = mFirebaseRemoteConfig!!.getString("drawer_menu_refresh")
        SplashScreen.FIREBASE_SIMULATOR_DATA = mFirebaseRemoteConfig!!.getString("notification_simulation_data")

        val domainDetails = DomainDetails()
        domainDetails.domainName = SplashScreen.DOMAINNAME
        domainDetails.apiPath = SplashScreen.APIPATH
        domainDetails.dbpmsApiPath = SplashScreen.DBPMS_APIPATH
        domainDetails.sessionTocken = SplashScreen.SESSIONTOKEN
        domainDetails.firebaseUpadateFCM = SplashScreen.FIREBASE_FCMUPDATETOKEN
        domainDetails.upadateNotificationStatus = SplashScreen.FIREBASE_NOTIFICATIONSTATUS
        domainDetails.accessTokenUserName = SplashScreen.ACCESSTOKEN_USERNAME
        domainDetails.accessTokenPassword = SplashScreen.ACCESSTOKEN_PASSWORD
        // Fetch time is recorded on a 12-hour clock with an AM/PM marker, in the device's default
        // time zone.
        val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a",Locale.US)
        val currentDate = sdf.format(Calendar.getInstance().time)
        domainDetails.last_fetching_frm_firebase = currentDate
        domainDetails.app_update_later_count = SplashScreen.FIREBASE_APPUPDATECOUNT
        domainDetails.android_app_update_message = SplashScreen.FIREBASE_APPUPDATEMESSAGE
        domainDetails.android_app_force_update = SplashScreen.FIREBASE_APPFORCEUPDATE
        domainDetails.android_app_version = SplashScreen.FIREBASE_APPVERSIONCODE
        domainDetails.drawer_menu_refresh = SplashScreen.FIREBASE_DRAWERMENURFRESH
        // The user's postpone counter is reset to "0" each time the config is applied; the
        // build-version field is a fixed literal.
        domainDetails.user_update_later_count = "0"
        domainDetails.notification_simulation_data = SplashScreen.FIREBASE_SIMULATOR_DATA
        domainDetails.app_update_build_version = "16"

        // getAccessToken1 later reads the token user name and password from this saved copy, so a
        // login without a token depends on this save having happened.
        userSavedPreferences!!.saveFireBaseData(domainDetails)
        // The refresh timer starts only after a successful fetch and activation.
        bindSessionExpiredTime()
    }

    /**
     * Returns whole minutes from now until the expiry time; the value is negative once the token
     * has expired, and 0 on a parse error.
     */
    private fun findSessionExpiredTime(expiredTime:String):Long{
        var timeDifference:Long = 0
        try {

            // The expiry time is given in UTC
            val formatter =
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            // The expiry string is read as UTC, and then written out in the device's local zone so
            // it can be compared with a local "now".
            val value: Date = formatter.parse(expiredTime) as Date

            val dateFormatter =
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US) //this format changeable
            dateFormatter.timeZone = TimeZone.getDefault()
            val dt: String = dateFormatter.format(value)

            // Create Date object
            // parse the string into Date object
            val formatCurrentDate = SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US)
            val curFormatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.US)
            val curDate = formatCurrentDate.parse(curFormatter.format(Date()))

            // The expiry string is parsed back in the same default zone, so date1 is the exact
            // expiry instant; date2 is the current time with milliseconds dropped.
            val date1: Date = curFormatter.parse(dt)
            //d2 is next string and converted to date object
            val date2: Date = curFormatter.parse(curFormatter.format(curDate))

            // in milliseconds
            val diff = date1.time - date2.time

            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            // Total minutes left
            timeDifference = diff / 60 / 1000
            Log.i("===== Remaining Minutes", " :: \$min")

        }
        catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
        return timeDifference
    }

    private fun wearComunicationComponents() {
        mTeleportClient = TeleportClient(this)
    }

    private fun initComponents() {
        l_Ed_EmailId = findViewById(R.id.l_Ed_EmailId)
        edtPassword = findViewById(R.id.l_Ed_Password)
        // The keyboard Done key validates and posts the login but does not refresh the device
        // details or send the wear message; it relies on the device fields that onCreate already
        // filled.
        edtPassword!!.setOnEditorActionListener(DoneOnEditorActionListener())

        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        val l_btn_submit: MaterialButton = findViewById(R.id.l_btn_submit)
        // Each tap re-reads the device details and tries to log in. It also sends the wear
        // start-activity message, whether or not the credentials pass validation.
        l_btn_submit.setOnClickListener {
            getDeviceDetails()
            validateCredentials()
            sendRequestToOpenActivity()
        }
        networkHelper = NetworkHelper(this)
    }

    /**
     * Handles the Done action on the password field so that the login can be submitted without
     * tapping the button.
     */
    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard before validation, so the toast or progress dialog is
                // not covered.
                imm.hideSoftInputFromWindow(v.windowToken, 0)


                validateCredentials()


                // Returning true consumes the Done action; for any other action it returns false,
                // so the system handles it as usual.
                return true
            }
            return false
        }
    }

    /**
     * Gathers device identity, IP address and FCM id into fields for the login body; any exception
     * is printed and leaves the fields at their earlier values.
     */
    private fun getDeviceDetails() {
        try {
            dMODEL = Build.MODEL
            dDEVICE = Build.DEVICE
            dDEVICEID = Build.ID
            dMANUFACTURER = Build.MANUFACTURER
            dPLATFORMTYPE = "Android"
            // BASE_OS exists only from API 23 (M) on, so older devices report the literal
            // "Android".
            dOSVERSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Build.VERSION.BASE_OS
            } else {
                "Android"
            }
            dSERIAL = Build.SERIAL
            dPRODUCT = Build.PRODUCT
            dDEVICEUNIQUEID =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                sIPAddress = CommonHelper.getIPAddress(true)

            val prefs: SharedPreferences = applicationContext.getSharedPreferences(
                "ah_firebase",
                0
            ) // 0 - for private mode
            // Reads with a "null" string default so the debug log's !! cannot fail; the separate
            // null-default read decides whether a stored id exists.
            val refreshedToken = prefs.getString("regId", "null")
            Log.d("token", refreshedToken!!)
            if (prefs.getString("regId", null) != null) {
                dFcmID = prefs.getString("regId","null")
            }
            else {
                dFcmID = ""
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the login only when the email and password each have at least 3 characters and a
     * connection is present; for example, "ab" is rejected with the credentials error.
     */
    fun validateCredentials() {
        val emailId = l_Ed_EmailId!!.text.toString()
        val emailIdTrims = l_Ed_EmailId!!.text.toString()
        val password = edtPassword!!.text.toString()
        if (emailId.length > 2 && password.length > 2 && emailIdTrims.length > 2) {
            // The connection check runs before any dialog or request is created, so when offline
            // only a toast is shown.
            if (cd!!.isConnectedToInternet) {
                postUserLoginDetailsToServer()
            } else {
                Toasty.error(
                    applicationContext,
                    R.string.error_nointernetconnection,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toasty.error(
                applicationContext,
                R.string.error_usercredentials,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun postUserLoginDetailsToServer() {
        // The dialog stays open until onNetworkResponse, or a token failure in getAccessToken1,
        // dismisses it.
        pDialog = this@LoginActivity.let { CustomProgressDialog.showCustomDialog(it) }
        pDialog!!.show()
        // Creation time is sent with milliseconds and a numeric zone offset such as +0000.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",Locale.US)
        val date = Date()
        println(formatter.format(date))
        val map = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            // Header value is the saved token type, a space, and then the access token.
            map[Constants.OAUTH] =
                    userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        } else {
            // Without a saved token, a fixed Basic header is used; in that case getAccessToken1
            // replaces it anyway before the post.
            map[Constants.OAUTH] = "Basic Og=="
        }
        val postParams = JsonObject()
        try {
            postParams.addProperty(Constants.EMAIL, l_Ed_EmailId!!.text.toString())
            // The same email text is sent as both the email and the username.
            postParams.addProperty(Constants.USERNAME, l_Ed_EmailId!!.text.toString())
            postParams.addProperty(Constants.PASSWORD, edtPassword!!.text.toString())
            // Each device field must be non-null here, because !! throws on null and only
            // JSONException is caught; getDeviceDetails on each click fills them.
            postParams.addProperty(Constants.DEVICEUNIQUEID, dDEVICEUNIQUEID!!)
            postParams.addProperty(Constants.PLATFORMTYPE, dPLATFORMTYPE!!)
            postParams.addProperty(Constants.DEVICEOSVERSION, dOSVERSION!!)
            postParams.addProperty(Constants.DEVICEMODEL, dMODEL!!)
            postParams.addProperty(Constants.DEVICESERIAL, dSERIAL!!)
            postParams.addProperty(Constants.DEVICEMANUFACTURER, dMANUFACTURER!!)
            postParams.addProperty(Constants.CREATEDDATE, formatter.format(date))
            postParams.addProperty(Constants.DEVICEID, dDEVICEUNIQUEID!!)
            postParams.addProperty(Constants.USERIP, sIPAddress!!)
            postParams.addProperty(Constants.FCMID, dFcmID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The serialized request body is stored before sending, so it is saved even when the
        // request later fails.
        userSavedPreferences!!.saveLoginData = postParams.toString()
        // Without a saved token, one is fetched first and the login is posted from that callback;
        // otherwise the login is posted at once. Both paths reply with tag "GetLoginDetails".
        if (userSavedPreferences!!.accessToken == null) {
            getAccessToken1(
                Constants.POST,
                WebServicesUrlHelper.LOGIN_URL,
                map,
                postParams,
                Priority.IMMEDIATE,
                "GetLoginDetails",
                this
            )
        } else {
            networkHelper!!.postLogin(
                Constants.POST,
                WebServicesUrlHelper.LOGIN_URL,
                map,
                postParams,
                Priority.IMMEDIATE,
                "GetLoginDetails",
                this
            )
        }

    }
    // Get Access Token
    private fun getAccessToken() {
        // Password-grant token request to the session-token URL from Remote Config, form-encoded,
        // using the config's user name and password.
        Ion.with(this)
            .load(mFirebaseRemoteConfig!!.getString("v1_sessionToken"))
            .setHeader(Constants.OAUTH, "Basic Og==")
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .setBodyParameter(Constants.GRANTTYPE, "password")
            .setBodyParameter(Constants.UNAME,
                mFirebaseRemoteConfig!!.getString("v1_session_token_user_name"))
            .setBodyParameter(Constants.PSWD,
                mFirebaseRemoteConfig!!.getString("v1_session_token_password"))
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    e.printStackTrace()
                } else {
                    if (result != null){
                        // A body containing "incorrect" or an HTML doctype counts as a failed
                        // token request, and only a log entry is written.
                        if(result.contains("incorrect") || result.contains("<!DOCTYPE html>")){
                            Log.e("  Error Request Tag  :", "Session Token Failed")
                        }
                        else {
                            val accessToken = Gson().fromJson(
                                result.toString(),
                                AccessToken::class.java
                            )
                            // The ".expires" and ".issued" values are read from the raw JSON and
                            // set on the Gson-built token through their setters.
                            val jso = JSONObject(result.toString())
                            val expires = jso.getString(".expires")
                            accessToken.setexpires(expires)
                            val issued = jso.getString(".issued")
                            accessToken.setissued(issued)
                            // The saved token is what the refresh timer and the login header read
                            // from then on.
                            userSavedPreferences!!.saveAccessToken(accessToken)
                            val headerParams = HashMap<String, String>()
                            headerParams[Constants.OAUTH] =
                                userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
                            Log.e("  Session Token  :", "Session Token Received")
                            // A successful main token is followed by the DBPMS token request, so
                            // both tokens are renewed together.
                            getDBPMSAccessToken()
                        }
                    }
                }
            }
    }

    /**
     * Fetches a token and then posts the login with it; it is used when the user submits while no
     * token is saved.
     */
    private fun getAccessToken1(
        callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject,
        priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse
    ) {
        // Endpoint comes from WebServicesUrlHelper, and credentials come from the saved
        // fireBaseData; both !! throw if InitializeAPIDomain never saved that data.
        Ion.with(this)
            .load(WebServicesUrlHelper.GETACCESSTOKEN)
            .setHeader(Constants.OAUTH, "Basic Og==")
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .setBodyParameter(Constants.GRANTTYPE, "password")
            .setBodyParameter(Constants.UNAME, userSavedPreferences!!.fireBaseData!!.accessTokenUserName!!)
            .setBodyParameter(Constants.PSWD, userSavedPreferences!!.fireBaseData!!.accessTokenPassword!!)
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    e.printStackTrace()
                    // Network errors and rejected token replies both close the progress dialog and
                    // show the timeout message, so the screen is not left blocked.
                    pDialog?.dismiss()
                    Toast.makeText(this,resources.getString(R.string.error_timeout),Toast.LENGTH_SHORT).show()
                } else {
                    if (result != null) {
                        if(result.contains("incorrect") || result.contains("<!DOCTYPE html>")){
                            Log.e("  Error Request Tag  :", "Session Token Failed")
                            pDialog?.dismiss()
                            Toast.makeText(this,resources.getString(R.string.error_timeout),Toast.LENGTH_SHORT).show()
                        }
                        else {

                            val accessToken = Gson().fromJson(
                                result.toString(),
                                AccessToken::class.java
                            )
                            val jso = JSONObject(result.toString())
                            val expires = jso.getString(".expires")
                            accessToken.setexpires(expires)
                            val issued = jso.getString(".issued")
                            accessToken.setissued(issued)
                            userSavedPreferences!!.saveAccessToken(accessToken)
                            val tokenHeaderParams = HashMap<String, String>()
                            tokenHeaderParams[Constants.OAUTH] =
                                userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
                            Log.e(
                                "  Session Token  :",
                                "Session Token Received"
                            )

                            // Posts the login with the new token header and the body built by
                            // postUserLoginDetailsToServer; the reply arrives in
                            // onNetworkResponse.
                            networkHelper!!.postLogin(
                                Constants.POST,
                                WebServicesUrlHelper.LOGIN_URL,
                                tokenHeaderParams,
                                params,
                                Priority.IMMEDIATE,
                                "GetLoginDetails",
                                this
                            )
                        }
                    }
                }
            }
    }

    /**
     * Same token flow as getAccessToken, but against the DBPMS token endpoint with the dbpms
     * config credentials; the result is stored as the separate DBPMS token.
     */
    private fun getDBPMSAccessToken() {
        Ion.with(this)
            .load(WebServicesUrlHelper.GETDBPMSACCESSTOKEN)
            .setHeader(Constants.OAUTH, "Basic Og==")
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .setBodyParameter(Constants.GRANTTYPE, "password")
            .setBodyParameter(Constants.UNAME, mFirebaseRemoteConfig!!.getString("dbpms_token_user_name"))
            .setBodyParameter(Constants.PSWD, mFirebaseRemoteConfig!!.getString("dbpms_token_password"))
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    e.printStackTrace()
                } else {
                    if (result != null) {
                        if(result.contains("incorrect") || result.contains("<!DOCTYPE html>")){
                            Log.e("  Error Request Tag  :", "Session Token Failed")
                        }
                        else {
                            val accessToken = Gson().fromJson(
                                result.toString(),
                                AccessToken::class.java
                            )
                            val jso = JSONObject(result.toString())
                            val expires = jso.getString(".expires")
                            accessToken.setexpires(expires)
                            val issued = jso.getString(".issued")
                            accessToken.setissued(issued)
                            // Stored apart from the main access token, so the header and the
                            // refresh checks that use the main token are not affected.
                            userSavedPreferences!!.saveDBPMSAccessToken(accessToken)
                            val headerParams = HashMap<String, String>()
                            headerParams[Constants.OAUTH] =
                                userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
                            Log.e(
                                "  Session Token  :",
                                "Session Token Received"
                            )

                        }
                    }
                }
            }
    }

    /**
     * Posts an empty JSON body to the DBPMS login URL; its reply comes back to onNetworkResponse
     * with tag "GetDBPMSLoginDetails".
     */
    private fun postDBPMSUserLoginDetailsToServer() {
        val headerParams = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headerParams[Constants.OAUTH] =
                userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        } else {
            // Without a saved token, only a zero Content-Length header is sent, with no
            // authorization.
            headerParams["Content-Length"] = "0"
        }
        val postParam = JsonObject()
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.DBPMS_LOGIN_URL,
            headerParams,
            postParam,
            Priority.HIGH,
            "GetDBPMSLoginDetails",
            this
        )
    }


    /**
     * Single callback for every NetworkHelper request from this screen; the tag string chooses the
     * handling, and any uncaught exception ends in the timeout toast.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (pDialog != null) {
            pDialog!!.dismiss()
        }
        Timber.d("Login Activity Response: $response")
        Timber.d(tag)
        try {
            // Any code other than NetworkHelper's success value shows the raw response text as a
            // toast.
            if (responseCode == networkHelper!!.responseSuccess) {
                if (tag == "GetLoginDetails") {
                    // The login body is parsed only when responseCode is 0; any other code that
                    // equals the success value shows the timeout error instead.
                    if (responseCode != 0) {
                        HyperLog.i(TAG, "" +resources.getString(R.string.error_timeout))
                        Toasty.error(this,resources.getString(R.string.error_timeout),Toast.LENGTH_SHORT,true).show()
                    } else {
                        try {
                            val json = JSONObject(response)
                            // Success needs a "responseStatus" key whose value is anything but
                            // "Failed"; a missing key falls through to the error messages.
                            if (json.has("responseStatus") && json["responseStatus"].toString() !="Failed") {
                                var setPinStatus = false
                                try {
                                    // The user id comes from data.UserID, while Authentication is
                                    // read from the top level of the reply, not from "data".
                                    userSavedPreferences!!.userId =
                                        json.getJSONObject("data")["UserID"].toString()
                                    val gson = Gson()
                                    val user = gson.fromJson(
                                        json.getJSONObject("data").toString(),
                                        User::class.java
                                    )
                                    user.authentication = (json["Authentication"].toString())
                                    userSavedPreferences!!.saveUserData(user)
                                    // Resets the business map selection and sets the dashboard
                                    // start fragment, so every new login starts from the same
                                    // screen state.
                                    UserSavedPreferences(this).setBusinessMapId("")
                                    userSavedPreferences!!.setDashboardCurrentFragment("CommandCenter")
                                    // DBPMS user and client ids are set to "1" here and also in
                                    // the DBPMS reply branch.
                                    userSavedPreferences!!.setDBPMSUserId("1")
                                    userSavedPreferences!!.setDBPMSClientId("1")
                                    val userWearModel = UserWearModel()
                                    userWearModel.Authentication = user.authentication
                                    // Sends the saved user JSON to the wearable right after it is
                                    // stored, so the watch gets the same data.
                                    sendUserDataToWear()
                                    Toast.makeText(this,resources.getString(R.string.success_login_message),Toast.LENGTH_SHORT).show()
                                     // The comparison is true only when PinState arrives as the
                                     // JSON string "0"; a numeric 0 is an Integer and does not
                                     // match.
                                     setPinStatus = json.getJSONObject("data")["PinState"] == "0"

                                } catch (e: Exception) {
                                    // Any failure while storing the user shows the exception text
                                    // and returns without navigating away.
                                    Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show()
                                    return
                                }
                                try {
                                    // The PIN-setup case is checked first, so a user without a PIN
                                    // goes to PinGenerateActivity even when a forgot-PIN extra is
                                    // present.
                                    if (setPinStatus) {
                                        val pinGenerateIntent =
                                            Intent(this, PinGenerateActivity::class.java)
                                        pinGenerateIntent.putExtra("fromForgotPin", "0")
                                        startActivity(pinGenerateIntent)
                                        finish()
                                        return
                                    }
                                    // When this screen was opened with fromForgotPin "3", the user
                                    // goes back to PIN generation in that mode, and the forgot-PIN
                                    // flag is cleared.
                                    if (intent.getStringExtra("fromForgotPin") != null && intent.getStringExtra("fromForgotPin") == "3"
                                    ) {
                                        val pinGenerateIntent =
                                            Intent(this, PinGenerateActivity::class.java)
                                        pinGenerateIntent.putExtra("fromForgotPin", "3")
                                        startActivity(pinGenerateIntent)
                                        finish()
                                        userSavedPreferences!!.setFromForgetPin(false)
                                        return
                                    }
                                    // PinState "1" and every other remaining value both open
                                    // HomeDrawerActivity, and this screen finishes.
                                    if (json.getJSONObject("data")["PinState"] == "1") {
                                        val nextIntent =
                                            Intent(this, HomeDrawerActivity::class.java)

                                        startActivity(nextIntent)
                                        finish()
                                        return
                                    }
                                    val nextIntent = Intent(this, HomeDrawerActivity::class.java)

                                    startActivity(nextIntent)
                                    finish()
                                } catch (e: Exception) {
                                    Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // A failed status that carries a "Message" key shows the timeout
                                // text; one without it shows the credentials error.
                                if (json.has("Message")) {
                                    HyperLog.i(TAG, "" +resources.getString(R.string.error_timeout))
                                    Toast.makeText(
                                        this,
                                        resources.getString(R.string.error_timeout),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    try{
                                        Toast.makeText(this,resources.getString(R.string.error_usercredentials),Toast.LENGTH_SHORT).show()
                                        HyperLog.i(TAG, "" +resources.getString(R.string.error_usercredentials))
                                    } catch (e: Exception) {
                                        Toast.makeText(this,resources.getString(R.string.error_usercredentials),Toast.LENGTH_SHORT).show()
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this,resources.getString(R.string.error_timeout),Toast.LENGTH_SHORT).show()
                        }
                    }
                } else if (responseCode == 1 && tag == "GetDBPMSLoginDetails") {
                    if (pDialog != null) {
                        pDialog!!.dismiss()
                    }
                    userSavedPreferences!!.setDBPMSUserId("1")
                    userSavedPreferences!!.setDBPMSClientId("1")
                }
            } else {
                Toast.makeText(this,response,Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this,resources.getString(R.string.error_timeout),Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendUserDataToWear() {
        val dataSharing = WearDataSharing(this)
        val gson = Gson()
        // The message is the "comingFromMobileLoginActivity=>" prefix followed by the saved user
        // serialized as JSON.
        dataSharing.sendUserDataToWear("comingFromMobileLoginActivity=>" + gson.toJson(userSavedPreferences!!.userData))
    }

    override fun onDestroy() {
        // Removes the pending runnable so the 59-second refresh loop stops and no longer refers to
        // this destroyed activity.
        if (someRunnable != null) someHandler?.removeCallbacks(someRunnable!!)
        super.onDestroy()
    }

    private fun sendRequestToOpenActivity() {
        val dataSharing = WearDataSharing(this)
        // Sends a fixed start-activity message to the wearable on every submit tap.
        dataSharing.sendStartActivityMessage("comingFromMobileLoginActivity=>clickedFromLoginScreen")
    }



}
