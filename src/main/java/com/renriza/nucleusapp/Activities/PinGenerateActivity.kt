/*
 * Lets the user set a PIN without entering an old one, by typing it into two OtpView fields and
 * posting it to the PIN endpoint. onCreate calls getDeviceDetails first because later methods
 * dereference the fields it fills with !!. Submitting checks that the new PIN has at least four
 * characters and is not "0000", that the confirm PIN has at least four characters, and that the
 * two match, then sends the user ID, new PIN, device ID and a flag. The reply comes back through
 * onNetworkResponse, filtered by the "GetPINDetails" tag. On "Success" the returned UserPIN is
 * saved, the forgot-PIN state is cleared, and HomeDrawerActivity replaces this screen.
 */
package com.renriza.nucleusapp.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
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

class PinGenerateActivity : AppCompatActivity(), OnNetworkResponse {
    private val TAG = "PinGenerateActivity"


    var cd: ConnectionDetector? = null

    /**
     * Read once from ANDROID_ID in getDeviceDetails and sent as DEVICEID; postUserPinToServer
     * asserts it non-null.
     */
    private var dDEVICEUNIQUEID: String? = null

    private var userSavedPreferences: UserSavedPreferences? = null

    var networkHelper: NetworkHelper? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_generate_pin)
        getDeviceDetails()
        initNewPinComponents()
        submitButtonFunctionality()
    }


    private fun getDeviceDetails() {
        this.dDEVICEUNIQUEID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        this.cd = ConnectionDetector(this)
        this.userSavedPreferences = UserSavedPreferences(this)
        this.networkHelper = NetworkHelper(this)
    }

    private fun initNewPinComponents() {
        (findViewById<OtpView>(R.id.confirmPassword)).setOtpCompletionListener { pin ->
            Log.d("onOtpCompleted=>", pin)
            // Completing the confirm field runs the same checks as the submit button, so a full
            // confirm entry can submit without a tap; completing the new-PIN field triggers
            // nothing here.
            validatePin()
        }
    }

    private fun submitButtonFunctionality() {
        (findViewById<Button>(R.id.l_btn_submit_code)).setOnClickListener {
            validatePin()
            hideKeyboard()
        }
    }

    /**
     * Checks run in a fixed order and the first failure sets the only message shown; e.g. new
     * "0000" with confirm "12" reports the new-PIN error, not the confirm error. Each passing step
     * hides the error text before the next check.
     */
    private fun validatePin() {
        if (newPinValidations()) {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
            if (confirmPinValidations()) {
                findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                if (newAndConfirmPinMatched()) {
                    findViewById<TextView>(R.id.pinErrorText).visibility = View.GONE
                    postUserPinToServer()
                    return
                }
                findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.pinErrorText)).text = "New pin and confirm pin not matched!"
                return
            }
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.pinErrorText)).text = "Please enter valid confirm pin!"
            return
        }
        findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
        (findViewById<TextView>(R.id.pinErrorText)).text = "Please enter valid new pin!"
    }

    private fun newPinValidations(): Boolean {
        // length() counts the characters entered, so "0000" passes the length test and is rejected
        // only by the explicit comparison.
        return (findViewById<OtpView>(R.id.newPassword)).length() >= 4 && (findViewById<OtpView>(R.id.newPassword)).text.toString() != "0000"
    }

    private fun confirmPinValidations(): Boolean {
        return (findViewById<OtpView>(R.id.confirmPassword)).length() >= 4
    }

    private fun newAndConfirmPinMatched(): Boolean {
        // Compares the whole strings, so new "1234" and confirm "1243" fail even though both pass
        // their own length checks.
        return (findViewById<OtpView>(R.id.newPassword)).text.toString() == (findViewById<OtpView>(R.id.confirmPassword)).text.toString()
    }

    private fun postUserPinToServer() {
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
        hideKeyboard()
        val newPin: String = (findViewById<OtpView>(R.id.newPassword)).text.toString()
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        val userSavedPreferences = this.userSavedPreferences
        // With a stored token the header is token_type, a space, then access_token; e.g. "Bearer"
        // and "xyz" give "Bearer xyz". Without one, a fixed Basic value is sent instead.
        if (userSavedPreferences!!.accessToken != null) {
            val oAUTH = Constants.OAUTH
            val token_type = userSavedPreferences!!.accessToken.token_type
            hashMap[oAUTH] = token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        } else {
            hashMap[Constants.OAUTH] = "Basic Og=="
        }
        // "3" when opened from the forgot-PIN flow, "0" otherwise
        var flag = "0"
        if (intent.getStringExtra("fromForgotPin") != null && intent.getStringExtra("fromForgotPin") == "3") {
            flag = "3"
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            jsonObject.addProperty(Constants.NEWPIN, newPin)
            // This screen has no old-PIN field, so a constant "0" is sent in its place.
            jsonObject.addProperty(Constants.OLDPIN, "0")
            jsonObject.addProperty(Constants.FLAG, flag)
            jsonObject.addProperty(Constants.DEVICEID, this.dDEVICEUNIQUEID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The loader stays visible until onNetworkResponse receives this "GetPINDetails" tag.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.PIN_URL, hashMap, jsonObject, Priority.HIGH, "GetPINDetails", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // This activity is the listener for its own call, and replies with any other tag are
        // ignored without touching the UI.
        if (tag != "GetPINDetails") {
            return
        }
        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
        // Only code 0 is parsed as a JSON body; any other code shows the timeout text in the
        // shared error view.
        if (responseCode == 0) {
            val responseObject: JSONObject = JSONObject(response)
            // Any message other than "Success" is only logged, and the user stays on this screen
            // with no error shown.
            if (responseObject.get("responseMessage").toString() == "Success") {
                val userPin = Gson().fromJson(responseObject.getJSONObject("data").toString(), UserPIN::class.java)
                val userSavedPreferences = this.userSavedPreferences
                userSavedPreferences!!.saveUserPin(userPin)
                // Saving a PIN ends the forgot-PIN state, so it is cleared before leaving;
                // finish() removes this screen from the back stack.
                userSavedPreferences!!.setFromForgetPin(false)
                val intent = Intent(this, HomeDrawerActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            HyperLog.i(TAG, responseObject.get("responseMessage").toString())
        } else {
            findViewById<TextView>(R.id.pinErrorText).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.pinErrorText)).text = "Connection timeout, please try again "
            HyperLog.i(TAG, "2131820649")
        }
    }

    /**
     * currentFocus can be null, so the decor view's token is used as a fallback.
     */
    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
    }

    /**
     * An inner class so it can call the enclosing activity's validatePin; it hides the keyboard
     * for the editor's own window before validating.
     */
    inner class DoneOnEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the IME Done action is handled. Returning false lets the system process any
            // other action.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false
            }
            (textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(textView.windowToken, 0)
            this@PinGenerateActivity.validatePin()
            return true
        }
    }
}
