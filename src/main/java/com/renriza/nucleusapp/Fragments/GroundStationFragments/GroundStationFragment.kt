/*
 * Shows a ground station dashboard: server load gauges, bot capacity counts, a two-year
 * transaction line chart and a success rate list, all filled from one network request.
 * onActivityCreated reads the saved preferences, binds the views, registers the "refresh" receiver
 * and starts the refresh spinner, then requests details when a business map id is saved. The reply
 * comes back through onNetworkResponse, which stops the spinner, parses "data" into
 * groundStationDetails with Gson and calls bindGroundStationDetails. Each binding method reads
 * that shared groundStationDetails field. initComponents must run before any request, because
 * networkHelper is created there.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.ActivityGauge.CustomGauge
import com.renriza.nucleusapp.Adapters.GroundStationAdapters.GSSuccessRateListAdapter
import com.renriza.nucleusapp.Helper.RoundCornerProgressBar.RoundedHorizontalProgressBar
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.PerformanceTrend
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.SuccessRate
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so NetworkHelper can hand replies back to onNetworkResponse
 * together with the tag passed to call, here "GetGroundStationData".
 */
class GroundStationFragment : Fragment(), OnNetworkResponse {
    private val TAG = GroundStationFragment::class.java.simpleName

    /**
     * Set in onCreateView. Every later rootView!! lookup assumes onCreateView has already run.
     */
    private var rootView: View? = null
    /**
     * Created at the end of initComponents. getGroundStationDetails and onDestroyView dereference
     * it with !!, so a request cannot be sent before initComponents.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Replaced as a whole by each successful reply. The bind methods dereference it with !!, so
     * they run only after a parse in onNetworkResponse.
     */
    private var groundStationDetails: GroundStationDetails? = null
    /**
     * Holds the same list object as the latest groundStationDetails.successRate, not a copy.
     * Clearing it therefore empties that list too.
     */
    private var gsSuccessRateArrayList: ArrayList<SuccessRate>? = null
    private var adapter: GSSuccessRateListAdapter? = null
    private var cd: ConnectionDetector? = null
    private var serverName: String? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Keeps the most recent spin animation. Each rotateLoaderAnim call replaces it with a new one.
     */
    var rotate: RotateAnimation? = null
    private var gsGaugeRAM: CustomGauge? = null
    private var gsGaugeStorage: CustomGauge? = null
    private var mChart: LineChart? = null
    private var prgCPUPerformance: RoundedHorizontalProgressBar? = null
    private var prgRAMPerformance: RoundedHorizontalProgressBar? = null
    private var prgStoragePerformance: RoundedHorizontalProgressBar? = null
    private var gsGaugeCPU: CustomGauge? = null
    /**
     * showContent is called only after a successful parse and bind.
     */
    private var stateful: StatefulLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_ground_station, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before initComponents and the id check below, since both use
        // userSavedPreferences and cd.
        getUserSavedPreferenceData()
        initComponents()


