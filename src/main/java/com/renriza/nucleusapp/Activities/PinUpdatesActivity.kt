/*
 * Lets a user change an existing PIN by entering the old, new and confirm PINs in three OtpView
 * fields. bindDetails, run first from onCreate, fills the device ID, preferences and network
 * helper that later code uses with !!, and writes the expiry banner from the stored PIN. A submit
 * tap runs five checks in order and posts the old and new PIN with flag "1" to the same endpoint
 * and tag as PinGenerateActivity. The reply arrives through onNetworkResponse; on "Success" the
 * returned UserPIN is stored and the activity finishes, otherwise the server's message is shown in
 * the shared error view.
 */
package com.renriza.nucleusapp.Activities

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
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

class PinUpdatesActivity : AppCompatActivity(), OnNetworkResponse {
    private val TAG = "PinUpdatesActivity"
    var cd: ConnectionDetector? = null

    private var dDEVICEUNIQUEID: String? = null

    private var userSavedPreferences: UserSavedPreferences? = null

    var networkHelper: NetworkHelper? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_update_pin)
        bindDetails()
        initConfirmPinComponents()
        submitButtonFunctionality()
    }

    private fun bindDetails() {
        this.dDEVICEUNIQUEID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        this.cd = ConnectionDetector(this)
        this.userSavedPreferences = UserSavedPreferences(this)
        this.networkHelper = NetworkHelper(this)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val userSavedPreferences = this.userSavedPreferences
        // The specific banner is used only when a stored PIN exists and its pinExpiredIn is
        // neither null nor empty; e.g. "Expires in 3 days" becomes "Expires in 3 days, update your
        // secure PIN". Any missing piece falls through to the generic text below.
        if (userSavedPreferences!!.userPin != null) {
            val userSavedPreferences2 = this.userSavedPreferences
            if (userSavedPreferences2!!.userPin.pinExpiredIn != null) {
                val userSavedPreferences3 = this.userSavedPreferences
                if (userSavedPreferences3!!.userPin.pinExpiredIn != "") {
                    val textView = findViewById<TextView>(R.id.myPinExpiredIn)
                    val userSavedPreferences4 = this.userSavedPreferences
                    textView.setText(userSavedPreferences4!!.userPin.pinExpiredIn + ", update your secure PIN")
                    return
                }
            }
        }
        findViewById<TextView>(R.id.myPinExpiredIn).setText("Please update your secure PIN")
    }

    /**
     * Completing the confirm field clicks the submit button in code, so the same validation chain
     * runs as for a tap.
     */
    private fun initConfirmPinComponents() {
        (findViewById(R.id.confirmPin) as OtpView).setOtpCompletionListener { findViewById<Button>(R.id.l_btn_submit_code).performClick() }
    }

    private fun submitButtonFunctionality() {
        (findViewById(R.id.l_btn_submit_code) as Button).setOnClickListener {
            // The keyboard is hidden on every tap, whether or not the checks pass.
            hideKeyboard()
            // The first failing check sets the only message shown; e.g. old, new and confirm all
            // "1234" pass the first four checks and fail the last with the "should not same" text.
            if (oldPinValidations()) {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                if (newPinValidations()) {
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                    if (confirmPinValidations()) {
                        findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                        if (newAndConfirmPinMatched()) {
                            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                            if (newAndOldPinMatched()) {
                                findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                                postUserPinToServer()
                                return@setOnClickListener
                            }
                            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                            (findViewById<TextView>(R.id.pinErrorText)).text = "Old pin and new pin should not same"
                            return@setOnClickListener
                        }
                        findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                        (findViewById<TextView>(R.id.pinErrorText)).text = "New pin and confirm pin not matched!"
                        return@setOnClickListener
                    }
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                    (findViewById<TextView>(R.id.pinErrorText)).text = "Please enter valid confirm pin!"
                    return@setOnClickListener
                }
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.pinErrorText)).text = "Please enter valid new pin!"
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.pinErrorText)).text = "Please enter valid old pin!"
        }
    }

    private fun oldPinValidations(): Boolean {
        // The old PIN is checked only for length, so "0000" is accepted here while it is refused
        // as a new PIN.
        return (findViewById(R.id.oldPin) as OtpView).length() >= 4
    }

    private fun newPinValidations(): Boolean {
        return (findViewById(R.id.newPin) as OtpView).length() >= 4 && (findViewById(R.id.newPin) as OtpView).text.toString() != "0000"
    }

    private fun confirmPinValidations(): Boolean {
        return (findViewById(R.id.confirmPin) as OtpView).length() >= 4
    }

    private fun newAndConfirmPinMatched(): Boolean {
        return (findViewById(R.id.newPin) as OtpView).text.toString() == (findViewById(R.id.confirmPin) as OtpView).text.toString()
    }

    /**
     * Returns true when the new and old PINs differ, which is the passing case in the submit
     * chain.
     */
    private fun newAndOldPinMatched(): Boolean {
        return (findViewById(R.id.newPin) as OtpView).text.toString() != (findViewById(R.id.oldPin) as OtpView).text.toString()
    }

    private fun postUserPinToServer() {
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
        val newPin = (findViewById(R.id.newPin) as OtpView).text.toString()
        val oldPin = (findViewById(R.id.oldPin) as OtpView).text.toString()
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        val userSavedPreferences = this.userSavedPreferences
        if (userSavedPreferences!!.accessToken != null) {
            val oAUTH = Constants.OAUTH
            val token_type = userSavedPreferences!!.accessToken.token_type
            // Same header rule as in PinGenerateActivity: token_type, a space, then access_token,
            // or the fixed Basic value when no token is stored.
            hashMap[oAUTH] = token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        } else {
            hashMap[Constants.OAUTH] = "Basic Og=="
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            jsonObject.addProperty(Constants.NEWPIN, newPin)
            jsonObject.addProperty(Constants.OLDPIN, oldPin)
            // Constant "1" here, while PinGenerateActivity sends "0" or "3" from its own flow.
            jsonObject.addProperty(Constants.FLAG, "1")
            jsonObject.addProperty(Constants.DEVICEID, this.dDEVICEUNIQUEID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The loader shown above stays up until a "GetPINDetails" reply reaches onNetworkResponse.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.PIN_URL, hashMap, jsonObject, Priority.HIGH, "GetPINDetails", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (tag != "GetPINDetails") {
            return
        }
        // The loader is hidden for every reply with this tag before the code is examined.
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
        // A nonzero code only hides the loader; no message is shown and the fields keep their
        // values.
        if (responseCode == 0) {
            val responseObject: JSONObject = JSONObject(response)
            if (responseObject.get("responseMessage").toString() == "Success") {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                val userPin = Gson().fromJson(responseObject.getJSONObject("data").toString(), UserPIN::class.java)
                val userSavedPreferences = this.userSavedPreferences
                userSavedPreferences!!.saveUserPin(userPin)
                // Unlike PinGenerateActivity, no new screen is started and the forgot-PIN state is
                // left unchanged; finishing returns to whichever screen opened this one.
                finish()
            } else {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.pinErrorText)).text = responseObject.get("responseMessage").toString()
                HyperLog.i(TAG, responseObject.get("responseMessage").toString())
            }
        }
    }

    /**
     * Always uses the decor view's token, so the keyboard hides regardless of which field has
     * focus.
     */
    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
