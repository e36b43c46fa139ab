/*
 * Shows failure analysis data on a Wear screen by posting a request to a web service, then drawing
 * each item's total count as a filled line chart and a scrolling list. onActivityCreated must run
 * its steps in order: first it builds the helpers, then it starts a refresh loop on the main
 * looper, then it wires rotary scrolling. Every 59 seconds the loop calls getAFailureAnalysisData,
 * and NetworkHelper replies through onNetworkResponse. Each accepted reply replaces
 * accFailureAnalysisArray, which the chart helpers then read, and rebuilds the list adapter.
 * onDestroyView clears the handler, so the loop stops with the view.
 */
package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.wearable.input.RotaryEncoder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter.WACCFaliureAnalysisRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCFailureAnalysis
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [WACCFailureAnalysisFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Registers itself as the OnNetworkResponse listener for its own requests, so replies are told
 * apart only by the tag string passed to NetworkHelper.
 */
class WACCFailureAnalysisFragment : Fragment(),OnNetworkResponse {
    private var rootViewDashboard : View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * A new adapter is built on every accepted reply, replacing the one before.
     */
    private var mFaliureAnalysisAdapter: WACCFaliureAnalysisRecyclerAdapter? = null
    /**
     * Main-looper handler that drives the refresh loop; it is created in bindRefreshAPICall and
     * cleared in onDestroyView.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Stays null until the first accepted reply. The chart helpers dereference it with !!, so they
     * may run only after onNetworkResponse has set it.
     */
    var accFailureAnalysisArray: ArrayList<ACCFailureAnalysis>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        this.rootViewDashboard = inflater.inflate(R.layout.fragment_wacc_failure, container, false)
        return this.rootViewDashboard
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before bindRefreshAPICall: the first run of the runnable is posted at once and
        // uses userSavedPreferences and networkHelper.
        getUserSavedPreferenceData()
        bindRefreshAPICall()
        scrollRotaryListeners()

    }
    /*set up rotary listeners*/
    private fun scrollRotaryListeners() {
        // The list is made unfocusable so that focus, and with it the rotary events, stays with
        // the ScrollView.
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setFocusable(false)
        requireView().findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
        requireView().findViewById<ScrollView>(R.id.scrollView).requestFocus()
        requireView().findViewById<ScrollView>(R.id.scrollView).setOnGenericMotionListener { view, event ->
            if (event.action == MotionEvent.ACTION_SCROLL &&
                RotaryEncoder.isFromRotaryEncoder(event)) {
                // The rotary value is negated and scaled by the device scroll factor. For example,
                // an axis value of 0.5 with a factor of 64 gives -32, which scrollBy applies as 32
                // pixels of upward scroll.
                val delta =
                    -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(activity)

                view.scrollBy(0, Math.round(delta))
                // Returning true consumes the rotary event; other motion events return false and
                // are handled as usual.
                true
            } else {
                false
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
            WACCFailureAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Builds the helpers that later steps need; each uses the hosting activity, so it must run
     * while the fragment is attached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper= NetworkHelper(requireActivity())
    }
    private fun bindRefreshAPICall() {
        someRunnable =  object : Runnable {
            override fun run() {
                getAFailureAnalysisData("30", "string2", "string3")
                // The runnable posts itself again after each request, so a request goes out
                // roughly every 59 seconds until the handler's callbacks are removed.
                someHandler!!.postDelayed(this,59000)//59 sec refresh time
            }
        }
        // Any callbacks on an earlier handler are removed before it is replaced, so a second call
        // does not leave two loops running.
        someHandler?.removeCallbacksAndMessages(null)
        someHandler = Handler(Looper.getMainLooper())
        // The first run is posted without a delay, so the first request is sent as soon as the
        // view is ready.
        someHandler!!.post(someRunnable!!)
    }
    private fun bindFailureAnalysisLineChartView() {
        // An empty list leaves the chart exactly as it was drawn before.
        if (accFailureAnalysisArray!!.size>0) {
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).getDescription()
                .setEnabled(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setDrawGridBackground(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setHighlightPerDragEnabled(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).getLegend().setEnabled(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setClickable(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setGridBackgroundColor(Color.parseColor("#D3D3D3"))

            // Both y axes get the same range, from 0 up to axisMaxValue, so the line lies on one
            // scale whichever axis is used.
            val yRAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).getAxisRight()
            yRAxis.setDrawLabels(false)
            yRAxis.setDrawGridLines(false)
            yRAxis.setDrawAxisLine(false)
            yRAxis.setTextColor(Color.WHITE)
            yRAxis.setAxisMaximum(axisMaxValue())
            yRAxis.setDrawTopYLabelEntry(false)
            yRAxis.setAxisMinimum(0.00f)
            val yAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).getAxisLeft()
            yAxis.setDrawLabels(false)
            yAxis.setDrawGridLines(false)
            yAxis.setDrawAxisLine(false)
            yAxis.setTextColor(Color.WHITE)
            yAxis.setAxisMinimum(0f)
            yAxis.setAxisMaximum(axisMaxValue())
            val xAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).getXAxis()
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.setAxisMinimum(0f)
            yRAxis.setMaxWidth(100f)
            xAxis.setEnabled(true)
            // The data set is rebuilt from the current array on each reply, and invalidate redraws
            // the chart with it.
            val data = LineData(generateLineData())
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setData(data)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).invalidate()
        }
    }
    /**
     * Takes the largest total count and adds headroom in steps. For example, 80 becomes 130, 450
     * becomes 550 and 3000 becomes 3500. Values of 10000 or more are returned unchanged.
     */
    private fun axisMaxValue():Float {
        var max = (if(getMaxCur(accFailureAnalysisArray!!) > getMaxPre(accFailureAnalysisArray!!))
            getMaxCur(accFailureAnalysisArray!!)
        else
            getMaxPre(accFailureAnalysisArray!!) )
        if (max < 100) {
            max = max + 50
        } else if (max < 500) {
            max+= 100
        } else if (max< 1000) {
            max += 200
        } else if (max< 5000) {
            max += 500
        } else if (max< 10000) {
            max += 1000
        }
        return max
    }

    /**
     * Scans the whole list for the largest getTotalCount value; each item's count must be
     * non-null, or !! throws.
     */
    private fun getMaxCur(outsideList: ArrayList<ACCFailureAnalysis>):Float{
        var max = Float.MIN_VALUE
        for (index in 0 until outsideList.size) {
            if (outsideList[index].getTotalCount()!!.toFloat() > (max)){
                max = outsideList[index].getTotalCount()!!.toFloat()
            }
        }
        return max
    }

    private fun getMaxPre(outsideList: ArrayList<ACCFailureAnalysis>):Float{
        var max = Float.MIN_VALUE
        for (index in 0 until outsideList.size) {
            if (outsideList[index].getTotalCount()!!.toFloat() > (max)){
                max = outsideList[index].getTotalCount()!!.toFloat()
            }
        }
        return max
    }



    /**
     * Builds one data set with a point per item: the x value is the item's position and the y
     * value is its total count. For example, counts 3 and 7 give the points (0, 3) and (1, 7).
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {
        val ob = ArrayList<ILineDataSet>()
        val form = "Total Count"
        val entry = ArrayList<Entry>()
        var index = 0
        while (index < accFailureAnalysisArray!!.size) {
            val yVal = accFailureAnalysisArray!![index].getTotalCount()!!.toFloat()
            entry.add(Entry(index.toFloat(), yVal))
            index++
        }
        val lineDataSet = LineDataSet(entry, form)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawValues(false)
        // The curve is smoothed, and with a line width of 0 and circles turned off, only the
        // orange fill under it shows.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        lineDataSet.setLineWidth(0f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setCircleRadius(0f)
        lineDataSet.setColor(Color.parseColor("#FF6637"))
        lineDataSet.setCircleColor(Color.parseColor("#FF6637"))
        lineDataSet.setFillColor(Color.parseColor("#FF6637"))
        ob.add(lineDataSet)
        return ob
    }
    private fun setupBotsProcessListView(accFailAnalysis: ArrayList<ACCFailureAnalysis>) {
        mFaliureAnalysisAdapter = WACCFaliureAnalysisRecyclerAdapter(requireActivity(), accFailAnalysis)
        setUpRecyclerView()
    }
    /**
     * The list gets a vertical LinearLayoutManager, and setHasFixedSize tells RecyclerView that
     * its own size does not change with the adapter's contents.
     */
    private fun setUpRecyclerView() {
       requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setLayoutManager(
            LinearLayoutManager(
                activity
            )
        )
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setAdapter(mFaliureAnalysisAdapter)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        mFaliureAnalysisAdapter!!.notifyDataSetChanged()
    }


    /* Called this method to pass API data */

    private fun getAFailureAnalysisData(getNumberOfDays: String, getFromDate: String, getToDate: String) {
        val headers = HashMap<String, String>()
        // The authorization header is added only when a token is saved; it is the token type and
        // the access token joined by one space.
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }
        val requestValue = JsonObject()
        try {
            // The user's authentication value must be non-null, or !! throws before the request is
            // sent.
            requestValue.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            requestValue.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            requestValue.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            requestValue.addProperty(Constants.PARAM1,getNumberOfDays)
            requestValue.addProperty(Constants.PARAM2,getFromDate)
            requestValue.addProperty(Constants.PARAM3,getToDate)
            requestValue.addProperty(Constants.PARAM4,"string4")
            requestValue.addProperty(Constants.PARAM5,"string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "getAFailureAnalysisData" is what onNetworkResponse matches, so the two strings
        // must stay the same.
        networkHelper!!.call(
            Constants.POST, WebServicesUrl.GET_ADCC_FAILUREANADATA,
            headers, requestValue, Priority.HIGH, "getAFailureAnalysisData", this
        )

    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A response code of 0 is the only one accepted. A null view means the view has been
        // destroyed, so the reply is dropped instead of touching widgets that are gone.
        if (responseCode == 0 && view != null) {
            if (tag == "getAFailureAnalysisData") {
                val jsonObject = JSONObject(response)
                if (jsonObject.has("Authentication")) {
                    // The reply is skipped when its Authentication field equals "Authentication
                    // Failed", and also when that field is absent.
                    if (jsonObject.get("Authentication") != ("Authentication Failed")) {
                        // A FailureAnalysis value that is JSON null becomes the text "null" when
                        // converted to a string, so that text is checked too; in either case the
                        // reply is skipped and the chart and list keep their last contents.
                        if (jsonObject.get("FailureAnalysis")!=null && jsonObject.get("FailureAnalysis").toString()!= "null") {
                            accFailureAnalysisArray = Gson().fromJson(jsonObject.get("FailureAnalysis").toString(), object : TypeToken<ArrayList<ACCFailureAnalysis>>() {}.type)
                            // The chart is drawn before the list is rebuilt, and both read the
                            // array that was just parsed.
                            bindFailureAnalysisLineChartView()
                            setupBotsProcessListView(accFailureAnalysisArray!!)
                        }
                    }
                }
            }
        }
    }
}
