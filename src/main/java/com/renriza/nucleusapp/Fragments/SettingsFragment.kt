/*
 * Drives the app's settings screen: it shows stored preferences, lets the user change them, and
 * sends the changes to the server. onActivityCreated runs the steps in a fixed order. First it
 * creates the preference, connection and network helpers, then it wires the views, then it fires
 * an access request. It also applies row visibility at once from the flags already stored. Every
 * request passes this fragment as its callback, with a tag string. onNetworkResponse uses that tag
 * to decide how to handle the reply. The access reply rewrites the stored permission flags and
 * re-runs the visibility checks, so the screen catches up once the server answers.
 */
package com.renriza.nucleusapp.Fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Activities.ManageAlertsActivity
import com.renriza.nucleusapp.Activities.PinUpdatesActivity
import com.renriza.nucleusapp.Activities.Support.ManageEmailAlertsActivity
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Model.User
import com.renriza.nucleusapp.Model.WireFrameAccess
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 *   [SettingsFragment] class used for set Setting UI Screen
 */
class SettingsFragment : Fragment() ,OnNetworkResponse {




    /**
     * Tag under which parse failures in the access reply are written to HyperLog.
     */
    private val TAG = "SettingsFragment"
       /**
        * Created in initializeHere. Every other method dereferences it with !!, so initializeHere
        * must run before any of them.
        */
       private var userSavedPreferences: UserSavedPreferences? = null
        /**
         * Progress dialog created by sendErrorLogsToServer and dismissed when the
         * "sendErrorReportToServer" reply arrives.
         */
        var pDialog: Dialog? = null
        var cd: ConnectionDetector? = null
        /**
         * Holds the inflated settings layout returned from onCreateView.
         */
        internal var rootViewDashboard: View? = null
        /**
         * Sends every request made by this screen and calls back onNetworkResponse with the tag
         * given at call time.
         */
        var networkHelper: NetworkHelper? = null
    private var mLine: String? = null

    /**
     * Inflates the settings layout without attaching it to the container. All view lookups in this
     * class run after this has returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_setting, container, false)
        return rootViewDashboard
    }

    /**
     * Factory for the fragment.
     */
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingsFragment().apply {
                // Attaches an empty Bundle: param1 and param2 are not placed in it, so the
                // fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * Runs after the view exists, which lets requireView and view succeed in the helpers below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first, because every later step reads userSavedPreferences.
        initializeHere()
        initComponents()
        disablePINScreenShowing()
        // Sends the access request without waiting. The three visibility calls after it use the
        // flags stored before this reply arrives, and run again when it does.
        mGetWireFrameAccess()
        disableNotificationFuntionality()
        mEnableorDisableNotification()
        mEnableorDisableManageAlert()
        mEnableorDisableManageEmailAlert()
        hideBusinessProcess()


    }

    /**
     * Shows the process-change row only when a current fragment name is stored and is not one of
     * the listed screen names. Example: a stored "Standard Report" hides the row; any other
     * non-null name shows it; a null name hides it.
     */
    private fun hideBusinessProcess() {
        if (userSavedPreferences!!.getCurrentFragment() != null) {
            if (
                userSavedPreferences!!.getCurrentFragment() == "Dbpms" ||
                userSavedPreferences!!.getCurrentFragment() == "Task Allocation" ||
                userSavedPreferences!!.getCurrentFragment() == "Approve/Reject" ||
                userSavedPreferences!!.getCurrentFragment() == "Message Broadcasting" ||
                userSavedPreferences!!.getCurrentFragment() == "Message Inbox" ||
                userSavedPreferences!!.getCurrentFragment() == "Message Inbox" ||
                userSavedPreferences!!.getCurrentFragment() == "Standard Report" ||
                userSavedPreferences!!.getCurrentFragment() == "DBPMS Dashboard"
            ) {
                (view?.findViewById<View>(R.id.openFilterDialog) as LinearLayout).visibility =
                    View.GONE
            } else {
                (view?.findViewById<View>(R.id.openFilterDialog) as LinearLayout).visibility =
                    View.VISIBLE

            }

        } else {
            (view?.findViewById<View>(R.id.openFilterDialog) as LinearLayout).visibility =
                View.GONE
        }
    }

    /**
     * Only makes the notification row visible when the stored flag is the text "True". It never
     * hides the row, so a row already shown stays shown after a later reply.
     */
    private fun mEnableorDisableNotification() {
        if(userSavedPreferences!!.getisGiveAccessToNotification().equals("True")){
            (view?.findViewById<View>(R.id.visibleNotification) as LinearLayout).visibility =
                View.VISIBLE
        }

    }

