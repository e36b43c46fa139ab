/*
 * Shows a command center summary on a wear screen. When the activity is created, the fragment sets
 * up its helpers, registers a refresh receiver, binds any summary cached in user preferences and
 * posts a request for fresh data. The reply comes back through onNetworkResponse under the tag
 * "GetCCenterData". A parsed data object is bound to the views and saved to preferences; a null
 * data field is replaced by CommonHelper's default data, which is bound but not saved. Order
 * matters because later methods dereference userSavedPreferences and networkHelper with !!, and
 * onDestroy unregisters the receiver and cancels the tagged request.
 */
package com.renriza.nucleusapp.WearFragments.CommandCenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearActivities.WACommandCenterActivity
import com.renriza.nucleusapp.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.CommandCenterDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys under which newInstance stores its two string arguments.
 */
private const val ARG_PARAM1: String = "param1"
private const val ARG_PARAM2: String = "param2"

class WCCSummaryFragment : Fragment(), OnNetworkResponse {
    /**
     * Inflated in onCreateView and returned as the fragment's view.
     */
    private var rootViewDashboard: View? = null
    /**
     * Holds the last summary bound, whether it came from the cache, the server or CommonHelper's
     * default data.
     */
    private var commandCenterDetails: CommandCenterDetails? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Created in getUserSavedPreferenceData, then used both to post the request and to cancel it
     * by tag in onDestroy.
     */
    var networkHelper: NetworkHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_summary, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

