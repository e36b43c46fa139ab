/*
 * Shows an ageing summary of pending items and refreshes it on a timer. Once the activity exists,
 * the fragment builds its connection, preference and network helpers, then starts a main-thread
 * handler loop that sends one POST request every 59 seconds. Each request carries the saved access
 * token as a header and a JSON body built from saved user data. Answers come back through
 * onNetworkResponse, which checks the tag and the authentication result before writing the nested
 * summary values into text views. onDestroy cancels pending requests and removes the repeating
 * callback, which is the only thing that ends the loop.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

class AgeingSummaryFragment : Fragment(), OnNetworkResponse {
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var rootViewDashboard: View? = null
    var networkHelper: NetworkHelper? = null
    /**
     * The handler and runnable are shared by bindCurrentTime and onDestroy. The runnable posts
     * itself again on each run, so it keeps running until it is removed from this handler.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_ageing, container, false)
        return rootViewDashboard
    }

    /**
     * getUserSavedPreferenceData must run before initComponents, because the first request is
     * posted right away and dereferences userSavedPreferences and networkHelper with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // activity!! throws if the fragment is not attached at this point.
        networkHelper = NetworkHelper(activity!!)
    }

    private fun initComponents() {
        bindCurrentTime()
    }

    // Loads the ageing summary now and then again every 59 seconds
    private fun bindCurrentTime() {
        // Any earlier runnable is removed from the old handler before a new one is built, so a
        // second call does not leave two loops running.
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        someRunnable = object : Runnable {
            override fun run() {
                getACommandCenterAgeingSummaryData()
                // The next run is scheduled as soon as the request is sent, not when the answer
                // arrives, so requests keep a fixed pace even while earlier ones are still open.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        // post runs the first load at once on the main thread; later loads follow every 59000 ms.
        someHandler!!.post(someRunnable!!)
    }

    private fun getACommandCenterAgeingSummaryData() {
        var headers: HashMap<String, String> = HashMap<String, String>()

        // When no token is saved, the request is still sent, only without the OAUTH header.
        if (userSavedPreferences!!.getAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getAccessToken().token_type.toString() +
                    " " +
                    userSavedPreferences!!.getAccessToken().access_token
        }

        var jsonObject: JsonObject = JsonObject()
        try {
            // The catch covers only JSONException. Without an authentication value no request is sent.
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication ?: return)
            jsonObject.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.getBusinessMapId())
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserId())
            jsonObject.addProperty(
                Constants.PARAM1,
                Constants.GETMONTH
            )
            jsonObject.addProperty(Constants.PARAM2, "string2")
            jsonObject.addProperty(Constants.PARAM3, "string3")
            jsonObject.addProperty(Constants.PARAM4, "string4")
            jsonObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag must match the branch in onNetworkResponse, and passing this routes the answer
        // back to that method.
        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.GET_ADCC_AGEINGDATA, headers, jsonObject, Priority.HIGH, "getAgeingSummaryData", this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only response code 0 is handled; for any other code the views keep the values they last
        // showed.
        if (responseCode == 0) {
            //what tag do you want to handle?
            when (tag) {
                "getAgeingSummaryData" -> try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("Authentication")) {
                        if (jsonObject.get("Authentication") != "Authentication Failed") {
                            // get throws JSONException for a missing key, which the catch below
                            // absorbs. The string comparison skips a JSON null value.
                            if(jsonObject.get("AgeingSummary") != null && jsonObject.get("AgeingSummary").toString() != "null"){
                                // The nested object is passed on as text and parsed again by
                                // bindAgeingSummaryDetails.
                                bindAgeingSummaryDetails(jsonObject.get("AgeingSummary").toString())
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun bindAgeingSummaryDetails(response: String?){
        // An answer can arrive after the view is gone, and returning here keeps the method from
        // looking up views that no longer exist.
        if (view == null) return
        var jsonObject: JSONObject = JSONObject(response)
        // Each field shows its value as text and shows 0 when the value is an empty string. For
        // example, TotalPending "" shows "0", and SLABreach 3 shows "3 / Day". A missing key
        // throws out of this method into the caller's catch, and any views after it stay
        // unchanged.
        if(jsonObject.get("TotalPending") != null && jsonObject.get("TotalPending").toString() != ""){
            view?.findViewById<TextView>(R.id.acc_ageingTotalPending)!!.text = jsonObject.getString("TotalPending")
        }
        else{
            view?.findViewById<TextView>(R.id.acc_ageingTotalPending)!!.text = "0"
        }

        if(jsonObject.get("SLABreach") != null && jsonObject.get("SLABreach").toString() != ""){
            view?.findViewById<TextView>(R.id.acc_ageingSLABreach)!!.text= jsonObject.getString("SLABreach")+" / Day"
        }
        else{
            view?.findViewById<TextView>(R.id.acc_ageingSLABreach)!!.text = "0 / Day"
        }

        if(jsonObject.get("belowOneDay") != null && jsonObject.get("belowOneDay").toString() != ""){
            view?.findViewById<TextView>(R.id.ccSubTitleValue1)!!.text =jsonObject.getString("belowOneDay")
        }
        else{
            view?.findViewById<TextView>(R.id.ccSubTitleValue1)!!.text = "0"
        }

        if(jsonObject.get("oneToTwoDays") != null && jsonObject.get("oneToTwoDays").toString() != ""){
            view?.findViewById<TextView>(R.id.ccSubTitleValue2)!!.text =jsonObject.getString("oneToTwoDays")
        }
        else{
            view?.findViewById<TextView>(R.id.ccSubTitleValue2)!!.text = "0"
        }

        if(jsonObject.get("threeToFourDays") != null && jsonObject.get("threeToFourDays").toString() != ""){
            view?.findViewById<TextView>(R.id.ccSubTitleValue3)!!.text =jsonObject.getString("threeToFourDays")
        }
        else{
            view?.findViewById<TextView>(R.id.ccSubTitleValue3)!!.text = "0"
        }

        if(jsonObject.get("fiveToSixDays") != null && jsonObject.get("fiveToSixDays").toString() != ""){
            view?.findViewById<TextView>(R.id.ccSubTitleValue4)!!.text =jsonObject.getString("fiveToSixDays")
        }
        else{
            view?.findViewById<TextView>(R.id.ccSubTitleValue4)!!.text = "0"
        }

        if(jsonObject.get("aboveSixDays") != null && jsonObject.get("aboveSixDays").toString() != ""){
            view?.findViewById<TextView>(R.id.ccSubTitleValue5)!!.text =jsonObject.getString("aboveSixDays")
        }
        else{
            view?.findViewById<TextView>(R.id.ccSubTitleValue5)!!.text = "0"
        }

    }

    /**
     * Returns a new fragment with an empty argument bundle. position and screenLocation are not
     * stored anywhere.
     */
    fun newInstance(position: Int, screenLocation: String): AgeingSummaryFragment {
        val fragment = AgeingSummaryFragment()
        val args = Bundle()
        fragment.setArguments(args)
        return fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The three cancel steps share one try, so an exception from one of them skips the
            // steps after it. The catch only logs that exception.
            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
            someHandler!!.removeCallbacks(someRunnable!!)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
