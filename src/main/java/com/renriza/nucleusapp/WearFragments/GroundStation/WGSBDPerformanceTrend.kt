/*
 * Fetches performance trend records for one runtime id from a web service and shows them on a
 * watch screen as a grouped bar chart and a scrolling list. The id arrives through the fragment
 * arguments that newInstance sets. Once the activity is created, the fragment reads that id,
 * builds its preference and network helpers, posts the request and hooks rotary input to the
 * scroll view. The reply comes back through onNetworkResponse, which parses the data array into
 * mPerTrendArrayList with Gson. If the view still exists, it then draws the chart and fills the
 * RecyclerView from that shared list; the chart helpers read it with non-null assertions, so they
 * may only run after a reply has set it.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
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
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGSBDPTrendRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.GSPerformanceTrend
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WGSBDPerformanceTrend : Fragment(), OnNetworkResponse {


    /**
     * Read from ARG_PARAM1 in getIntentDataFromBotList and sent as the GETRUNTIMEID request
     * property; it stays null if that argument was never put.
     */
    private var runTimeId: String? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    private var wTrendViewAdapter: WGSBDPTrendRecyclerAdapter? = null
    /**
     * Null until a successful reply. It holds the full parsed list: the chart uses at most the
     * first 12 records, while the list adapter gets all of them.
     */
    private var mPerTrendArrayList: ArrayList<GSPerformanceTrend>? = null


    /**
     * Holds the layout inflated in onCreateView, which is the same view that requireView returns
     * in the binding methods.
     */
    private var rootViewDashboard: View? = null

    companion object {
        /**
         * The first argument becomes runTimeId for the request. Build the fragment this way,
         * because getIntentDataFromBotList asserts that arguments are non-null and throws
         * otherwise.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WGSBDPerformanceTrend().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    //Initializing the root view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_bd_trend, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /* Get The Intent Data */
        getIntentDataFromBotList()
        // Must run before getPerformanceTrend, which dereferences userSavedPreferences and
        // networkHelper with !!. runTimeId must also be read first, because it goes into the
        // request body.
        getUserSavedPreferenceData()
        getPerformanceTrend() // Get the API Call for Performance Trend

        // requireView is usable here because onCreateView has already returned the inflated
        // layout, which must contain a ScrollView with the id scrollView.
        CommonHelper.scrollRotaryListeners(requireActivity(), requireView().findViewById<ScrollView>(R.id.scrollView) as View) /* Rotary Event listeners*/
    }

    //Get the Activity Intent data.
    private fun getIntentDataFromBotList() {
        runTimeId = arguments!!.getString(ARG_PARAM1)
    }

    //Initialize User Preference Information
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    //Get The Performance Trend from the API Call
    private fun getPerformanceTrend() {
        val heads: HashMap<String, String> = HashMap<String, String>()
        if(userSavedPreferences!!.accessToken != null) {
            // The header value is the token type and the access token joined by one space. With no
            // saved token, the request goes out without this header.
            heads[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token;
        }
        val params = JsonObject()
        try {
            params.addProperty(Constants.AUTHENTICATION, "")
            params.addProperty(Constants.GETRUNTIMEID, runTimeId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag string must match the one compared in onNetworkResponse, or the reply is
        // ignored; passing this fragment as the callback routes the result back to it.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_GROUNDSTATION_DETAILS_PERFORMANCETREND, heads, params,
            Priority.HIGH, "GetPerformanceTrendData", this
        )
    }

    //Binding the Graph
    private fun bindPerformanceTrendChart() {
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).visibility =
            View.VISIBLE

        //Disable the chart description
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).description.isEnabled = false

        //Make the chart are touch disable
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setTouchEnabled(false)

        //Disable the bar shadow and the grid background
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawBarShadow(false)
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).setDrawGridBackground(false)

        //Hide the legend.
        val l = requireView().findViewById<BarChart>(R.id.acPerformanceTrend).legend
        l.isEnabled = false

        //Hide the x-axis details.
        val xAxis = requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis
        xAxis.isEnabled = false

        //Hide the y-axis Left Side.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisLeft.isEnabled = false

        //Hide the y-axis Right Side.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).axisRight.isEnabled = false

        //take two sets of entries.
        val values1: ArrayList<BarEntry> = ArrayList()
        val values2: ArrayList<BarEntry> = ArrayList()

        //Feeding the data into list.
        if (mPerTrendArrayList != null) {
            for (i in 0 until mPerTrendArrayList!!.size) {
                // Only indices 0 to 11 are charted. A list of 20 records therefore yields 12 bars
                // per set, while all 20 still appear in the list view.
                if (i <= 11) {
                    // Each entry passes transCount as both x and y. The y value is the bar height,
                    // and the x position is replaced when groupBars lays out the groups below. A
                    // null transCount or transHours throws here.
                    values1.add(
                        BarEntry(
                            mPerTrendArrayList!![i].transCount!!,
                            mPerTrendArrayList!![i].transCount!!
                        )
                    )
                    values2.add(
                        BarEntry(
                            mPerTrendArrayList!![i].transHours!!,
                            mPerTrendArrayList!![i].transHours!!
                        )
                    )
                }
            }
        }

        //Based on the condition Setup the different values to the graph
        if (requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data != null && requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.dataSetCount > 0) {
            // Runs when the chart already holds data from an earlier bind on the same view. It
            // assumes data sets exist at indices 0 and 1 and only swaps their values, so the
            // colors and formatter set on the first bind are kept.
            val set1: BarDataSet =
                requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(0) as BarDataSet
            val set2: BarDataSet =
                requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.getDataSetByIndex(1) as BarDataSet
            set1.values = values1
            set2.values = values2
            // Both calls are needed: the data object first recomputes its minimum and maximum,
            // then the chart recalculates its axes from them.
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data.notifyDataChanged()
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).notifyDataSetChanged()
        } else {
            val set1: BarDataSet

            // create 1st DataSet
            set1 = BarDataSet(values1, "")

            //bar color
            set1.color = Color.rgb(19, 223, 223)

            // create 2nd DataSet
            val set2 = BarDataSet(values2, "")

            //Bar Color
            set2.color = Color.rgb(210, 76, 243)
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            dataSets.add(set2)

            //Formatting the data set
            val data = BarData(dataSets)
            // Shows large bar values in a shortened form with a magnitude suffix such as k.
            data.setValueFormatter(LargeValueFormatter())
            requireView().findViewById<BarChart>(R.id.acPerformanceTrend).data = data
        }

        //Set the Default width of the graph
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData.barWidth = 0.2f

        ///Set The X-axis Min Value
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMinimum = 0f

        //Set The X-axis Maximum Value
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMaximum = axisMaxValue()

        //Group the Bars
        val groupSpace = 0.08f
        val barSpace = 0.03f // x2 dataset
        val startYear = 0
        // endYear is never below 21, so with only 5 records the axis still spans 21 group widths
        // and leaves empty space to the right of the bars.
        val endYear = maxOf(21, mPerTrendArrayList?.size ?: 0)
        // This overrides the maximum set just above. With barWidth 0.2 and two sets, one group is
        // (0.2 + 0.03) * 2 + 0.08 = 0.54, so the axis ends at least at 0 + 0.54 * 21 = 11.34, and
        // one group further for each entry beyond 21.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).xAxis.axisMaximum =
            startYear + requireView().findViewById<BarChart>(R.id.acPerformanceTrend).barData
                .getGroupWidth(groupSpace, barSpace) * endYear
        // Must come after the bar width is set, because the group width depends on it. The first
        // group starts at x 0, which matches the axis minimum set earlier.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).groupBars(
            startYear.toFloat(),
            groupSpace,
            barSpace
        )
        // Forces a redraw so that the new data and axis settings appear.
        requireView().findViewById<BarChart>(R.id.acPerformanceTrend).invalidate()
    }

    //Initialize the Performance Trend Adapter
    private fun setupListView(pTrendArrayList: ArrayList<GSPerformanceTrend>?) {
        // Called only from onNetworkResponse with the freshly parsed, non-null list. The adapter
        // receives every record, not just the 12 that are charted.
        wTrendViewAdapter = WGSBDPTrendRecyclerAdapter(requireActivity(), pTrendArrayList!!)

        /* Initializing the recycler view */
        setUpRecyclerView()
    }

    //Initializing the Recycler View
    private fun setUpRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter = wTrendViewAdapter
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        // The adapter was just attached, so this refresh makes the RecyclerView lay out the full
        // list at once.
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    //Set the X-axis Value for Performance Trend
    private fun axisMaxValue(): Float {
        //setup the max value of current cycle and previous cycle.
        if (getMaxCur(mPerTrendArrayList!!) > getMaxPre(mPerTrendArrayList!!)) {
            // Picks the larger maximum of transCount and transHours and pads it by a step that
            // grows with its size. For example, a transCount maximum of 320 against a transHours
            // maximum of 150 takes this branch; 320 is under 500, so the result is 420. Maxima of
            // 10000 or more get no padding.
            return when {
                getMaxCur(mPerTrendArrayList!!) < 100 -> getMaxCur(mPerTrendArrayList!!) + 50
                getMaxCur(mPerTrendArrayList!!) < 500 -> getMaxCur(mPerTrendArrayList!!) + 100
                getMaxCur(mPerTrendArrayList!!) < 1000 -> getMaxCur(mPerTrendArrayList!!) + 200
                getMaxCur(mPerTrendArrayList!!) < 5000 -> getMaxCur(mPerTrendArrayList!!) + 500
                getMaxCur(mPerTrendArrayList!!) < 10000 -> getMaxCur(mPerTrendArrayList!!) + 1000
                else -> getMaxCur(mPerTrendArrayList!!)
            }
        } else {
            // Reached when the transHours maximum is greater than or equal to the transCount
            // maximum, so a tie such as 80 and 80 gives 80 + 50 = 130.
            return when {
                getMaxPre(mPerTrendArrayList!!) < 100 -> getMaxPre(mPerTrendArrayList!!) + 50
                getMaxPre(mPerTrendArrayList!!) < 500 -> getMaxPre(mPerTrendArrayList!!) + 100
                getMaxPre(mPerTrendArrayList!!) < 1000 -> getMaxPre(mPerTrendArrayList!!) + 200
                getMaxPre(mPerTrendArrayList!!) < 5000 -> getMaxPre(mPerTrendArrayList!!) + 500
                getMaxPre(mPerTrendArrayList!!) < 10000 -> getMaxPre(mPerTrendArrayList!!) + 1000
                else -> getMaxPre(mPerTrendArrayList!!)
            }
        }
    }

    //Get the Current Cycle Data which have the Maximum Value.
    private fun getMaxCur(yValueArrayList: ArrayList<GSPerformanceTrend>): Float {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. If every
        // transCount is zero or negative, or the list is empty, the result stays at that tiny
        // positive value. A null transCount throws.
        var temp = Float.MIN_VALUE
        for (i in yValueArrayList.indices) {
            if (yValueArrayList[i].transCount!! > temp) temp = yValueArrayList[i].transCount!!
        }
        return temp
    }

    //Get the Previous Cycle Data which have the Maximum Value.
    private fun getMaxPre(yValueArrayList: ArrayList<GSPerformanceTrend>): Float {
        // Same scan as getMaxCur, applied to transHours, with the same behavior on empty lists,
        // non-positive values and nulls.
        var temp = Float.MIN_VALUE
        for (i in yValueArrayList.indices) {
            if (yValueArrayList[i].transHours!! > temp) temp = yValueArrayList[i].transHours!!
        }
        return temp
    }

    //Implement the onNetworkResponse call back to Communicate the Response from Server Side.
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only response code 0 is handled. Any other code, a different tag or unparseable JSON
        // returns without touching the list or the screen.
        if (responseCode == 0) {
            if (tag == "GetPerformanceTrendData") {
                val jobj = try { JSONObject(response) } catch (e: JSONException) { return }
                // The data value is checked by its string form, so a JSON null, a missing key and
                // an empty array all skip binding; only a non-empty value goes on to parsing.
                if (jobj.opt("data") != null && jobj.opt("data").toString() != "null" && jobj.opt("data")
                        .toString() != "[]"
                ) {
                    // Gson maps each element of the data array to a GSPerformanceTrend. The
                    // TypeToken keeps the generic element type, which a plain class literal would
                    // lose to erasure.
                    val mPerTrendArrayList1: ArrayList<GSPerformanceTrend> = Gson().fromJson(
                        jobj.get("data").toString(),
                        object : TypeToken<ArrayList<GSPerformanceTrend>>() {}.type
                    )
                    // The list is stored before the view check, so it is kept even when nothing is
                    // drawn.
                    mPerTrendArrayList = mPerTrendArrayList1
                    // The reply can arrive after the fragment is detached or its view is
                    // destroyed. The binding methods call requireView, which would then throw, so
                    // this returns first.
                    if (!isAdded || view == null) return
                    bindPerformanceTrendChart()
                    setupListView(mPerTrendArrayList)
                }
            }
        }
    }
}
