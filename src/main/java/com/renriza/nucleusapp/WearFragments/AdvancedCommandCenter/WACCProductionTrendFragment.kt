/*
 * Polls a production-trend web service about once a minute and shows the returned
 * "ProductionTrend" records two ways: as a grouped bar chart with one success bar and one fail bar
 * per record, and as a RecyclerView list. onActivityCreated reads the fragment argument, builds
 * the preference, connection and network helpers, and then starts a main-thread Handler loop. The
 * loop's request answers through onNetworkResponse, which fills both the chart and the list from
 * the same JSON array. onDestroyView removes the loop's pending callbacks.
 */
package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartModel
import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter.WACCPTrendRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCProductionTrend
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys written by newInstance; only ARG_PARAM1 is read back, into runTimeId.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WACCProductionTrendFragment : Fragment(),OnNetworkResponse {

    var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences?=null
    private var cd: ConnectionDetector?=null
    var networkHelper: NetworkHelper?=null
    private var wTrendViewAdapter: WACCPTrendRecyclerAdapter?=null
    private var runTimeId: String? = null


    /**
     * Main-looper handler and its self-reposting runnable; they are kept as fields so
     * onDestroyView can cancel the pending repost.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null

    private var aaChartModel: AAChartModel = AAChartModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wacc_pro_trend, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters here: the helpers must exist before bindCurrentTime, because the first posted
     * tick dereferences userSavedPreferences and networkHelper with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        getIntentDataFromBotList()
        getUserSavedPreferenceData()
        bindCurrentTime()

        // Passes the activity and the layout's ScrollView to CommonHelper.scrollRotaryListeners.
        CommonHelper.scrollRotaryListeners(requireActivity(), requireView().findViewById<ScrollView>(R.id.scrollView))


    }

    private fun getUserSavedPreferenceData(){
        cd= ConnectionDetector(activity)
        userSavedPreferences= UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity());

    }

    private fun getIntentDataFromBotList(){
        // requireArguments throws if the fragment was not created with an arguments Bundle, as
        // newInstance provides.
        runTimeId = requireArguments().getString(ARG_PARAM1)

    }

    private fun bindCurrentTime() {

        // Each run sends one request and then schedules itself again 59000 ms later, so requests
        // repeat until the callbacks are removed.
        someRunnable = object : Runnable {
            override fun run() {
                getProductionTrendData("30", "string2", "string3")
                someHandler!!.postDelayed(this, 59000)
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        // post, not postDelayed, so the first request is queued at once instead of waiting a full
        // interval.
        someHandler!!.post(someRunnable!!)

    }


    private fun bindProTrendBarAAChartView(mProTrendBarArrayString: String) {

        // Compares against the literal text "[]", so an empty array written with whitespace would
        // still reach the chart setup.
        if (mProTrendBarArrayString!= "[]") {
            setUpProTrendBarChartView(mProTrendBarArrayString)
        }

    }


    private fun setUpProTrendBarChartView(mProTrendBarArrayString: String) {
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).visibility = View.VISIBLE

        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setTouchEnabled(false)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawBarShadow(false)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawGridBackground(false)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).legend.isEnabled = false // hide legend
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.isEnabled = false
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisLeft.isEnabled= false
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisRight.isEnabled= false


        //Y- value array
        val mHAcPrease: ArrayList<BarEntry> = ArrayList()
        val mHSJCapture: ArrayList<BarEntry> = ArrayList()

        // The counter is a Float and is converted with toInt() for each JSONArray lookup; it steps
        // through indices 0, 1, 2 and so on.
        var i = 0.0f
        val mJsonProTrendBarArray = JSONArray(mProTrendBarArrayString)
        while (i < mJsonProTrendBarArray.length()) {
            // Both arguments of this BarEntry are the record's PTrendSuccess value; the fail list
            // below is built the same way from PTrendFail. Each record adds exactly one entry to
            // each list, so both sets have the same length.
            val mValueCur = (mJsonProTrendBarArray.get(i.toInt()) as JSONObject).getDouble("PTrendSuccess").toFloat()
            val mColorCur = (mJsonProTrendBarArray.get(i.toInt()) as JSONObject).getDouble("PTrendSuccess").toFloat()

            mHAcPrease.add(BarEntry(mValueCur,mColorCur))

            val mValuePre = (mJsonProTrendBarArray.get(i.toInt()) as JSONObject).getDouble("PTrendFail").toFloat()
            val mColorPre = (mJsonProTrendBarArray.get(i.toInt()) as JSONObject).getDouble("PTrendFail").toFloat()
            mHSJCapture.add(BarEntry(mValuePre,mColorPre));


            i++
        }

        // On later refreshes the chart already holds the two sets created in the else branch, so
        // their values are replaced in place and the colours are kept. Index 1 is only safe
        // because that branch always creates two sets.
        if (requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data != null &&
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.dataSetCount > 0
        ) {
            val set1 = requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(0) as BarDataSet
            val set2 =  requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(1) as BarDataSet
            set1.values = mHAcPrease
            set2.values = mHSJCapture
            // Both the data object and the chart must be notified so the chart recomputes its
            // bounds from the new entries.
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.notifyDataChanged()
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).notifyDataSetChanged()
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.setDrawValues(false)
        } else {
            // create 2 DataSets
            val set1 = BarDataSet(mHAcPrease, "")
            // Success bars use the cyan colour and fail bars use the violet one. The empty labels
            // do not show because the legend is disabled above.
            set1.color = Color.rgb(19, 223, 223)

            val set2 = BarDataSet(mHSJCapture, "")
            set2.color = Color.rgb(210, 76, 243)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)

            val data = BarData(*dataSets.toTypedArray())
            data.setDrawValues(false)
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data = data
        }


        // specify the width each bar should have
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData.barWidth = 0.5f

        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMinimum = 0.0f


        // The left-axis ceiling is the larger of the success and fail maxima plus headroom; see
        // axisMaxValue.
        val yMax = axisMaxValue(mProTrendBarArrayString)

        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisLeft.axisMaximum = yMax

        // Group width is (barWidth + barSpace) * dataSetCount + groupSpace = (0.5 + 0.03) * 2 +
        // 0.08 = 1.14, so the axis maximum becomes 1.14 times the number of groups, at least 11.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMaximum = 0f + requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData.getGroupWidth(
            0.08f,
            0.03f
        ) * maxOf(11, mJsonProTrendBarArray.length())
        val groupSpace = 0.08f
        val barSpace = 0.03f

        // groupBars places each pair of bars side by side starting at x = 0, using the same 0.08
        // and 0.03 spacing as the axis-width calculation above. That is why the spacing values
        // must stay in step.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).groupBars(0f, groupSpace, barSpace)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).invalidate()

    }

    private fun setupListView(ptResults: ArrayList<ACCProductionTrend>) {
        // A new adapter is created on every refresh rather than updating an existing one.
        wTrendViewAdapter= WACCPTrendRecyclerAdapter(requireActivity(),ptResults)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter=wTrendViewAdapter
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        // Notify the adapter that data has changed
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    /**
     * Headroom depends on the size of the peak. Below 100 it adds 50 (40 becomes 90). From 100 to
     * 499 it adds 100 (250 becomes 350). From 500 to 999 it adds 200 (700 becomes 900). From 1000
     * to 4999 it adds 500. From 5000 to 9999 it adds 1000. At 10000 or above the value is kept
     * unchanged.
     */
    private fun axisMaxValue(mProTrendBarArrayString: String) : Float {
        val mJsonProTrendBarArray = JSONArray(mProTrendBarArrayString)
        var mAxisMaxValue: Float
        var mYmaximum = getMaxCur(mJsonProTrendBarArray)
        // On a tie the fail branch is taken, which gives the same result because both branches
        // apply the same rule.
        if (getMaxCur(mJsonProTrendBarArray) > getMaxPre(mJsonProTrendBarArray)) {
            mYmaximum = getMaxCur(mJsonProTrendBarArray)
            mAxisMaxValue =
                if (mYmaximum >= 100f && mYmaximum < 500f) mYmaximum + 100f else if (mYmaximum >= 500f && mYmaximum < 1000f) mYmaximum + 200f else if (mYmaximum >= 1000f && mYmaximum < 5000f) mYmaximum + 500f else if (mYmaximum >= 5000f && mYmaximum < 10000f) mYmaximum + 1000f else if (mYmaximum >= 10000f) mYmaximum else mYmaximum + 50f
        } else {
            mYmaximum = getMaxPre(mJsonProTrendBarArray)
            mAxisMaxValue =
                if (mYmaximum >= 100f && mYmaximum < 500f) mYmaximum + 100f else if (mYmaximum >= 500f && mYmaximum < 1000f) mYmaximum + 200f else if (mYmaximum >= 1000f && mYmaximum < 5000f) mYmaximum + 500f else if (mYmaximum >= 5000f && mYmaximum < 10000f) mYmaximum + 1000f else if (mYmaximum >= 10000f) mYmaximum else mYmaximum + 50f
        }

        return  mAxisMaxValue
    }

    private fun getMaxCur(jsonProTrendBarArray: JSONArray): Float {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. If every
        // value is zero or negative, the result stays about 1.4e-45, and axisMaxValue then gives
        // roughly 50.
        var maxCur = Float.MIN_VALUE
        var i = 0
        while (i < jsonProTrendBarArray.length()) {
            if ((jsonProTrendBarArray[i] as JSONObject).getDouble("PTrendSuccess") > maxCur) {
                maxCur = (jsonProTrendBarArray[i] as JSONObject).getDouble("PTrendSuccess").toFloat()
            }
            i++
        }
        return maxCur
    }

    private fun getMaxPre(jsonProTrendBarArray: JSONArray): Float {
        // Mirrors getMaxCur for the PTrendFail field, with the same positive starting value.
        var maxPre = Float.MIN_VALUE
        var i = 0
        while (i < jsonProTrendBarArray.length()) {
            if ((jsonProTrendBarArray[i] as JSONObject).getDouble("PTrendFail")
                > maxPre) {
                maxPre = (jsonProTrendBarArray[i] as JSONObject).getDouble("PTrendFail").toFloat()
            }
            i++
        }
        return maxPre
    }

    /**
     * The chart loop calls this with "30" and two fixed strings; the arguments fill PARAM1 to
     * PARAM3 of the request body.
     */
    private fun getProductionTrendData(
        mGetNumberOfDays: String?,
        mFromDate: String?,
        mToDate: String?
    ) {

        val header: HashMap<String, String> = HashMap()
        // The authorization header is added only when a token is stored, and its value is
        // formatted as token_type, a space, then access_token.
        if (userSavedPreferences!!.accessToken != null)
        {

            header.put(Constants.OAUTH,
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token)
        }

        // request body
        val jsonObject = JsonObject()
        try {
            // The body is a Gson JsonObject built from the stored user data, the business map id
            // and the request parameters.
            jsonObject!!.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.Authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.UserID)
            jsonObject.addProperty(Constants.PARAM1, mGetNumberOfDays)
            jsonObject.addProperty(Constants.PARAM2, mFromDate)
            jsonObject.addProperty(Constants.PARAM3, mToDate)
            jsonObject.addProperty(Constants.PARAM4, "string4")
            jsonObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag string "getProductionTrendData" is what onNetworkResponse matches to route this
        // reply, so the two must stay identical.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_ADCC_PROTRENDDATA,
            header,
            jsonObject,
            Priority.HIGH,
            "getProductionTrendData",
            this@WACCProductionTrendFragment
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A response code of 0 is handled as success. The view check drops replies that arrive
        // after the view is gone, because a request can still be in flight when onDestroyView
        // cancels the loop.
        if (responseCode == 0 && view != null) {
            if (tag == "getProductionTrendData") {
                val obj = JSONObject(response)
                // The response is ignored when the Authentication field is missing or equals
                // "Authentication Failed".
                if (obj.has("Authentication") && obj["Authentication"] != "Authentication Failed") {
                    if ( obj["ProductionTrend"] != null && obj["ProductionTrend"].toString() != "null") {
                        val mObject =
                            JSONObject(response)

                        // The chart and the list are fed only when ProductionTrend is neither JSON
                        // null nor an empty array, so an empty reply leaves the previous chart and
                        // list in place.
                        if (mObject["ProductionTrend"].toString() != null && mObject["ProductionTrend"].toString() != "null" &&
                            mObject["ProductionTrend"].toString() != "[]") {

                            bindProTrendBarAAChartView(mObject["ProductionTrend"].toString())

                            // The anonymous TypeToken keeps the generic element type, so Gson
                            // builds ACCProductionTrend objects instead of untyped maps.
                            val jsonData = Gson().fromJson<ArrayList<ACCProductionTrend>>(mObject["ProductionTrend"].toString(),object : TypeToken<ArrayList<ACCProductionTrend>>() {}.getType())
                            setupListView(jsonData)

                        }


                    }
                }

            }
        }
    }



    // The refresh stops with the page, so no request is sent for a destroyed view
    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on this handler, which includes
        // the runnable's next scheduled repost.
        someHandler?.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * param1 becomes runTimeId when the fragment's activity is created; param2 is stored in
         * the Bundle alongside it.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WACCProductionTrendFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

    }
}