        // A detail request is made on creation only when a non-empty business map id is saved. The
        // refresh button and the broadcast receiver apply the same check.
        if (userSavedPreferences!!.businessMapId != null) {

            if (userSavedPreferences!!.businessMapId!!.isNotEmpty()) {
                getGroundStationDetails()
            }
        }
    }

    private fun initComponents() {
        // Registered on the activity and paired with the unregister in onDestroyView. If this line
        // never ran, that unregister throws IllegalArgumentException, which onDestroyView catches.
        requireActivity().registerReceiver(mRefreshGroundStationData, IntentFilter("refresh"))

        // All views are looked up on rootView, which onCreateView has already inflated.
        stateful = rootView!!.findViewById<StatefulLayout>(R.id.groundStation_statefulLayout)

        gsGaugeCPU = rootView!!.findViewById<CustomGauge>(R.id.gsGaugeCPU)
        gsGaugeRAM = rootView!!.findViewById<CustomGauge>(R.id.gsGaugeRAM)
        gsGaugeStorage = rootView!!.findViewById<CustomGauge>(R.id.gsGaugeStorage)
        prgCPUPerformance = rootView!!.findViewById<RoundedHorizontalProgressBar>(R.id.prgCPUPerformance)
        prgRAMPerformance = rootView!!.findViewById<RoundedHorizontalProgressBar>(R.id.prgRAMPerformance)
        prgStoragePerformance = rootView!!.findViewById<RoundedHorizontalProgressBar>(R.id.prgStoragePerformance)

        // Each bar shares one background color resource and gets its own fill color. All three
        // start at 0 until setServerStatusData supplies values.
        prgCPUPerformance!!.setProgressColors(
            ResourcesCompat.getColor(requireActivity().resources, R.color.progress_gs_backgound, null),
            ResourcesCompat.getColor(requireActivity().resources, R.color.gs_stopped, null)
        )
        prgCPUPerformance!!.setProgress(0)

        prgRAMPerformance!!.setProgressColors(
            ResourcesCompat.getColor(requireActivity().resources, R.color.progress_gs_backgound, null),
            ResourcesCompat.getColor(requireActivity().resources, R.color.gs_active, null)
        )
        prgRAMPerformance!!.setProgress(0)

        prgStoragePerformance!!.setProgressColors(
            ResourcesCompat.getColor(requireActivity().resources, R.color.progress_gs_backgound, null),
            ResourcesCompat.getColor(requireActivity().resources, R.color.gs_storage, null)
        )
        prgStoragePerformance!!.setProgress(0)
        // Tapping refresh sends a new request and restarts the spinner. onNetworkResponse stops
        // the spinner again with clearAnimation on every path.
        requireView().findViewById<ImageView>(R.id.refreshDashboard)
            .setOnClickListener {
                if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!.isNotEmpty()) {
                    getGroundStationDetails()
                    rotateLoaderAnim()
                }
            }

        // Tapping the selected-process label only broadcasts "open_filter_dialog". This class does
        // not receive that action itself.
        requireView().findViewById<TextView>(R.id.textSelectedProcess)
            .setOnClickListener {
                val intent = Intent("open_filter_dialog")
                requireActivity().sendBroadcast(intent)
            }

        // From here on getGroundStationDetails can run. onActivityCreated calls it only after this
        // method returns.
        networkHelper = NetworkHelper(requireActivity())
        // The spinner starts on creation, before any request is sent.
        rotateLoaderAnim()
    }


    /**
     * Shows the refresh icon, tints it with R.color.bgTaskAllocation and spins it once per second
     * around its own center.
     */
    private fun rotateLoaderAnim() {
        requireView().findViewById<ImageView>(R.id.refreshDashboard).visibility = View.VISIBLE
        ViewCompat.setBackgroundTintList(
            requireView().findViewById<ImageView>(R.id.refreshDashboard), ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(), R.color.bgTaskAllocation
                )
            )
        )
        // Pivot values of 0.5 RELATIVE_TO_SELF put the rotation center in the middle of the icon,
        // turning it from 0 to 360 degrees.
        rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // A 1000 ms duration with repeatCount 100 plays the turn 101 times, about 101 seconds,
        // unless clearAnimation ends it first.
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        rotate!!.repeatCount = 100
        requireView().findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
    }

    private fun getUserSavedPreferenceData() {

        // The connection detector is used only by the refresh receiver, to skip reloads when
        // offline.
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    private fun getGroundStationDetails() {
        // This placeholder stays until setServerStatusData or an error path in onNetworkResponse
        // writes the business map name back.
        requireView().findViewById<TextView>(R.id.textSelectedProcess).text = "LOADING..."

        // Falls back to an empty server name when no server details are saved. The request body
        // then carries that empty value.
        serverName = if (userSavedPreferences!!.serverDetails == null) {
            ""
        } else {
            userSavedPreferences!!.serverDetails.servername

        }
        val header: HashMap<String, String> = HashMap<String, String>()
        val headerData: HashMap<String, String> = HashMap<String, String>()
        // The auth header is added only when a token is saved, as token_type, one space, then
        // access_token.
        if (userSavedPreferences!!.accessToken != null) {
            headerData[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token

        }

        val requestJson = JsonObject()
        try {
            // The !! on authentication and userID require both to be present in the saved user
            // data before any request.
            requestJson.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            requestJson.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            requestJson.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            requestJson.addProperty(Constants.GETSERVERNAME, serverName!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //---- calling response from server ----//
        networkHelper!!.call(
            Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS, headerData,
            requestJson, Priority.HIGH, "GetGroundStationData", this
        )
    }


    /**
     * Binds the server status and header first, then the chart, then the list. The list step
     * scrolls the page back to the top last.
     */
    private fun bindGroundStationDetails() {
        setServerStatusData()
        multiLineChartDataSet()
        bindSuccessRateList()
    }

    /**
     * Fills the success rate list with one row per exeType, keeping the first item seen for each.
     * For example, types A, B, A become the rows A, B.
     */
    private fun bindSuccessRateList() {
        requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).isFocusable = false

        if (groundStationDetails!!.successRate != null && groundStationDetails != null) {
            // The old list has usually been emptied already by onNetworkResponse. Clearing it
            // again before rebinding costs nothing.
            if (gsSuccessRateArrayList != null) {
                gsSuccessRateArrayList!!.clear()
            }

            gsSuccessRateArrayList = groundStationDetails!!.successRate
            val list: MutableList<SuccessRate> = ArrayList()
            // This is a quadratic scan: each item is compared against every row kept so far, by
            // exeType and by equals.
            for (currentItem in gsSuccessRateArrayList!!) {
                var found = false
                for (item in list) {
                    if (item.exeType.equals(currentItem.exeType)) {
                        found = true
                        break
                    }
                    if (item == currentItem) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    list.add(currentItem)
                }
            }

            // A new adapter and layout manager are set on each bind, so no state carries over from
            // the previous reply.
            adapter = GSSuccessRateListAdapter(requireActivity(), list)
            //Setting the Adapter with the recyclerview
            requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).layoutManager =
                LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView).setHasFixedSize(true)
            adapter!!.notifyDataSetChanged()

        }
        // Runs even when there is no success rate list, so every bind leaves the page scrolled to
        // the top.
        requireView().findViewById<ScrollView>(R.id.mainScrollView).fullScroll(ScrollView.FOCUS_UP)
    }

    @SuppressLint("SetTextI18n")
    private fun setBotCapacityData() {
        // Copies the start, idle and stop strings as they are. When there is no performance
        // analysis, all three read "0".
        if (groundStationDetails!!.performanceAnalysis != null && groundStationDetails != null) {
            requireView().findViewById<TextView>(R.id.gs_txtActive).text =
                groundStationDetails!!.performanceAnalysis!!.start
            requireView().findViewById<TextView>(R.id.gs_txtIdle).text =
                groundStationDetails!!.performanceAnalysis!!.idle
            requireView().findViewById<TextView>(R.id.gs_txtStopped).text =
                groundStationDetails!!.performanceAnalysis!!.stop
        } else {
            requireView().findViewById<TextView>(R.id.gs_txtActive).text = "0"
            requireView().findViewById<TextView>(R.id.gs_txtIdle).text = "0"
            requireView().findViewById<TextView>(R.id.gs_txtStopped).text = "0"
        }
    }

    @SuppressLint("SetTextI18n", "LogNotTimber")
    private fun setServerStatusData() {
        // Any exception below, such as Integer.parseInt failing on "45.5", lands in the catch.
        // That catch zeroes the three labels and gauges, but leaves the progress bars at whatever
        // was already set.
        try {
            // Replaces the "LOADING..." placeholder with the saved business map name when one
            // exists.
            if (userSavedPreferences!!.businessMapName != null) {
                requireView().findViewById<TextView>(R.id.textSelectedProcess).text =
                    userSavedPreferences!!.businessMapName
            }

            if (groundStationDetails!!.serverStatus != null && groundStationDetails != null) {

                // An end value of 100 lets each integer percentage map straight onto the gauge
                // scale.
                gsGaugeCPU!!.setEndValue(100)
                gsGaugeRAM!!.setEndValue(100)
                gsGaugeStorage!!.setEndValue(100)

                if (groundStationDetails!!.serverStatus!!.CPUPeerc != null) {
                    // Each percentage string is parsed twice, once for the bar and once for the
                    // gauge. Bar and gauge always receive the same integer.
                    prgCPUPerformance!!.setProgress(Integer.parseInt(groundStationDetails!!.serverStatus!!.CPUPeerc!!))
                    gsGaugeCPU!!.setValue(Integer.parseInt(groundStationDetails!!.serverStatus!!.CPUPeerc!!))
                }

                if (groundStationDetails!!.serverStatus!!.RAMLoadPerc != null) {
                    prgRAMPerformance!!.setProgress(Integer.parseInt(groundStationDetails!!.serverStatus!!.RAMLoadPerc!!))
                    gsGaugeRAM!!.setValue(Integer.parseInt(groundStationDetails!!.serverStatus!!.RAMLoadPerc!!))
                }

                if (groundStationDetails!!.serverStatus!!.storagePerc != null) {
                    prgStoragePerformance!!.setProgress(Integer.parseInt(groundStationDetails!!.serverStatus!!.storagePerc!!))
                    gsGaugeStorage!!.setValue(Integer.parseInt(groundStationDetails!!.serverStatus!!.storagePerc!!))
                }

                // The labels show the raw strings, not the parsed integers. A value like "07"
                // therefore shows as "07" while the gauge gets 7.
                if (groundStationDetails!!.serverStatus!!.CPUPeerc != null) {
                    requireView().findViewById<TextView>(R.id.txtCpu).text =
                        groundStationDetails!!.serverStatus!!.CPUPeerc
                }

                if (groundStationDetails!!.serverStatus!!.RAMLoadPerc != null) {
                    requireView().findViewById<TextView>(R.id.txtRam).text =
                        groundStationDetails!!.serverStatus!!.RAMLoadPerc
                }

                if (groundStationDetails!!.serverStatus!!.storagePerc != null) {
                    requireView().findViewById<TextView>(R.id.txtStorage).text =
                        groundStationDetails!!.serverStatus!!.storagePerc
                }

                // Bot capacity counts are refreshed only on this branch. The no-status branch
                // below leaves them as they were.
                setBotCapacityData()
            } else {
                requireView().findViewById<TextView>(R.id.txtCpu).text = "0"
                requireView().findViewById<TextView>(R.id.txtRam).text = "0"
                requireView().findViewById<TextView>(R.id.txtStorage).text = "0"
                gsGaugeCPU!!.setValue(0)
                gsGaugeRAM!!.setValue(0)
                gsGaugeStorage!!.setValue(0)
                // The no-status branch overwrites the business map name set above with this fixed
                // text.
                requireView().findViewById<TextView>(R.id.textSelectedProcess).text = "CHI"

            }

        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.txtCpu).text = "0"
            requireView().findViewById<TextView>(R.id.txtRam).text = "0"
            requireView().findViewById<TextView>(R.id.txtStorage).text = "0"
            gsGaugeCPU!!.setValue(0)
            gsGaugeRAM!!.setValue(0)
            gsGaugeStorage!!.setValue(0)
        }
    }

    /**
     * Builds the chart only when performanceTrend has entries. Otherwise the chart keeps whatever
     * it last showed.
     */
    private fun multiLineChartDataSet() {
        if (groundStationDetails!!.performanceTrend!!.size > 0) {
            mChart = rootView!!.findViewById<LineChart>(R.id.chart1)
            mChart!!.description.isEnabled = false
            mChart!!.setBackgroundColor(Color.TRANSPARENT)
            mChart!!.setDrawGridBackground(false)
            mChart!!.setHighlightPerDragEnabled(false)
            mChart!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))

            for (i in 0 until groundStationDetails!!.performanceTrend!!.size) {
            }

            val rightYAxis: YAxis = mChart!!.axisRight
            rightYAxis.setDrawLabels(false)
            rightYAxis.setDrawGridLines(true)
            rightYAxis.setDrawAxisLine(true)
            // Both y axes run from 0 to the same axisMaxValue, so their grid lines line up.
            rightYAxis.axisMaximum = axisMaxValue()
            rightYAxis.setDrawTopYLabelEntry(true)
            rightYAxis.axisMinimum = 0f

            val leftYAxis: YAxis = mChart!!.axisLeft
            leftYAxis.setDrawLabels(true)
            leftYAxis.setDrawGridLines(true)
            leftYAxis.setDrawAxisLine(true)
            leftYAxis.axisMinimum = 0f
            leftYAxis.axisMaximum = axisMaxValue()

            // create a custom LimitLine
            val averageLimitLine = LimitLine((axisMaxValue() / 2), "Average Limit")
            // The limit line sits at half the axis maximum, not at a mean of the data. With an
            // axis maximum of 130 it is drawn at 65.
            averageLimitLine.lineWidth = 2f
            averageLimitLine.enableDashedLine(10f, 10f, 0f)
            averageLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            averageLimitLine.textSize = 10f

            // add limit line to the left axis
            leftYAxis.removeAllLimitLines()
            // removeAllLimitLines just before this keeps repeated binds from stacking several
            // limit lines on the axis.
            leftYAxis.addLimitLine(averageLimitLine)

            val xAxis: XAxis = mChart!!.xAxis
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.axisMinimum = 0f
            rightYAxis.maxWidth = 100f
            xAxis.isEnabled = true


            // set data
            val data = LineData(generateLineData())
            // Assigning new LineData replaces both series. invalidate makes the chart redraw with
            // the new data and axes.
            mChart!!.data = data
            mChart!!.invalidate()
        }
    }

    /**
     * Takes the larger of the two series maxima and adds headroom by band: under 100 adds 50,
     * under 500 adds 100, under 1000 adds 200, under 5000 adds 500, under 10000 adds 1000, and
     * above that nothing. For example, a current max of 450 and a previous max of 300 gives 550. A
     * tie uses the previous-year branch.
     */
    private fun axisMaxValue(): Float {

        val axisMaxValue: Float = when {
            getMaxCur(groundStationDetails!!.performanceTrend!!) > getMaxPre(groundStationDetails!!.performanceTrend!!) -> {
                getMaxCur(groundStationDetails!!.performanceTrend!!) +
                        when {
                            getMaxCur(groundStationDetails!!.performanceTrend!!) < 100 -> {
                                50f
                            }
                            getMaxCur(groundStationDetails!!.performanceTrend!!) < 500 -> {
                                100f
                            }
                            getMaxCur(groundStationDetails!!.performanceTrend!!) < 1000 -> {
                                200f
                            }
                            getMaxCur(groundStationDetails!!.performanceTrend!!) < 5000 -> {
                                500f
                            }
                            getMaxCur(groundStationDetails!!.performanceTrend!!) < 10000 -> {
                                1000f
                            }
                            else -> {
                                0f
                            }

                        }
            }
            else -> {
                getMaxPre(groundStationDetails!!.performanceTrend!!) +
                        when {
                            getMaxPre(groundStationDetails!!.performanceTrend!!) < 100 -> {
                                50f
                            }
                            getMaxPre(groundStationDetails!!.performanceTrend!!) < 500 -> {
                                100f
                            }
                            getMaxPre(groundStationDetails!!.performanceTrend!!) < 1000 -> {
                                200f
                            }
                            getMaxPre(groundStationDetails!!.performanceTrend!!) < 5000 -> {
                                500f
                            }
                            getMaxPre(groundStationDetails!!.performanceTrend!!) < 10000 -> {
                                1000f
                            }
                            else -> {
                                0f
                            }

                        }
            }
        }
        return axisMaxValue
    }

    /**
     * Starts from Float.MIN_VALUE, the smallest positive Float. If every count is zero, it returns
     * that tiny value and the axis maximum becomes about 50. A null count throws
     * NullPointerException.
     */
    private fun getMaxCur(list: ArrayList<PerformanceTrend>): Float {
        var max = Float.MIN_VALUE
        for (item in list) {
            if (item.curYearTransCount!! > max) {
                max = item.curYearTransCount!!
            }
        }
        return max.toFloat()
    }

    /**
     * Same scan as getMaxCur, over prevYearTransCount.
     */
    private fun getMaxPre(list: ArrayList<PerformanceTrend>): Float {
        var max = Float.MIN_VALUE
        for (item in list) {
            if (item.prevYearTransCount!! > max) {
                max = item.prevYearTransCount!!
            }
        }
        return max.toFloat()
    }

    /**
     * Builds two series in a fixed order: index 0 is previous year and index 1 is current year.
     * Each uses the item's position as x and only the first 12 items (i up to 11). Any exception,
     * such as a null count, is caught, and only the series finished so far are returned.
     */
    private fun generateLineData(): ArrayList<ILineDataSet?> {
        val dataSets = ArrayList<ILineDataSet?>()
        try {
            for (z in 0..1) {

                val entries: ArrayList<Entry> = ArrayList<Entry>()
                var label = ""

                if (z == 0) {

                    for (i in 0 until groundStationDetails!!.performanceTrend!!.size) {

                        if (i <= 11) {
                            entries.add(
                                Entry(
                                    i.toFloat(),
                                    groundStationDetails!!.performanceTrend!![i].prevYearTransCount!!
                                        .toFloat()
                                )
                            )
                            label = "Previous Year"
                        }
                    }
                } else {
                    for (i in 0 until groundStationDetails!!.performanceTrend!!.size) {
                        if (i <= 11) {
                            entries.add(
                                Entry(
                                    i.toFloat(),
                                    groundStationDetails!!.performanceTrend!![i].curYearTransCount!!.toFloat()
                                )
                            )
                            label = "Current Year"
                        }
                    }
                }
                // Both series are drawn as filled cubic curves with no value labels or circles, so
                // circleRadius has no visible effect.
                val dataSet = LineDataSet(entries, label)
                dataSet.setDrawFilled(true)
                dataSet.setDrawValues(false)
                dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                dataSet.lineWidth = 1f
                dataSet.setDrawCircles(false)
                dataSet.circleRadius = 1f

                // The series differ only in color. fillAlpha 50 out of 255 keeps the fill
                // translucent so the two areas stay visible where they overlap.
                if (z == 0) {
                    dataSet.color = Color.parseColor("#01cbdf")
                    dataSet.fillColor = Color.parseColor("#01cbdf")
                    dataSet.fillAlpha = 50
                    dataSet.setCircleColor(Color.parseColor("#01cbdf"))
                    dataSets.add(dataSet)

                } else {

                    dataSet.color = Color.parseColor("#d963f6")
                    dataSet.fillAlpha = 50
                    dataSet.setCircleColor(Color.parseColor("#d963f6"))
                    dataSet.fillColor = Color.parseColor("#d963f6")
                    dataSets.add(dataSet)


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataSets
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply after the view is gone is dropped.
        if (view == null) return
        // Only response code 0 with this tag counts as a reply to the detail request. Every other
        // reply just stops the spinner and restores the header label.
        if (responseCode == 0 && tag == "GetGroundStationData") {
            val responseJson = JSONObject(response)
            // On "Authentication Failed" the spinner stops and the header shows the business map
            // name again.
            if (responseJson.get("Authentication") != "Authentication Failed") {
                requireView().findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                // Swaps the button tint to R.color.progress_disable_mode, replacing the tint set
                // in rotateLoaderAnim.
                ViewCompat.setBackgroundTintList(
                    requireView().findViewById<ImageView>(R.id.refreshDashboard), ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(), R.color.progress_disable_mode
                        )
                    )
                )

                // The toString check catches an explicit JSON null, since JSONObject.NULL prints
                // as "null".
                if (responseJson.get("data") != null && responseJson.get("data")
                        .toString() != "null"
                ) {
                    val gson = Gson()
                    // Empties the previous success rate list before the new parse replaces
                    // groundStationDetails.
                    if (groundStationDetails !=  null) {
                        groundStationDetails!!.successRate?.clear()
                        if (gsSuccessRateArrayList !=  null) {
                            gsSuccessRateArrayList!!.clear()
                        }
                    }
                    // Gson maps the "data" object onto GroundStationDetails. Fields missing from
                    // the JSON stay null, and the bind methods check some of them.
                    groundStationDetails =
                        gson.fromJson(
                            responseJson.getJSONObject("data").toString(),
                            GroundStationDetails::class.java
                        )
                    bindGroundStationDetails()

                    // The stateful layout switches to its content view only on this path.
                    stateful!!.showContent()
                } else {

                    if (userSavedPreferences!!.businessMapName != null) {
                        requireView().findViewById<TextView>(R.id.textSelectedProcess).text =
                            userSavedPreferences!!.businessMapName
                    }

                    // An empty "data" is logged through HyperLog and leaves the previously bound
                    // values on screen.
                    HyperLog.i(
                        TAG,
                        "Response is Null or Empty " + responseJson.get("data")
                    )
                }
            } else {
                requireView().findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()

                if (userSavedPreferences!!.businessMapName != null) {
                    requireView().findViewById<TextView>(R.id.textSelectedProcess).text =
                        userSavedPreferences!!.businessMapName
                }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()

            if (userSavedPreferences!!.businessMapName != null) {
                requireView().findViewById<TextView>(R.id.textSelectedProcess).text =
                    userSavedPreferences!!.businessMapName
            }
        }
    }


    /**
     * Created with the fragment instance, so it already exists when initComponents registers it
     * and when onDestroyView unregisters it.
     */
    private val mRefreshGroundStationData: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A business map change reloads this page and asks the bot list to reload, which in
            // turn refreshes the map page.
            if (userSavedPreferences!!.currentFragment == "Dashboard") {
                // Reloads only when the saved current fragment is "Dashboard", a connection is
                // present and a non-empty business map id is saved.
                if (cd!!.isConnectedToInternet && userSavedPreferences!!.businessMapId != null
                        && userSavedPreferences!!.businessMapId!!.isNotEmpty()) {
                    getGroundStationDetails()
                    requireActivity().sendBroadcast(Intent("refresh_process_list"))
                }
            }

        }
    }

    /**
     * cancelAll drops pending AndroidNetworking requests; onNetworkResponse drops any later reply. The generic catch
     * also covers requireActivity throwing IllegalStateException once the fragment is detached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Pending requests are cancelled before the receiver is unregistered.
            networkHelper!!.cancelAll()
            requireActivity().unregisterReceiver(mRefreshGroundStationData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Returns a fresh fragment whose arguments Bundle is empty.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GroundStationFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
