/*
 * Shows a PIN entry screen that checks the typed PIN with a server and then sends the user on to
 * the next screen. onCreate first sets up the device id, preferences and network helper, and only
 * then attaches listeners. Three input paths lead into validatePin, which checks the length before
 * posting: the PIN view's completion callback, the keyboard Done action and the submit button.
 * NetworkHelper returns the result to onNetworkResponse under the "GetPINDetails" tag, which saves
 * the returned PIN record and then either opens the home screen or finishes. Two text links leave
 * instead for password login or PIN generation.
 */
package com.renriza.nucleusapp.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.UserPIN
import com.renriza.nucleusapp.PinView.OtpView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that NetworkHelper can pass request results back to this
 * activity.
 */
class PinVerificationActivity : AppCompatActivity(), OnNetworkResponse {
    var networkHelper: NetworkHelper? = null
    var cd: ConnectionDetector? = null

    private val TAG = "PinVerificationActivity"

    private lateinit var userSavedPreferences: UserSavedPreferences

    /**
     * Holds Settings.Secure.ANDROID_ID, read in getDeviceDetails; postUserPinToServer
     * force-unwraps it, so it must be set before any PIN is submitted.
     */
    private var dDEVICEUNIQUEID: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_verification)

        // Must run before the listener setup, because the handlers read userSavedPreferences, a
        // lateinit field that throws if read before it is assigned.
        getDeviceDetails()
        initVerifyPinComponents()
        submitButtonFunctionality()
    }

    private fun getDeviceDetails() {
        dDEVICEUNIQUEID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        cd = ConnectionDetector(this)

        userSavedPreferences = UserSavedPreferences(this)

        networkHelper = NetworkHelper(this)
    }

    private fun initVerifyPinComponents() {
        // Runs when the OtpView reports that its slots are filled, so the PIN is checked and sent
        // without tapping submit.
        findViewById<OtpView>(R.id.verifyPin).setOtpCompletionListener {
            validatePin()
            hideKeyboard()
        }
    }

    private fun submitButtonFunctionality() {
        findViewById<OtpView>(R.id.verifyPin).setOnEditorActionListener(DoneOnEditorActionListener())

        findViewById<Button>(R.id.l_btn_submit_code).setOnClickListener {
            validatePin()
            hideKeyboard()
        }

        // Forgot-PIN route: copies the stored PIN's fields into a new UserPIN with the
        // forgot-password flag set to true and saves it. It then marks the forget-PIN preference,
        // clears the saved user data and opens LoginActivity with the extra "fromForgotPin" set to
        // "3".
        findViewById<TextView>(R.id.loginWithPassword).setOnClickListener {
            if (userSavedPreferences.getUserPin() != null) {
                val pin = UserPIN()
                pin.setPinValidDays(userSavedPreferences.getUserPin().getPinValidDays())
                pin.setUserName(userSavedPreferences.getUserPin().getUserName())
                pin.setUserEmailId(userSavedPreferences.getUserPin().getUserEmailId())
                pin.setPinState(userSavedPreferences.getUserPin().getPinState())
                pin.setPinCreateDate(userSavedPreferences.getUserPin().getPinCreateDate())
                pin.setUserID(userSavedPreferences.getUserPin().getUserID())
                pin.setPinExpiredDate(userSavedPreferences.getUserPin().getPinExpiredDate())
                pin.setPinExpiredIn(userSavedPreferences.getUserPin().getPinExpiredIn())
                pin.setForgotPassword(true)
                pin.setAlreadyPinCreated(userSavedPreferences.getUserPin().isAlreadyPinCreated())

                userSavedPreferences.saveUserPin(pin)
            }
            userSavedPreferences.setFromForgetPin(true)
            userSavedPreferences.saveUserData(null)

            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("fromForgotPin", "3")
            startActivity(intent)
            finish()
        }

        // This link is made visible after a server message containing "expired" (see
        // onNetworkResponse); tapping it replaces this screen with PinGenerateActivity.
        findViewById<TextView>(R.id.pinGenerateNew).setOnClickListener {
            startActivity(Intent(this, PinGenerateActivity::class.java))
            finish()
        }
    }

    /**
     * Handles the keyboard Done key by hiding the keyboard for that view and validating; returning
     * false for any other action leaves it to default handling.
     */
    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                validatePin()
                return true
            }
            return false
        }
    }

    /**
     * A PIN that is too short shows the fixed error text and sends nothing; a long-enough one
     * hides the error and posts.
     */
    private fun validatePin() {
        if (newPinValidations()) {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
            postUserPinToServer()
        } else {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pinErrorText).text = "Please enter valid pin!"
        }
    }

    /**
     * Counts the characters in the OtpView; for example "123" fails and "1234" passes, and no
     * upper limit is checked here.
     */
    private fun newPinValidations(): Boolean {
        return findViewById<OtpView>(R.id.verifyPin).length() >= 4
    }

    /**
     * Shows the loader before the request; each response branch except the one that opens the home
     * screen hides it again.
     */
    private fun postUserPinToServer() {
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE

        val pin = findViewById<OtpView>(R.id.verifyPin).text.toString()

        val headers = HashMap<String, String>()
        // With a saved token, the header value is the token type, a space, then the access token,
        // so type "Bearer" and token "abc" give "Bearer abc"; without a token a fixed Basic value
        // is sent.
        if (userSavedPreferences.getAccessToken() != null) {
            headers[Constants.OAUTH] = "${userSavedPreferences.getAccessToken().getToken_type()}".plus(" ").plus(userSavedPreferences.getAccessToken().getAccess_token())
        } else {
            headers[Constants.OAUTH] = "Basic Og=="
        }

        val json = JsonObject()

        try {
            json.addProperty(Constants.USERID, userSavedPreferences.getUserData().getUserID())
            json.addProperty(Constants.NEWPIN, pin)
            // These two fixed values go out with every verification request; only USERID, NEWPIN
            // and DEVICEID vary.
            json.addProperty(Constants.OLDPIN, "0")
            json.addProperty(Constants.FLAG, "2")
            json.addProperty(Constants.DEVICEID, dDEVICEUNIQUEID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetPINDetails" comes back to onNetworkResponse, which acts only on that tag.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.PIN_URL, headers, json, Priority.HIGH, "GetPINDetails", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
            when {
                tag == "GetPINDetails" -> {
                    hideKeyboard()
                    // A responseCode of 0 is treated as a completed call; any other code shows the
                    // connectivity message.
                    if (responseCode == 0) {
                        val jsonObject = JSONObject(response)

                        // Success requires responseMessage to equal "Success" exactly; the "data"
                        // object is then parsed by Gson into a UserPIN and saved over the stored
                        // PIN.
                        if (jsonObject.has("responseMessage") && jsonObject.get("responseMessage").toString() == "Success") {
                            val pin: UserPIN = Gson().fromJson(jsonObject.getJSONObject("data").toString(), UserPIN::class.java)
                            userSavedPreferences.saveUserPin(pin)

                            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE

                            // When the flow started at the splash screen, the marker is cleared
                            // and HomeDrawerActivity opens. Otherwise the field and marker are
                            // reset and this screen finishes, revealing the screen beneath it in
                            // the back stack, if any.
                            if (userSavedPreferences.getCurrentActivity() == "SplashScreen") {
                                userSavedPreferences.setCurrentActivity("")
                                startActivity(Intent(this@PinVerificationActivity, HomeDrawerActivity::class.java))
                                finish()
                            } else {
                                findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE

                                findViewById<OtpView>(R.id.verifyPin).setText("")
                                userSavedPreferences.setCurrentActivity("")
                                finish()
                            }
                        } else {
                            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                            findViewById<OtpView>(R.id.verifyPin).setText("")

                            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                            if (jsonObject.has("responseMessage")) {
                                HyperLog.i(TAG, "" + jsonObject.get("responseMessage"))
                                findViewById<TextView>(R.id.pinErrorText).text = jsonObject.get("responseMessage").toString()
                            } else {
                                HyperLog.i(TAG, "Something went wrong, please try again.")
                                findViewById<TextView>(R.id.pinErrorText).text = "Something went wrong, please try again."
                            }
                            // The match on "expired" is case-sensitive; only a message containing
                            // that exact text reveals the generate-new-PIN link.
                            if (jsonObject.has("responseMessage") && jsonObject.get("responseMessage").toString().contains("expired")) {
                                findViewById<TextView>(R.id.pinGenerateNew).visibility = View.VISIBLE
                            }
                        }
                    } else {
                        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                        findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                        HyperLog.i(TAG, "Something went wrong, please try again. Please check your internet Connections")
                        findViewById<TextView>(R.id.pinErrorText).text = "Something went wrong, please try again. Please check your internet Connections"
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures land here, such as a body that is not JSON or a success reply without
            // a "data" object; the loader is hidden and the generic message is shown.
            HyperLog.i(TAG, "Something went wrong, please try again.$e")
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pinErrorText).text = "Something went wrong, please try again."
        }
    }

    /**
     * Uses the window's decor view token, so the keyboard closes no matter which view holds focus.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Because super is not called, the back press does not finish the activity; the screen is left
     * through a verified PIN or one of the two links.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

}