            // Must run first, since every later step uses the helpers it creates with !!.
            getUserSavedPreferenceData()
            getCommandCenterDetails()
            // Binds the cached summary straight away, so earlier values are on screen while the
            // new request is in flight.
            bindExecutionRadarChart()
            // Lets the watch's rotary input scroll the summary's ScrollView.
            CommonHelper.scrollRotaryListeners(
                requireActivity(),
                requireView().findViewById<View>(R.id.scrollView) as ScrollView
            )
            (requireView().findViewById(R.id.circle_loading_view) as AnimatedCircleLoadingView).startDeterminate()
            // Attaches the click handler only; nothing opens until the button is tapped.
            moveToAdvancedCommandCenter()

    }

    private fun moveToAdvancedCommandCenter() {
        (requireView().findViewById(R.id.buttonAdvancedCC) as ImageView).setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    WACommandCenterActivity::class.java
                )
            )
        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
        // Senders must broadcast this exact action string. Each broadcast triggers a full re-fetch
        // while the view exists, until onDestroy unregisters the receiver.
        requireActivity().registerReceiver(mRefreshData, IntentFilter("referesh_commandcenter"))
    }

    /**
     * The view check matters because getCommandCenterDetails calls requireView, which throws once
     * the fragment's view is gone.
     */
    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view != null) getCommandCenterDetails()
        }
    }

    private fun bindExecutionRadarChart() {
        // When nothing is cached, no binding happens and the views keep their layout defaults
        // until the server replies.
        if (userSavedPreferences!!.commandCenterSummary != null) {
            commandCenterDetails = userSavedPreferences!!.commandCenterSummary
            bindSummaryDetails(commandCenterDetails)
        }

    }

    /**
     * Shows the loader, builds the headers and JSON body, and posts the request. The result
     * arrives later through onNetworkResponse, which hides the loader only for a successful call.
     */
    private fun getCommandCenterDetails() {
        requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility =
            View.VISIBLE
        val headers = java.util.HashMap<String, String>()
        // The header value is token_type, a space, then access_token, so "Bearer" and "abc" give
        // "Bearer abc". A null token_type becomes the text "null".
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.accessToken?.token_type.toString() + " " + userSavedPreferences!!.accessToken?.access_token
        }
        val jsonObjectReq = JsonObject()
        try {
            // The !! on authentication and userID throw NullPointerException when userData or
            // those fields are null, and the JSONException catch does not handle that.
            jsonObjectReq.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData?.authentication!!
            )
            jsonObjectReq.addProperty(
                Constants.GETBUSINESSMAPID,
                userSavedPreferences!!.businessMapId
            )
            jsonObjectReq.addProperty(Constants.SEARCHTYPE, Constants.SEARCHTYPEVALUE)
            jsonObjectReq.addProperty(
                Constants.USERID,
                userSavedPreferences!!.userData?.userID!!
            )
            jsonObjectReq.addProperty(Constants.AFTENAME, "")
            jsonObjectReq.addProperty(Constants.PARAM1, "string1")
            jsonObjectReq.addProperty(Constants.PARAM2, "string2")
            jsonObjectReq.addProperty(Constants.PARAM3, "string3")
            jsonObjectReq.addProperty(Constants.PARAM4, "string4")
            jsonObjectReq.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This tag must match the check in onNetworkResponse and the cancel call in onDestroy.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_COMMANCENTER_DETAILS,
            headers,
            jsonObjectReq,
            Priority.HIGH,
            "GetCCenterData",
            this
        )
    }

    /**
     * A null argument does nothing. A non-null one needs all five sections (todaySummary,
     * agingSummary, successRate, productionDetails, afteDetails) to be present, or the matching !!
     * throws partway through binding.
     */
    private fun bindSummaryDetails(commandCenterDetails: CommandCenterDetails?) {
        if (commandCenterDetails != null) {
            // The process name row is hidden when no business map name is saved.
            if (userSavedPreferences!!.businessMapName != null) {
                (requireView().findViewById(R.id.processNameText) as TextView).text = userSavedPreferences!!.businessMapName
            } else {
                requireView().findViewById<TextView>(R.id.processNameText).visibility = View.GONE
            }
            val todaySummary = commandCenterDetails.todaySummary!!
            // Today's fields are written only when non-null, so a null value leaves the previous
            // text in place.
            if (todaySummary.inflow != null) {
                (requireView().findViewById(R.id.ccSubTitleValue1) as TextView).text = todaySummary.inflow
            }
            if (todaySummary.carryForward != null) {
                (requireView().findViewById(R.id.ccSubTitleValue2) as TextView).text = todaySummary.carryForward
            }
            if (todaySummary.outflow != null) {
                (requireView().findViewById(R.id.ccSubTitleValue3) as TextView).text = todaySummary.outflow
            }
            if (todaySummary.pendingAfte != null) {
                (requireView().findViewById(R.id.ccSubTitleValue4) as TextView).text = todaySummary.pendingAfte
            }
            if (todaySummary.pendingAgent != null) {
                (requireView().findViewById(R.id.ccSubTitleValue5) as TextView).text = todaySummary.pendingAgent
            }
            if (todaySummary.totalPending != null) {
                (requireView().findViewById(R.id.ccSubTitleTotalValue) as TextView).text = todaySummary.totalPending
            }
            // Unlike today's fields, the ageing, success-rate, production and AFTE values are
            // written unconditionally. A null value therefore clears the TextView.
            val agingSummary = commandCenterDetails.agingSummary!!
            (requireView().findViewById(R.id.ccSubTitleValueAgeing1) as TextView).text = agingSummary.lessOneDay
            (requireView().findViewById(R.id.ccSubTitleValueAgeing2) as TextView).text = agingSummary.oneToTwoDays
            (requireView().findViewById(R.id.ccSubTitleValueAgeing3) as TextView).text = agingSummary.threeToFourDays
            (requireView().findViewById(R.id.ccSubTitleValueAgeing4) as TextView).text = agingSummary.fiveToSixDays
            (requireView().findViewById(R.id.ccSubTitleValueAgeing5) as TextView).text = agingSummary.aboveSixDays
            (requireView().findViewById(R.id.ccSubTitleTotalValueAgeing) as TextView).text = agingSummary.total
            val successRate = commandCenterDetails.successRate!!
            (requireView().findViewById(R.id.ccSubTitleValueSuccessRate1) as TextView).text = successRate.hundredPercent
            (requireView().findViewById(R.id.ccSubTitleValueSuccessRate2) as TextView).text = successRate.fiftyPercent
            (requireView().findViewById(R.id.ccSubTitleValueSuccessRate3) as TextView).text = successRate.unsuccessful
            (requireView().findViewById(R.id.ccSubTitleValueSuccessRate4) as TextView).text = successRate.outOfScope
            (requireView().findViewById(R.id.ccSubTitleValueSuccessRate5) as TextView).text = successRate.manualQueue
            (requireView().findViewById(R.id.ccSubTitleTotalValueSuccessRate) as TextView).text = successRate.successRate
            val productionDetails = commandCenterDetails.productionDetails!!
            (requireView().findViewById(R.id.ccMTDCapacityUtilization) as TextView).text = productionDetails.mtd
            (requireView().findViewById(R.id.ccYTDCapacityUtilization) as TextView).text = productionDetails.ytd
            val afteDetails = commandCenterDetails.afteDetails!!
            (requireView().findViewById(R.id.ccPreAFTECapacity) as TextView).text = afteDetails.perAfteCapacity
            (requireView().findViewById(R.id.ccTotalAFTEAllocated) as TextView).text = afteDetails.totalAfteAllocated
        }
    }

    /**
     * Responses are ignored once the view is gone, because every binding step calls requireView.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return
        // Only code 0 is handled, and only for this fragment's tag. Any other code leaves the
        // loader visible and the screen unchanged.
        if (responseCode == 0) {
            if (tag.equals("GetCCenterData")) {
                requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility =
                    View.GONE
                // A body that is not valid JSON makes JSONObject throw JSONException, and this
                // method does not catch it.
                val jsonObj = JSONObject(response)
                // org.json's get throws when the "Authentication" key is absent. When it equals
                // "Authentication Failed", nothing is bound.
                if (jsonObj.get("Authentication") != "Authentication Failed") {
                    // A JSON null comes back as JSONObject.NULL, whose string form is "null", so
                    // the second test sends it to the default branch.
                    if (jsonObj.get("data") != null && jsonObj.get("data").toString() != "null") {
                        commandCenterDetails = Gson().fromJson(
                            jsonObj.getJSONObject("data").toString(),
                            CommandCenterDetails::class.java
                        )
                        bindSummaryDetails(commandCenterDetails)
                        // Caching the parsed summary lets bindExecutionRadarChart show it the next
                        // time the fragment starts.
                        userSavedPreferences!!.saveCommandCenterSummary(commandCenterDetails)
                    } else {
                        // No data in the response: bind the default data from CommonHelper
                        commandCenterDetails = Gson().fromJson(
                            CommonHelper.getCCenterData(),
                            CommandCenterDetails::class.java
                        )
                        // The default data is bound but not saved, so the cache keeps the last
                        // real server summary.
                        bindSummaryDetails(commandCenterDetails)
                    }
                }
            }
        }
    }



    /**
     * Cleanup is wrapped in try/catch for several reasons. unregisterReceiver throws
     * IllegalArgumentException if the receiver was never registered. A null networkHelper or a
     * detached activity throws other exceptions, which the general catch logs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mRefreshData)
            networkHelper!!.cancel("GetCCenterData")
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): WCCSummaryFragment {
            val fragment = WCCSummaryFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
