/*
 * Shows a wear screen of virtual resource counts for a ground station, fetched from the server.
 * onCreate calls initComponents, which first builds the helpers and registers a refresh receiver,
 * and then posts the request. The reply comes back through onNetworkResponse, is parsed into
 * wearVRMDetails, and fills three groups of text views. A broadcast with the refresh action
 * repeats the request, and onDestroy unregisters that receiver.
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

import kotlinx.android.synthetic.main.activity_wear_gsvrm.*

import org.json.JSONException
import org.json.JSONObject

class WGSVirtualResourceActivity : FragmentActivity(), OnNetworkResponse {

    /**
     * Null until the first successful reply; the set methods dereference it with !!, and only
     * onNetworkResponse calls them, after assigning it.
     */
    private var wearVRMDetails: VRMDetails? = null

    private lateinit var cd: ConnectionDetector
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var serverName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_gsvrm)
        initComponents()
    }

    /**
     * Must run before getGroundStationDetails, which dereferences userSavedPreferences and
     * networkHelper with !!.
     */
    private fun getUserSavedPreferenceData(){
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        // Any broadcast with exactly this action string makes mRefreshData send the request again.
        registerReceiver(mRefreshData, IntentFilter("referesh_groundstation"))
    }

    private fun initComponents() {
        getUserSavedPreferenceData()
        val scrollView: ScrollView = findViewById(R.id.scrollView)
        CommonHelper.scrollRotaryListeners(this@WGSVirtualResourceActivity, scrollView)

        val txtBack: ImageView = findViewById(R.id.backButton)
        txtBack.setOnClickListener {
            finish()
        }
        val loader: AnimatedCircleLoadingView = findViewById(R.id.circle_loading_view)
        loader.startDeterminate()

        getGroundStationDetails()
    }

    /**
     * Each setter writes "0" to all of its fields when its own part of the response is null.
     */
    private fun bindVrmDataFromServer(){
        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData()
    }

    private fun setViacomRpnData(){
        // Only rpa picks the branch, so a null rpa shows "0" for human and total too, even when
        // the reply has them.
        if(wearVRMDetails!!.rpa != null && wearVRMDetails != null) {
            txtGroundStationVRMHuman.text = wearVRMDetails!!.human
            txtGroundStationVRMRPA.text = wearVRMDetails!!.rpa
            txtGroundStationVRMTotal.text = wearVRMDetails!!.total!!
        }else{
            txtGroundStationVRMHuman.text = "0"
            txtGroundStationVRMRPA.text = "0"
            txtGroundStationVRMTotal.text = "0"
        }
    }

    private fun setHumanWorkforceData(){
        // Only humanData picks the branch; the values inside it are assigned as they come, null or
        // not.
        if(wearVRMDetails!!.humanData != null && wearVRMDetails != null) {
            txtGroundStationVRMOnPremise.text = wearVRMDetails!!.humanData!!.onPremise
            txtGroundStationVRMRemote.text = wearVRMDetails!!.humanData!!.remote
        }else{
            txtGroundStationVRMOnPremise.text = "0"
            txtGroundStationVRMRemote.text = "0"
        }
    }

    private fun setRoboticWorkforceData(){
        if(wearVRMDetails!!.rpaData != null && wearVRMDetails != null) {
            txtGroundStationVRMAA.text = wearVRMDetails!!.rpaData!!.aa
            txtGroundStationVRMUIPath.text = wearVRMDetails!!.rpaData!!.uIpath
            txtGroundStationVRMBluePrism.text = wearVRMDetails!!.rpaData!!.bluePrism
            txtGroundStationVRMAFTE.text = wearVRMDetails!!.rpaData!!.afte
        }else{
            txtGroundStationVRMAA.text = "0"
            txtGroundStationVRMUIPath.text = "0"
            txtGroundStationVRMBluePrism.text = "0"
            txtGroundStationVRMAFTE.text = "0"
        }
    }

    /**
     * The header carries the token type, a space, then the token, so a type "Bearer" and token
     * "abc" give "Bearer abc". It is left out when there is no access token.
     */
    private fun getGroundStationDetails() {

        // The loader is shown again on every request, including those started by the refresh
        // broadcast.
        circle_loading_view.visibility = View.VISIBLE
        val map: HashMap<String, String> = HashMap()
        val headerBusinessMap: HashMap<String, String> = HashMap()

        if (userSavedPreferences!!.accessToken != null) {
            headerBusinessMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " +
                    userSavedPreferences!!.accessToken.access_token
        }
        val jsBusinessMap = JsonObject()
        try {
            jsBusinessMap.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsBusinessMap.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsBusinessMap.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply returns through onNetworkResponse, where the tag "GetVRMData" is matched to
        // find this call.
        networkHelper!!.call(Constants.POST,
                WebServicesUrl.GET_GROUNDSTATION_VRM_DETAILS,
                headerBusinessMap, jsBusinessMap, Priority.HIGH, "GetVRMData", this)
    }

    /**
     * A response code of 0 is treated as success. Any other code for this tag only hides the
     * loader, so the views keep whatever they showed before.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode != 0 && tag == "GetVRMData") {
            circle_loading_view.visibility = View.GONE
        }
        if (responseCode == 0) {
            if (tag == "GetVRMData") {
                circle_loading_view.visibility = View.GONE
                val jsonObject = JSONObject(response)
                // The data is bound only when Authentication is not the failure text and data is
                // present. Comparing toString with "null" also rejects a JSON null value, since
                // org.json's NULL prints as "null".
                if (jsonObject["Authentication"] != "Authentication Failed" && jsonObject["data"] != null && jsonObject["data"].toString() != "null") {
                    val responseData = jsonObject.getJSONObject("data").toString()
                    // Gson maps the fields of the data object onto VRMDetails, replacing any
                    // earlier result before the views are rebound.
                    wearVRMDetails = Gson().fromJson(responseData, VRMDetails::class.java)
                    bindVrmDataFromServer()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Catching it lets destruction finish quietly.
            unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Property initializers run when the activity is constructed, which is before onCreate. So
     * this receiver is already set when getUserSavedPreferenceData registers it, even though it is
     * declared last.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }
}