    /**
     * Same rule as the notification row, applied to the manage-alerts row, using the
     * event-notification flag.
     */
    private fun mEnableorDisableManageAlert() {
        if(userSavedPreferences!!.getisGiveAccessToEventNotification().equals("True")){
            (view?.findViewById<View>(R.id.visibleManageAlerts) as LinearLayout).visibility =
                View.VISIBLE

        }
    }
    /**
     * Same rule again, applied to the manage-email-alerts row, using the configure-email flag.
     */
    private fun mEnableorDisableManageEmailAlert() {
        if(userSavedPreferences!!.getisGiveAccessToConfigureEmail().equals("True")){
            (view?.findViewById<View>(R.id.visibleManageEmailAlerts) as LinearLayout).visibility =
                View.VISIBLE
        }
    }

    /**
     * Builds the helpers from the host activity. It must run while the fragment is attached, since
     * requireActivity throws otherwise.
     */
    private fun initializeHere() {
        userSavedPreferences = UserSavedPreferences(activity as Context)
        cd = ConnectionDetector(activity as Context)
        networkHelper = NetworkHelper(requireActivity())
    }

    /**
     * Fills the PIN expiry text and sets up the click handlers. Each click either opens an
     * activity, sends a broadcast or uploads logs.
     */
    private fun initComponents() {
        pinExpiredMessage()
        mChangeProcessName()
        // The row and its forward arrow both open the same PIN update screen.
        requireView().findViewById<LinearLayout>(R.id.pinUpdate).setOnClickListener {
            val intent = Intent(activity, PinUpdatesActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.pinUpdateForward).setOnClickListener {
            val intent = Intent(activity, PinUpdatesActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutManageAlert).setOnClickListener {
            val intent = Intent(activity, ManageAlertsActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutErrorReport).setOnClickListener {
            // Treats the device logs as empty when the list's text form is "[]". In that case it
            // shows an error toast instead of uploading.
            if (HyperLog.getDeviceLogsAsStringList(false).toString() != "[]") {
                sendErrorLogsToServer()
            } else {
                Toasty.error(requireActivity(), R.string.stfErrorReportText, Toast.LENGTH_SHORT, true).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutManageEmailAlert).setOnClickListener {
            val intent = Intent(activity, ManageEmailAlertsActivity::class.java)
            startActivity(intent)
        }
    }


    /**
     * Shows the stored PIN-screen flag on the switch, then writes every later toggle straight back
     * to preferences.
     */
    private fun disablePINScreenShowing() {
        requireView().findViewById<Switch>(R.id.enablePinScreenSwitch).isChecked = userSavedPreferences!!.getDisablePINScreen()

        // The listener is attached after isChecked is set, so setting the initial state writes
        // nothing back.
        requireView().findViewById<Switch>(R.id.enablePinScreenSwitch).setOnCheckedChangeListener { _, isChecked ->
            userSavedPreferences!!.setDisablePINScreen(isChecked)
        }
    }

    /**
     * Shows the selected business process name, then binds the notification switch. The switch is
     * checked exactly when the stored user's notify state is "0".
     */
    private fun disableNotificationFuntionality() {
        if(userSavedPreferences!!.getBusinessMapName() != null){
            requireView().findViewById<TextView>(R.id.gsSelectedProcessName).text = userSavedPreferences!!.getBusinessMapName()
        }else{
            // Fallback text for when no business map name has been saved yet.
            requireView().findViewById<TextView>(R.id.gsSelectedProcessName).text = "Please select your process name"
        }

        var notifyState: String? = null
        var disableNotification = false

        // With no stored user, notifyState stays null and the switch starts unchecked.
        if(userSavedPreferences!!.getUserData() != null) {
            notifyState = userSavedPreferences!!.getUserData().getNotifyState()

            if ((notifyState.equals("0")))
                disableNotification = true

        }
        // The initial state is set before the listener exists, so opening the screen sends no
        // request.
        requireView().findViewById<Switch>(R.id.disableNotificationSwitch).isChecked = disableNotification
        // Checking the switch sends the request with notify flag "0" (tagged
        // "SetEnableNotifications"); unchecking sends notify flag "1". The local flag is saved at
        // once, without waiting for the reply.
        requireView().findViewById<Switch>(R.id.disableNotificationSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sendRequestToEnableNotification()
            } else {
                sendRequestToDisableNotification()
            }
            userSavedPreferences!!.setDisableNotification(isChecked)
        }
    }

    /**
     * Asks the host to open the process filter by broadcasting the action "open_filter_dialog";
     * any receiver registered for that action handles it.
     */
    private fun mChangeProcessName() {
        requireView().findViewById<LinearLayout>(R.id.openFilterDialog).setOnClickListener {
            val selectBPName = Intent("open_filter_dialog")
            requireActivity().sendBroadcast(selectBPName)
        }

    }

    /**
     * Shows the stored PIN's expiry text when a PIN is stored and its text is not empty. Otherwise
     * it shows a fixed notice.
     */
    private fun pinExpiredMessage() {
        var pinExpiredIn: String? = null

        if(userSavedPreferences!!.getUserPin() != null){

            if(userSavedPreferences!!.getUserPin().getPinExpiredIn() !=""){
                pinExpiredIn = userSavedPreferences!!.getUserPin().getPinExpiredIn()
                requireView().findViewById<TextView>(R.id.myPinExpiredIn).text = pinExpiredIn
            } else{
                requireView().findViewById<TextView>(R.id.myPinExpiredIn).text = "This PIN valid limited period only."
            }

        } else{
            requireView().findViewById<TextView>(R.id.myPinExpiredIn).text = "This PIN valid limited period only."
        }
    }


    /**
     * Posts the disable-notification change to the PIN endpoint. The reply is routed by the tag
     * "SetDisableNotifications".
     */
    private fun sendRequestToDisableNotification() {
        val headers = HashMap<String, String>()
        // The auth header joins the token type and the access token with one space; for example,
        // type "Bearer" and token "abc" give "Bearer abc". With no stored token, a fixed Basic
        // value is sent instead.
        when {
            userSavedPreferences!!.getAccessToken() != null -> headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getAccessToken().getAccess_token()
            else -> headers[Constants.OAUTH] = "Basic Og=="

        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.getUserData().getUserID()
            )
            // Both PIN fields are sent as "0" alongside flag "4". Only NOTIFYFLAG differs between
            // this request and the enable request.
            jsonObject.addProperty(Constants.NEWPIN, "0")
            jsonObject.addProperty(Constants.OLDPIN, "0")
            jsonObject.addProperty(Constants.FLAG, "4")
            jsonObject.addProperty(Constants.NOTIFYFLAG, "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.PIN_URL, headers,
            jsonObject, Priority.HIGH,"SetDisableNotifications", this
        )
    }

    /**
     * Mirror of the disable request with NOTIFYFLAG "0". Its reply is routed by the tag
     * "SetEnableNotifications".
     */
    private fun sendRequestToEnableNotification() {
        val headers = HashMap<String, String>()
        when {
            userSavedPreferences!!.getAccessToken() != null -> headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getAccessToken().getAccess_token()
            else -> headers[Constants.OAUTH] = "Basic Og=="

        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.getUserData().getUserID()
            )
            jsonObject.addProperty(Constants.NEWPIN, "0")
            jsonObject.addProperty(Constants.OLDPIN, "0")
            jsonObject.addProperty(Constants.FLAG, "4")
            jsonObject.addProperty(Constants.NOTIFYFLAG, "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.PIN_URL, headers,
            jsonObject, Priority.HIGH,"SetEnableNotifications", this
        )
    }

    /**
     * Uploads all device logs in one request and shows a progress dialog until the reply comes
     * back.
     */
    private fun sendErrorLogsToServer() {
        pDialog = CustomProgressDialog.showCustomDialog(requireActivity())
        pDialog!!.show()

        val headers = HashMap<String, String>()
        when {
            userSavedPreferences!!.getAccessToken() != null -> headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getAccessToken().getAccess_token()
            else -> headers[Constants.OAUTH] = "Basic Og=="

        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.getUserData().getUserID()
            )
            // The message carries the string form of the whole log list. The log date is today's
            // date and time joined by a space.
            jsonObject.addProperty(Constants.APINAME, "0")
            jsonObject.addProperty(Constants.MESSAGE, HyperLog.getDeviceLogsAsStringList(false).toString())
            jsonObject.addProperty(
                Constants.LOGDATE, CommonHelper.getTodayDate()
                        + " " + CommonHelper.getTodayTime()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.POST_ERROR_LOG_TOSERVER, headers,
            jsonObject, Priority.HIGH,"sendErrorReportToServer", this
        )
    }
    /**
     * Clears HyperLog's stored device logs. It is called only after an upload reply reports
     * "Success", so a failed upload leaves the logs in place for the next attempt.
     */
    fun deleteLogs() {
        HyperLog.deleteLogs()
    }

    /**
     * Single callback for all requests made here, dispatched by tag. A responseCode of 0 counts as
     * a transport success. Each tag then parses the body as JSON and needs responseMessage to
     * equal "Success" before it changes any stored state.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (tag == "SetEnableNotifications"){
            if (responseCode == 0) {
                val responseObject =
                    response?.let { JSONObject(it) } as JSONObject
                val responseMessage = responseObject.get("responseMessage").toString()
                if (responseMessage == "Success") {
                    // Rebuilds the stored user by copying the listed fields from the saved user,
                    // then overrides only the notify state with "0". This keeps the switch's
                    // checked state in line with what is saved.
                    val user = User()
                    user.setAuthentication(userSavedPreferences!!.getUserData().getAuthentication())
                    user.setCreatedDate(userSavedPreferences!!.getUserData().getCreatedDate())
                    user.setLastLoginDate(userSavedPreferences!!.getUserData().getLastLoginDate())
                    user.setModifiedDate(userSavedPreferences!!.getUserData().getModifiedDate())
                    user.setPinState(userSavedPreferences!!.getUserData().getPinState())
                    user.setUserEmailId(userSavedPreferences!!.getUserData().getUserEmailId())
                    user.setUserID(userSavedPreferences!!.getUserData().getUserID())
                    user.setUserIP(userSavedPreferences!!.getUserData().getUserIP())
                    user.setUserName(userSavedPreferences!!.getUserData().getUserName())
                    user.setNotifyState("0")
                    userSavedPreferences!!.saveUserData(user)

                    // Returns without a toast if the fragment has already been detached from its
                    // activity.
                    Toasty.success(
                        activity ?: return,
                        R.string.success_notification,
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                } else {
                    Toasty.error(activity ?: return, R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                        .show()
                }
            } else {
                Toasty.error(activity ?: return, R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                    .show()
            }
        } else
            if (tag == "SetDisableNotifications"){
                if (responseCode == 0) {
                    val responseObject =
                        response?.let { JSONObject(it) } as JSONObject
                    val responseMessage = responseObject.get("responseMessage").toString()
                    if (responseMessage == "Success") {
                        // Same copy-and-save as the enable branch, but the notify state becomes
                        // "1", matching an unchecked switch.
                        val user = User()
                        user.setAuthentication(userSavedPreferences!!.getUserData().getAuthentication())
                        user.setCreatedDate(userSavedPreferences!!.getUserData().getCreatedDate())
                        user.setLastLoginDate(userSavedPreferences!!.getUserData().getLastLoginDate())
                        user.setModifiedDate(userSavedPreferences!!.getUserData().getModifiedDate())
                        user.setPinState(userSavedPreferences!!.getUserData().getPinState())
                        user.setUserEmailId(userSavedPreferences!!.getUserData().getUserEmailId())
                        user.setUserID(userSavedPreferences!!.getUserData().getUserID())
                        user.setUserIP(userSavedPreferences!!.getUserData().getUserIP())
                        user.setUserName(userSavedPreferences!!.getUserData().getUserName())
                        user.setNotifyState("1")
                        userSavedPreferences!!.saveUserData(user)
                        // Shows the error_notification string through an error-style toast to
                        // confirm the disable.
                        Toasty.error(
                            activity ?: return,
                            R.string.error_notification,
                            Toast.LENGTH_SHORT,
                            true
                        ).show()

                    } else {
                        Toasty.error(activity ?: return, R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                            .show()
                    }
                } else {
                    Toasty.error(activity ?: return, R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                        .show()
                }

            }
       else if (tag == "sendErrorReportToServer") {
            // The dialog is dismissed before the response code is checked, so it closes on failure
            // as well as on success.
            pDialog!!.dismiss()
            if (responseCode == 0) {
                val responseObject =
                    response?.let { JSONObject(it) } as JSONObject
                val responseMessage = responseObject.get("responseMessage").toString()
                if (responseMessage == "Success") {
                    // Logs are deleted only on a "Success" message; any other reply keeps them and
                    // shows an error toast.
                    deleteLogs()
                } else {
                    Toasty.error(requireActivity(), R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                        .show()
                }
            } else {
                Toasty.error(requireActivity(), R.string.stfErrorMessage, Toast.LENGTH_SHORT, true)
                    .show()
            }
        } else
            if (responseCode == 0) {
                when (tag) {
                    "GetWireFrameAccess" -> {
                        val responseObject =
                            response?.let { JSONObject(it) } as JSONObject
                        // Skips processing when "data" is JSON null, whose string form is "null".
                        if (responseObject.get("data") != null && responseObject.get("data")
                                .toString() != "null"
                        ) {
                            try {
                                val responseData = responseObject.getJSONArray("data")
                                val gson = Gson()
                                var list: ArrayList<WireFrameAccess> = ArrayList()
                                list.clear()
                                // Each data entry with a non-empty WFList replaces list, so the
                                // last such entry wins. Example: entries with lists [a, b], [] and
                                // [c] leave list as [c].
                                for (i in 0 until responseData.length()) {
                                    val profile = responseData.get(i) as JSONObject
                                    if (profile.getJSONArray("WFList").toString() != "[]") {
                                        val profile = responseData.get(i) as JSONObject
                                        list =
                                            gson.fromJson<ArrayList<WireFrameAccess?>?>(
                                                profile.getJSONArray("WFList").toString(),
                                                object :
                                                    TypeToken<ArrayList<WireFrameAccess?>?>() {}.type
                                            ) as ArrayList<WireFrameAccess>
                                    }
                                }
                                // Copies each entry's status into the preference flag matched by
                                // its WFName. Names that match no branch are ignored, and flags
                                // whose name is absent keep their previous value.
                                if (list.size != 0) {
                                    for (i in list.indices) {
                                        if (list[i].getWFName() == "WireFrame_BotSetting") {
                                            userSavedPreferences!!.setisGivenAccessToBotControl(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_NotificationSettings") {
                                            userSavedPreferences!!.setisGiveAccessToNotification(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_AFTECalculator") {
                                            userSavedPreferences!!.setisGiveAccessToCalculator(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_EventNotification") {
                                            userSavedPreferences!!.setisGiveAccessToEventNotification(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_NotificationSimulation") {
                                            userSavedPreferences!!.setisGiveAccessToSimulator(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_TicketStatus_Dropdown") {
                                            userSavedPreferences!!.setisGiveAccessToDropdown(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_TicketStatus_CancelButton") {
                                            userSavedPreferences!!.setisGiveAccessToCancelButton(
                                                list[i].getStatus()
                                            )
                                        }
                                        if (list[i].getWFName() == "WireFrame_ConfigureEmailId") {
                                            userSavedPreferences!!.setisGiveAccessToConfigureEmail(
                                                list[i].getStatus()
                                            )
                                        }
                                    }
                                } else {
                                    // When no entry carried a non-empty WFList, all eight access
                                    // flags are reset to "False".
                                    userSavedPreferences!!.setisGivenAccessToBotControl("False")
                                    userSavedPreferences!!.setisGiveAccessToNotification("False")
                                    userSavedPreferences!!.setisGiveAccessToEventNotification("False")
                                    userSavedPreferences!!.setisGiveAccessToSimulator("False")
                                    userSavedPreferences!!.setisGiveAccessToCalculator("False")
                                    userSavedPreferences!!.setisGiveAccessToCancelButton("False")
                                    userSavedPreferences!!.setisGiveAccessToDropdown("False")
                                    userSavedPreferences!!.setisGiveAccessToConfigureEmail("False")
                                }
                                // Re-applies the row visibility from the flags just saved. Because
                                // these methods only ever show rows, a flag turning "False" does
                                // not hide a row shown earlier.
                                mEnableorDisableNotification()
                                mEnableorDisableManageAlert()
                                mEnableorDisableManageEmailAlert()
                            } catch (e: Exception) {
                                HyperLog.i(TAG, "Response is Null or Empty $e")
                            }
                        }
                    }
                }
            }
    }

    /**
     * Requests the user's screen access list, tagged "GetWireFrameAccess". The body carries the
     * stored user ID and authentication value.
     */
    private fun mGetWireFrameAccess() {
        val headers = HashMap<String, String>()
        when {
            userSavedPreferences!!.getAccessToken() != null -> headers[Constants.OAUTH] =
                userSavedPreferences!!.getAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getAccessToken().getAccess_token()
            else -> headers[Constants.OAUTH] = "Basic Og=="

        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.getUserData().getUserID()
            )
            // The authentication value is asserted non-null with !!, so a stored user without it
            // throws here.
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.getUserData().getAuthentication()!!
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Writes the request body to logcat at error level before sending.
        Log.e("  Parameters     :", jsonObject.toString())
        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.GET_WIREFRAME_ACCESS_CONTROL, headers,
            jsonObject, Priority.HIGH,"GetWireFrameAccess", this
        )
    }

}
