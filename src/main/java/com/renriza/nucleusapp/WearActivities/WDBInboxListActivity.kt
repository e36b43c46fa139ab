/*
 * Fetches ground station VRM details from a web service and shows human and robotic workforce
 * counts on a wear screen. onCreate inflates the layout, and initComponents builds the helpers,
 * registers a refresh receiver, wires rotary scrolling and the back button, then sends the first
 * request. getGroundStationDetails posts a JSON body with an auth header. The reply comes back
 * through onNetworkResponse under the tag "GetVRMData", which parses "data" into wearVRMDetails,
 * and the three set methods then fill the text views, falling back to "0" for an absent section.
 * Every "referesh_groundstation" broadcast repeats the request until onDestroy unregisters the
 * receiver.
 */
package com.renriza.nucleusapp.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.VRMDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that this activity can be passed as the callback to
 * networkHelper and receive the reply.
 */
class WDBInboxListActivity : FragmentActivity(), OnNetworkResponse {

    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null

    /**
     * Holds the last parsed "data" object; it stays null until the first accepted response, and
     * each accepted response replaces it.
     */
    private var wearVRMDetails: VRMDetails? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var serverName: String? = null


    /**
     * Reloads the ground station details when a refresh broadcast is received.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        // Each broadcast sends a new request, which shows the loader again until the reply
        // arrives.
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_gsvrm)
        initComponents()

    }


    /**
     * Must run before getGroundStationDetails, which dereferences userSavedPreferences and
     * networkHelper with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        // Balanced by unregisterReceiver in onDestroy; senders must use exactly this action
        // string.
        this.registerReceiver(
            mRefreshData,
            IntentFilter("referesh_groundstation")
        )

    }

    //Initializing the views
    private fun initComponents() {
        getUserSavedPreferenceData()
        //Rotary input scrolls the content
        CommonHelper.scrollRotaryListeners(this@WDBInboxListActivity, findViewById<ScrollView>(R.id.scrollView) as View)

        //Click Listener for back button
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        // Starts the loader animation; getGroundStationDetails makes it visible, and
        // onNetworkResponse hides it.
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view)!!.startDeterminate()

        getGroundStationDetails()

    }


    /**
     * Called only after onNetworkResponse has assigned wearVRMDetails, so each section is filled
     * from the same parsed object.
     */
    private fun bindVrmDataFromServer() {

        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData()


    }

    /**
     * The rpa field alone picks the branch: if rpa is null, all three views show "0", even when
     * human or total carry values.
     */
    private fun setViacomRpnData() {
        if (wearVRMDetails!!.rpa != null && wearVRMDetails != null) {
            //vrm_data
            findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = wearVRMDetails!!.human
            findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = wearVRMDetails!!.rpa
            findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = wearVRMDetails!!.total!!
        } else {
            findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = "0"
        }

    }

    /**
     * Both views depend on humanData; when it is absent, on-premise and remote both read "0".
     */
    private fun setHumanWorkforceData() {
        if (wearVRMDetails!!.humanData != null && wearVRMDetails != null) {
            findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text =
                wearVRMDetails!!.humanData!!.onPremise

            findViewById<TextView>(R.id.txtGroundStationVRMRemote).text =
                wearVRMDetails!!.humanData!!.remote
        } else {
            findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = "0"
        }

    }

    /**
     * All four robotic counts come from rpaData; when it is absent, every one of them reads "0".
     */
    private fun setRoboticWorkforceData() {
        if (wearVRMDetails!!.rpaData != null && wearVRMDetails != null) {

            findViewById<TextView>(R.id.txtGroundStationVRMAA).text =
                wearVRMDetails!!.rpaData!!.aa

            findViewById<TextView>(R.id.txtGroundStationVRMUIPath).text =
                wearVRMDetails!!.rpaData!!.uIpath

            findViewById<TextView>(R.id.txtGroundStationVRMBluePrism).text =
                wearVRMDetails!!.rpaData!!.bluePrism

            findViewById<TextView>(R.id.txtGroundStationVRMAFTE).text =
                wearVRMDetails!!.rpaData!!.afte
        } else {
            findViewById<TextView>(R.id.txtGroundStationVRMAA).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMUIPath).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMBluePrism).text = "0"
            findViewById<TextView>(R.id.txtGroundStationVRMAFTE).text = "0"
        }

    }

    /**
     * Builds the header map and JSON body and sends a POST tagged "GetVRMData"; the result is
     * handled asynchronously in onNetworkResponse.
     */
    private fun getGroundStationDetails() {
        findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view)!!.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        // The header is added only when a token is saved; its value joins token_type and
        // access_token with one space, for example "Bearer abc123".
        if (userSavedPreferences!!.accessToken != null) {
            //Header Oauth Token
            map.put(
                Constants.OAUTH, userSavedPreferences!!.accessToken.token_type.toString() + " "
                        + userSavedPreferences!!.accessToken.access_token
            )

        }
        val jsonObject = JsonObject()
        // Body fields come from saved user data; authentication and userID are forced with !!, so
        // they must be set before this call.
        try {
            //Request Get Ground Station Details
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            jsonObject.addProperty(
                Constants.GETBUSINESSMAPID,
                userSavedPreferences!!.businessMapId
            )
            jsonObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.userData.userID!!
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag and the callback route the reply back to onNetworkResponse, which matches on
        // "GetVRMData".
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_GROUNDSTATION_VRM_DETAILS,
            map,
            jsonObject,
            Priority.HIGH,
            "GetVRMData",
            this
        )
    }

    //Handles the response of the ground station VRM details request
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 binds data; any other code hides the loader and leaves the rest as it is.
        if (responseCode != 0 && tag == "GetVRMData") {
            findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view)!!.visibility = View.GONE
        }
        if (responseCode == 0) {

            when (tag) {
                "GetVRMData" -> {
                    findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view)!!.visibility = View.GONE
                    val jobjResponse = JSONObject(response)
                    // Binds only when Authentication is not "Authentication Failed" and data is
                    // neither missing nor JSON null (JSON null prints as "null"); otherwise the
                    // loader hides and earlier values remain.
                    if (jobjResponse.get("Authentication") != "Authentication Failed" && jobjResponse.get("data") != null && jobjResponse.get("data").toString() != "null") {
                        // Gson maps the "data" object onto VRMDetails; keys with no matching field
                        // are ignored.
                        wearVRMDetails = Gson().fromJson(
                            jobjResponse.getJSONObject("data").toString(),
                            VRMDetails::class.java
                        )
                        bindVrmDataFromServer()
                    }
                }
            }
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Undoes the registration made in getUserSavedPreferenceData; the
            // IllegalArgumentException branch covers a receiver that was never registered.
            unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
