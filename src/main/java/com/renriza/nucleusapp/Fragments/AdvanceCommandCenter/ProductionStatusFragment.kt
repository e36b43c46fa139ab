/*
 * Shows a production status panel: the inflated layout holds three text fields for today,
 * month-to-date and year-to-date figures plus a speed gauge with a percentage label. After the
 * activity is created, the fragment builds its preference, connection and network helpers, resets
 * the gauge to 0 and starts a main-thread Handler loop that posts a production status request.
 * Each successful response is parsed and written into the text fields and gauge. The Handler and
 * Runnable fields are shared between the loop and the teardown methods, which remove the loop and
 * cancel pending requests.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.content.Context
import android.graphics.Color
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
import com.renriza.nucleusapp.ActivityGauge.Indicator
import com.renriza.nucleusapp.ActivityGauge.SpeedView
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class ProductionStatusFragment : Fragment(), OnNetworkResponse {

    /**
     * Holds the view inflated in onCreateView; the binding code reads the Fragment's own view
     * property instead.
     */
    var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null

    /**
     * The polling task; it must stay the same instance that was posted so removeCallbacks can find
     * it.
     */
    var someRunnable: Runnable? = null

    var someHandler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_acc_pro_status, container, false)
        return rootViewDashboard
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before initComponents, because the first poll uses userSavedPreferences and
        // networkHelper with non-null assertions.
        getUserSavedPreferenceData()
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@ProductionStatusFragment.getActivity() as Context?)
        userSavedPreferences = UserSavedPreferences(this@ProductionStatusFragment.getActivity() as Context?)
        // Requires the fragment to be attached; activity!! throws otherwise.
        networkHelper = NetworkHelper(activity!! as Context)
    }

    private fun initComponents() {
        bindCurrentTime()
        // Shows 0 on the gauge and "0%" on its label until the first response arrives.
        bindGaugeChartData(0.0f)
    }

    private fun bindCurrentTime() {

        // Fetches the production status now and then again every 59 seconds
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        someRunnable = object : Runnable {
            override fun run() {
                getProductionStatusData()
                // Rescheduling from inside run keeps the loop alive until a removeCallbacks call
                // drops it. The delay is counted from when the request is issued, not from when
                // its response arrives.
                someHandler!!.postDelayed(this, 59000)
            }
        }


        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)

    }

    /**
     * Moves the gauge to the given value and labels it with the whole-number part, for example
     * 87.6 gives "87%". The remaining lines reapply the same indicator and color styling on every
     * update.
     */
    private fun bindGaugeChartData(speedValue: Float) {
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).speedTo(speedValue)
        view!!.findViewById<TextView>(R.id.productionCounts).text = speedValue.toInt().toString() + "%"
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).tickPadding = view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).dpTOpx(-1f).toInt()
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicator = Indicator.Indicators.NormalIndicator
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicatorColor = Color.parseColor("#FE0F1C")

        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).indicatorWidth = 10f
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).lowSpeedColor = Color.parseColor("#ff6600")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).mediumSpeedColor = Color.parseColor("#ffcc00")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).normalSpeedColor = Color.parseColor("#ff9933")

        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).highSpeedColor = Color.parseColor("#33cc33")

        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution).setTextColor(Color.parseColor("#ffffff"))
    }


    private fun getProductionStatusData() {
        val headers = HashMap<String, String>()
        // When a token is stored, the header value is its type and token joined by one space, for
        // example "Bearer abc123".
        if (userSavedPreferences!!.getAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getAccessToken().token_type.toString() + " " + userSavedPreferences!!.getAccessToken().access_token
        }
        val jsonData = JsonObject()
        try {
            // A missing authentication value ends the method without sending a request, but the
            // loop has already been rescheduled, so another attempt happens 59 seconds later.
            jsonData.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication ?: return)
            jsonData.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.getBusinessMapId())
            jsonData.addProperty(Constants.USERID, userSavedPreferences!!.getUserId())
            jsonData.addProperty(Constants.PARAM1, Constants.GETMONTH)
            jsonData.addProperty(Constants.PARAM2, "string2")
            jsonData.addProperty(Constants.PARAM3, "string3")
            jsonData.addProperty(Constants.PARAM4, "string4")
            jsonData.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.GET_ADCC_PROSTATUSDATA,
            headers, jsonData, Priority.HIGH, "getProductionStatusData", this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A response code of 0 counts as success. The view check stops late responses from
        // touching views after onDestroyView.
        if (responseCode == 0 && view != null) {
            if (tag == "getProductionStatusData") {

                val jsonObject = JSONObject(response)
                if (jsonObject.has("Authentication")) {
                    // A response whose Authentication field equals "Authentication Failed" is
                    // ignored and the displayed values stay unchanged.
                    if (jsonObject.get("Authentication") != "Authentication Failed") {
                        // A JSON null converts to the string "null", so a null ProductionStatus is
                        // skipped here.
                        if (jsonObject.get("ProductionStatus") != null && jsonObject.get("ProductionStatus").toString() != "null") {

                            bindProStatusData(jsonObject.get("ProductionStatus").toString())

                        }
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun bindProStatusData(productionStatus: String) {
        // JSONObject.get throws JSONException when a key is absent, so each of today, mtd, ytd and
        // production must be present. Only an empty string falls back to the "0" branch.
        val jsonObject = JSONObject(productionStatus)


        if (jsonObject.get("today") != null && jsonObject.get("today").toString() != "") {
            val accProductionStatusTodayValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusTodayValue)
            accProductionStatusTodayValue.text = jsonObject.getString("today")
        } else {
            val accProductionStatusTodayValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusTodayValue)
            accProductionStatusTodayValue.text = "0"

        }
        if (jsonObject.get("mtd") != null && jsonObject.get("mtd").toString() != "") {
            val accProductionStatusMtdValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusMtdValue)
            accProductionStatusMtdValue.text = jsonObject.getString("mtd")

        } else {
            val accProductionStatusMtdValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusMtdValue)
            accProductionStatusMtdValue.text = "0"

        }
        if (jsonObject.get("ytd") != null && jsonObject.get("ytd").toString() != "") {
            val accProductionStatusYtdValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusYtdValue)
            accProductionStatusYtdValue.text = jsonObject.getString("ytd")

        } else {
            val accProductionStatusYtdValue = view!!.findViewById<TextView>(R.id.acc_ProductionStatusYtdValue)
            accProductionStatusYtdValue.text = "0"

        }

        if (jsonObject.get("production") != null && jsonObject.get("production").toString() != "") {
            val productionValue = jsonObject.getString("production")
            // The production string must parse as a float, for example "87.6". Any other text
            // throws NumberFormatException.
            bindGaugeChartData(productionValue.toFloat())

        } else {

            bindGaugeChartData(0f)
        }
    }

    /**
     * Returns a new fragment whose arguments bundle is empty.
     */
    fun newInstance(position: Int, screenLocation: String): ProductionStatusFragment {
        val fragment = ProductionStatusFragment()

        val bundle = Bundle()
        fragment.arguments = bundle

        return fragment
    }

    /**
     * Stops the polling loop and outstanding requests when the view goes away. onActivityCreated
     * starts the loop again when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        networkHelper?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from these calls is printed and swallowed so destruction completes,
            // including a null assertion on a detached activity or a loop that never started.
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
