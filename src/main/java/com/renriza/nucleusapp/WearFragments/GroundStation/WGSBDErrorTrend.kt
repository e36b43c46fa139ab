/*
 * Requests the error trend for one run time id and shows the returned points both as a grouped bar
 * chart and as a list. onActivityCreated reads the id from the fragment arguments, builds the
 * preference, connectivity and network helpers, then posts the request. NetworkHelper later calls
 * back onNetworkResponse, which parses the "data" array with Gson into gsErrTrendList before
 * drawing the chart and filling the RecyclerView from that same list. getUserSavedPreferenceData
 * must run before getErrorTrend, because getErrorTrend dereferences userSavedPreferences and
 * networkHelper with !!.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGSBDErrTrendRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GSErrorTrend
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys written by newInstance; only ARG_PARAM1 is read back, as the run time id.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WGSBDErrorTrend : Fragment(), OnNetworkResponse {
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    private var wTrendViewAdapter: WGSBDErrTrendRecyclerAdapter? = null
    private var runTimeId: String? = null
    /**
     * Parsed trend points; null until a successful response arrives, and both the chart and the
     * axis helpers read it from here.
     */
    private var gsErrTrendList: ArrayList<GSErrorTrend>? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSBDErrorTrend().apply {
                    // The values are stored in the arguments Bundle, so they are still there when
                    // the system recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_error_trend, container, false)
        return rootViewDashboard

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These three calls must stay in this order: the id and the helpers have to exist before
        // the request is built.
        getIntentDataFromBotList()
        getUserSavedPreferenceData()
        getErrorTrend()
        CommonHelper.scrollRotaryListeners(activity!!, requireView().findViewById(R.id.scrollView))
    }//end onActivityCreated

    private fun getIntentDataFromBotList() {
        // arguments!! throws if the fragment was created without arguments; a missing key leaves
        // runTimeId null, and runTimeId.toString() then sends the text "null".
        runTimeId = arguments!!.getString(ARG_PARAM1)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
        networkHelper = NetworkHelper(activity!!)

    }

    private fun getErrorTrend() {
        /*Create header for api call*/
        val headerData = HashMap<String,String>()
        /*Create Body object for api call*/
        val jsonBody = JsonObject()
        // Without a saved token the request is sent with no OAUTH header; otherwise the header
        // value is token_type and access_token joined by one space.
        if (userSavedPreferences!!.accessToken != null) {
            headerData.put(Constants.OAUTH, userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token)
        }
        try {
            jsonBody.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetErrorTrendData" must match the check in onNetworkResponse, or the reply is
        // ignored.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_DETAILS_ERRORTREND, headerData, jsonBody, Priority.HIGH, "GetErrorTrendData", this)

    }//end getErrorTrend()

    /**
     * Hides the description, legend and all axes and turns touch off, so the chart shows only
     * bars.
     */
    private fun bindPerformanceTrendChart() {
        requireView().findViewById<BarChart>(R.id.acErrorTrend).visibility = View.VISIBLE
        requireView().findViewById<BarChart>(R.id.acErrorTrend).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acErrorTrend).isTouchEnabled = false
        requireView().findViewById<BarChart>(R.id.acErrorTrend).setDrawBarShadow(false)
        requireView().findViewById<BarChart>(R.id.acErrorTrend).setDrawGridBackground(false)
        requireView().findViewById<BarChart>(R.id.acErrorTrend).legend.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acErrorTrend).xAxis.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acErrorTrend).axisLeft.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acErrorTrend).axisRight.isEnabled = false
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        // Each point becomes a BarEntry with time as x and value as y; !! throws if either field
        // is null in the parsed JSON.
        if (gsErrTrendList != null) {
            for (i in 0 until gsErrTrendList!!.size) {
                yVals1.add(BarEntry(gsErrTrendList!![i].time!!.toFloat(), gsErrTrendList!![i].value!!.toFloat()))
                yVals2.add(BarEntry(gsErrTrendList!![i].time!!.toFloat(), gsErrTrendList!![i].value!!.toFloat()))
            }
        }
        val set1: BarDataSet
        val set2: BarDataSet
        // Once the chart holds data, the existing sets are refilled and the chart notified. This
        // path casts sets 0 and 1, which relies on the else branch having created exactly two.
        if (requireView().findViewById<BarChart>(R.id.acErrorTrend).data != null &&
                requireView().findViewById<BarChart>(R.id.acErrorTrend).data.dataSetCount > 0) {
            set1 = requireView().findViewById<BarChart>(R.id.acErrorTrend).data.getDataSetByIndex(0) as BarDataSet
            set2 = requireView().findViewById<BarChart>(R.id.acErrorTrend).data.getDataSetByIndex(1) as BarDataSet
            set1.values = yVals1
            set2.values = yVals2
            requireView().findViewById<BarChart>(R.id.acErrorTrend).data.notifyDataChanged()
            requireView().findViewById<BarChart>(R.id.acErrorTrend).notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVals1, "")

            set1.setColor(Color.rgb(19, 223, 223))
            set2 = BarDataSet(yVals2, "")
            set2.setColor(Color.rgb(210, 76, 243))
            val dataSets = ArrayList<IBarDataSet>()

            dataSets.add(set1)
            dataSets.add(set2)
            val data = BarData(dataSets)
            // LargeValueFormatter abbreviates value labels, for example 1500 shows as 1.5k.
            data.setValueFormatter(LargeValueFormatter())
            requireView().findViewById<BarChart>(R.id.acErrorTrend).data = data
        }
        val groupSpace = 0.08f

        val barSpace = 0.03f // x2 dataset
        val barWidth = 0.2f
        requireView().findViewById<BarChart>(R.id.acErrorTrend).barData.barWidth = barWidth
        requireView().findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMinimum = (0f)
        // axisMaxValue reads gsErrTrendList with !!, so this method must only run after the
        // response has set the list.
        requireView().findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMaximum = (axisMaxValue())
        // With 5 entries groupCount is 21; with 30 entries it is 30.
        val groupCount = maxOf(21, gsErrTrendList?.size ?: 0)
        val startYear = 0
        // Group width is 2 × (0.2 + 0.03) + 0.08 = 0.54, so the axis spans at least 21 groups:
        // 0.54 × 21 = 11.34, and one more group for each entry beyond 21.
        requireView().findViewById<BarChart>(R.id.acErrorTrend).xAxis.axisMaximum = (startYear + requireView().findViewById<BarChart>(R.id.acErrorTrend).barData.getGroupWidth(groupSpace, barSpace) * groupCount)
        // groupBars lays the groups out from x = 0 using the bar width set above, replacing each
        // entry's time-based x with its group position.
        requireView().findViewById<BarChart>(R.id.acErrorTrend).groupBars(startYear.toFloat(), groupSpace, barSpace)
        requireView().findViewById<BarChart>(R.id.acErrorTrend).invalidate()
    }

    private fun setupListView(gsErrorTrendList: ArrayList<GSErrorTrend>) {
        // The adapter receives the same list instance that the chart was built from.
        wTrendViewAdapter =  WGSBDErrTrendRecyclerAdapter(activity!!,gsErrorTrendList)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter = wTrendViewAdapter
        // setHasFixedSize tells RecyclerView that item changes never alter its own size.
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    /**
     * Pads the larger of the biggest time and the biggest value by a step that grows with its
     * size: 80 becomes 130, 700 becomes 900 and 4000 becomes 4500, while 12000 or more stays
     * unchanged.
     */
    private fun axisMaxValue(): Float {
        val curMax: Float
        curMax = if (getMaxCur(gsErrTrendList!!) > getMaxPre(gsErrTrendList!!)) getMaxCur(gsErrTrendList!!) else getMaxPre(gsErrTrendList!!)
        var axisMaxValue = curMax
        when {
            (curMax) < 100f -> axisMaxValue = curMax + 50
            curMax < 500f -> axisMaxValue = curMax + 100
            curMax < 1000f -> axisMaxValue = curMax + 200
            curMax < 5000f -> axisMaxValue = curMax + 500
            curMax < 10000f -> axisMaxValue = curMax + 1000
        }
        return axisMaxValue
    }

    private fun getMaxCur(errTrendList: ArrayList<GSErrorTrend>): Float {
        // Float.MIN_VALUE is the smallest positive float, so an empty list or all non-positive
        // times return that value.
        var max_cur = Float.MIN_VALUE
        for (i in errTrendList.indices) {
            if (errTrendList[i].time!!.toFloat() > max_cur) max_cur = errTrendList[i].time!!.toFloat()
        }
        return max_cur
    }

    private fun getMaxPre(errTrendList: ArrayList<GSErrorTrend>): Float {
        // Same scan as getMaxCur, over the value field instead of time.
        var max_pre = Float.MIN_VALUE
        for (i in errTrendList.indices) {
            if (errTrendList[i].value!!.toFloat() > max_pre) max_pre = errTrendList[i].value!!.toFloat()
        }
        return max_pre
    }

    /**
     * Only responseCode 0 with the matching tag is handled; any other code or tag is dropped
     * silently.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode==0 && tag == "GetErrorTrendData"){
            // The reply can arrive after the view is destroyed, and the chart and list code below
            // call requireView, which would throw.
            if (view == null) return
            try {
            val resObj: JSONObject = JSONObject(response)
            // resObj.get throws JSONException when "data" is absent, and that is caught below; a
            // JSON null or an empty array skips drawing, so the chart and list stay as inflated.
            if (resObj.get("data") != null  && !resObj.get("data")!!.toString().equals("null") && !resObj.get("data")!!.toString().equals("[]")) {
                val gson = Gson()
                // The anonymous TypeToken keeps the ArrayList<GSErrorTrend> element type, which
                // Gson needs to build GSErrorTrend objects.
                val  gsErrorTrendList: ArrayList<GSErrorTrend> = gson.fromJson(resObj.get("data")!!.toString(),
                        object : TypeToken<ArrayList<GSErrorTrend>>() {}.type)
                this.gsErrTrendList = gsErrorTrendList
                // The chart is bound before the list, and both read the list stored on the line
                // above.
                bindPerformanceTrendChart()
                setupListView(gsErrTrendList!!)
            }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
