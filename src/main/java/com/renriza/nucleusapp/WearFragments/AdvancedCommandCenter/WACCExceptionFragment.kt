/*
 * Shows an exception percentage that is fetched by a POST request and refreshed on a repeating
 * timer. onActivityCreated first builds the preference, connection and network helpers, then
 * starts a main-looper Handler loop whose runnable sends the request and reposts itself. The
 * network helper calls onNetworkResponse with a tag, and the JSON reply is checked. The
 * ExceptionPercentage string from the first ExceptionDetails entry then drives the arc bar and the
 * text. onDestroyView clears the handler so that the loop ends with the view.
 */
package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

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
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearHelper.ColorArcProgressBar
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.CommandCenterDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WACCExceptionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WACCExceptionFragment : Fragment(), OnNetworkResponse {

    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    private var commandCenterDetails: CommandCenterDetails? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    private var rootViewDashboard: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wacc_exception, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helpers must exist before the loop starts, because each run of the runnable
        // dereferences userSavedPreferences and networkHelper with !!.
        getUserSavedPreferenceData()
        bindRefreshAPICall()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
    }

    // Fetches the exception data now and then again every 59 seconds
    private fun bindRefreshAPICall(){
        someRunnable = object :Runnable{
            override fun run() {
                getExceptionDetailsData("1","10/01/2020","06/01/2021")
                // The request is sent before the repost, so each run schedules the next one 59
                // seconds later whether or not the reply has arrived.
                someHandler!!.postDelayed(this,
                    59000L
                )
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        (someHandler)!!.post(someRunnable!!)
    }

    @Throws(JSONException::class)
    private fun bindExceptionDetailsProgress(str: String) {
        // Expects JSON array text and uses only the first element; for example
        // [{"ExceptionPercentage":"12.5"}] yields "12.5". An empty array or a missing key throws
        // JSONException to the caller.
        val `object` = JSONArray(str)[0] as JSONObject
        val sr = `object`.getString("ExceptionPercentage")
        bindDataToProgressBar(sr)
    }

    private fun bindDataToProgressBar(sr: String) {
        // A reply can arrive after the view is gone, and returning here keeps requireView from
        // throwing. For example, "12.5" sets the bar value to 12.5, its unit to "12.5" and the
        // text to "12.5%".
        if (view == null) return
        val value = sr.toFloat()
        requireView().findViewById<ColorArcProgressBar>(R.id.bar2).setCurrentValues(value)
        requireView().findViewById<ColorArcProgressBar>(R.id.bar2).setUnit(sr)
        requireView().findViewById<TextView>(R.id.gs_srValue).setText(sr + "%")
    }

    private fun getExceptionDetailsData(
        mGetNumberOfDays: String,
        mFromDate: String,
        mToDate: String
    ) {
        val headerMap = HashMap<String, String>()
        // The OAuth header is added only when a token is saved, and its value joins token_type and
        // access_token with a space.
        if (userSavedPreferences!!.accessToken != null)
            headerMap[Constants.OAUTH] =
                userSavedPreferences!!.accessToken?.token_type.toString() + " " + userSavedPreferences!!.accessToken?.access_token
        // The body carries the authentication value, business map id and user id from preferences,
        // plus the three caller arguments and two fixed strings as PARAM1 to PARAM5.
        val bodyObject = JsonObject()
        try {
            bodyObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData?.authentication!!
            )
            bodyObject.addProperty(
                Constants.GETBUSINESSPROCESSID,
                userSavedPreferences!!.businessMapId
            )
            bodyObject.addProperty(
                Constants.USERID,
                userSavedPreferences!!.userData?.userID
            )
            bodyObject.addProperty(Constants.PARAM1, mGetNumberOfDays)
            bodyObject.addProperty(Constants.PARAM2, mFromDate)
            bodyObject.addProperty(Constants.PARAM3, mToDate)
            bodyObject.addProperty(Constants.PARAM4, "string4")
            bodyObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        (networkHelper)!!.call(
            Constants.POST,
            WebServicesUrl.GET_ADCC_EXCEPTIONSDATA,
            headerMap,
            bodyObject,
            Priority.HIGH,
            "getExceptionDetailsData",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 with the matching tag is handled. The reply is bound only when its
        // Authentication field is present and is not "Authentication Failed", and when the text of
        // ExceptionDetails is not "null". A missing ExceptionDetails key makes get throw a
        // JSONException, which is caught below.
        if (responseCode == 0) {
            if (tag == "getExceptionDetailsData") {
                try {
                val responseObject = JSONObject(response)
                if (responseObject.has("Authentication")) {
                    if (responseObject.get("Authentication") != "Authentication Failed") {
                        if (responseObject.get("ExceptionDetails") != null) {
                            if (responseObject.get("ExceptionDetails").toString() != "null") {
                                bindExceptionDetailsProgress(responseObject.get("ExceptionDetails").toString())

                            }
                        }
                    }
                }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // The refresh stops with the view, so no request is sent for a destroyed view
    override fun onDestroyView() {
        super.onDestroyView()
        someHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WACCExceptionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
