/*
 * Shows details for one bot passed in through the launching intent: its name and run status, a
 * flowchart web page, performance and error trend line charts, and a pager of recent screens. On
 * creation it reads the intent and binds the name and status. It then sends four POST requests
 * through NetworkHelper, each with its own tag, and onNetworkResponse picks a branch by that tag,
 * parses the "data" field and fills the matching views. The trend and screen lists are stored in
 * fields first and then read by the chart and pager builders, so those builders depend on the
 * parse having run. When the saved preference grants bot control, a start/stop button sends an
 * instruct request whose mode is the bot's current command name; the reply flips the shown status
 * and updates that name, so the next tap sends the other mode.
 */
package com.renriza.nucleusapp.Activities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.GroundStationAdapters.GSRecentScreensPagerAdapter
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotList
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.GSErrorTrend
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.GSPerformanceTrend
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own OnNetworkResponse listener, so every request passes this and the replies are
 * told apart only by their tag strings.
 */
class BotDetailsActivity : AppCompatActivity(), OnNetworkResponse {

    private val TAG = "BotDetailsActivity"
    /**
     * Created in initComponents; every request goes through it with this activity as the reply
     * listener.
     */
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Set from the intent, or 0 when the extra is absent; sent as a string in every request body.
     */
    private var runTimeId: Long? = null
    /**
     * Read from the intent; each request body adds it with !!, so the intent must carry it or the
     * request throws.
     */
    private var authenticationKey: String? = null
    private var mChart1: LineChart? = null
    private var mChart2: LineChart? = null
    /**
     * Filled by the performance trend reply and read index by index by
     * generateLineDataPerformanceTrend to build the chart's two series.
     */
    private var gsBotPerformanceTrendList: ArrayList<GSPerformanceTrend>? = null
    /**
     * Filled by the error trend reply and read by generateLineDataErrorTrend; a successful reply
     * replaces it with a fresh parse.
     */
    private var gsBotGSErrorTrendList: ArrayList<GSErrorTrend>? = null
    /**
     * Image list given to the recent screens pager; a successful reply replaces it with a fresh
     * parse.
     */
    private var gsBotGSRecentScreenList: ArrayList<String>? = null
    /**
     * The bot passed in by the caller. Its botCommandName drives the shown status and is the mode
     * sent by mGetInstructBot, and the instruct reply overwrites it.
     */
    private var mBotListData: BotList? = null
    /**
     * True only while the bot is shown as "Started". A successful GetInstructBot reply sets the
     * display from the mode that was last sent, not according to the reply body.
     */
    private var isServerStatus: Boolean = false
    /**
     * Mode sent with the latest instruct request; the GetInstructBot branch of onNetworkResponse
     * compares it with "Started".
     */
    private var instructModeSent: String? = null

    var pagerIndicator: LinearLayout? = null
    var mySchdulePager: ViewPager? = null
    /**
     * Number of page dots; set to the screen count when the pager is built and read by the
     * page-change listener to walk the dots.
     */
    private var dotsCount: Int = 0
    /**
     * Indicator dot views, one per recent screen, whose indexes match pager positions.
     */
    private var dots: ArrayList<ImageView> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bot_details)
        val detail_toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(detail_toolbar)
        val detail_toolbar1 = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(detail_toolbar1)
        val getSupportActionBar = supportActionBar
        // The up arrow handled in onOptionsItemSelected depends on this.
        getSupportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val currentApiVersion = Build.VERSION.SDK_INT
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            // leave fullscreen mode
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Runs after the layout is set, because initComponents and everything it calls look up
        // views from it.
        initComponents()
    }

    private fun initComponents() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        // Must run first: the binder and every request below read mBotListData, authenticationKey
        // and runTimeId with !!.
        getIntentDataFromBotList()
        bindDataToTitleAndServerStatus()
        // The four requests are sent back to back without waiting on each other. Nothing here
        // orders their replies, and each branch of onNetworkResponse fills only its own views.
        getGroundStationBotDetails()
        getGroundStationPerformanceTrend()
        getGroundStationErrorTrend()
        getGroundStationRecentScreen()

        // The control is shown only when the saved flag is exactly the string "True"; any other
        // value, including a different letter case, leaves the button hidden.
        if (userSavedPreferences!!.getisGivenAccessToBotControl() == "True") {
            btnStartAndStop()
        }
    }

    /**
     * Reveals the start/stop control and wires its icon; each tap sends one instruct request with
     * the bot's current command name as the mode.
     */
    private fun btnStartAndStop() {
        val showBotControl: RelativeLayout = findViewById(R.id.showBotControlButton) as RelativeLayout
        showBotControl.visibility = View.VISIBLE
        var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
        iconStartAndStop.setOnClickListener {
            mGetInstructBot()
        }
    }

    private fun getIntentDataFromBotList() {
        val intentData = intent
        // A missing RunTimeId gives 0, which is then sent as "0".
        runTimeId = intentData.getLongExtra("RunTimeId", 0)
        authenticationKey = intentData.getStringExtra("authenticationKey")
        // The cast needs a BotList under "botListData"; a missing extra fails here, before any
        // view is bound.
        mBotListData = intentData.getSerializableExtra("botListData") as BotList
    }

    /**
     * Sets the title to the instance name, falling back to a string resource, and maps the command
     * name to a status text, a colour and a button icon.
     */
    private fun bindDataToTitleAndServerStatus() {
        if (mBotListData!!.instanceName != null) {
            var gsBotDetailsServerName: TextView =
                findViewById(R.id.gsBotDetailsServerName) as TextView
            gsBotDetailsServerName.text = mBotListData!!.instanceName
        } else {
            var gsBotDetailsServerName: TextView =
                findViewById(R.id.gsBotDetailsServerName) as TextView
            gsBotDetailsServerName.text = getString(R.string.nonameavailable)
        }

        // Matching is exact and case-sensitive. Started shows the stop icon, while Ready to Run
        // and Stopped both show the start icon and differ only in colour. Any other name, or null,
        // leaves the status text and icon as the layout defines them and leaves isServerStatus
        // unchanged.
        if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Started")) {
            var gsBotDetailsServerStatus: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
            var gsBotDetailsServerStatus1: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus1.setTextColor(ContextCompat.getColor(this, R.color.gs_active))
            var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
            iconStartAndStop.setImageResource(R.drawable.btn_stop)

            isServerStatus = true
        } else if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Ready to Run")) {
            var gsBotDetailsServerStatus: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
            var gsBotDetailsServerStatus2: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus2.setTextColor(ContextCompat.getColor(this, R.color.gs_idle))
            var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
            iconStartAndStop.setImageResource(R.drawable.btn_start)
            isServerStatus = false

        } else if (mBotListData!!.botCommandName != null && mBotListData!!.botCommandName.equals("Stopped")) {
            var gsBotDetailsServerStatus: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus.text = mBotListData!!.botCommandName
            var gsBotDetailsServerStatus3: TextView =
                findViewById(R.id.gsBotDetailsServerStatus) as TextView
            gsBotDetailsServerStatus3.setTextColor(ContextCompat.getColor(this, R.color.gs_stopped))
            var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
            iconStartAndStop.setImageResource(R.drawable.btn_start)
            isServerStatus = false

        }

    }

    /**
     * Builds the performance chart from gsBotPerformanceTrendList, so it must run only after that
     * list is parsed; calling it earlier fails on the list's !!. Both y axes span a fixed 0 to 10
     * that is set here rather than taken from the data.
     */
    private fun performanceTrendData() {
        mChart1 = findViewById<View>(R.id.chart1) as LineChart
        mChart1!!.description.isEnabled = false

        mChart1!!.setBackgroundColor(Color.TRANSPARENT)
        mChart1!!.setDrawGridBackground(false)
        mChart1!!.setHighlightPerDragEnabled(false)

        // set custom grid background color
        mChart1!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))

        val rightAxis = mChart1!!.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawAxisLine(true)
        rightAxis.axisMaximum = 10f
        rightAxis.setDrawTopYLabelEntry(true)
        rightAxis.axisMinimum = 0f

        //Drawing middle line
        val leftAxis = mChart1!!.axisLeft
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 10f
        // The dashed reference line sits at the midpoint of the fixed 0 to 10 range.
        val maxAverage = 5f
        val averageLimit = LimitLine(maxAverage, "Average Limit")
        averageLimit.lineWidth = 2f
        averageLimit.enableDashedLine(
            10f,
            10f,
            0f
        ) // to draw dotted/dashed line use enableDashedLine method
        averageLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        averageLimit.textSize = 10f
        // Clearing first keeps a second call from drawing a second limit line on top of the first.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(averageLimit)

        //xAxis
        val xAxis = mChart1!!.xAxis
        // X values are list indexes, so the labels are hidden rather than showing 0, 1, 2.
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.axisMinimum = 0f

        rightAxis.maxWidth = 10f

        xAxis.isEnabled = true
        // The series are set and then invalidate is called, so the chart redraws with the new
        // data.
        val data = LineData(generateLineDataPerformanceTrend())
        // set data
        mChart1!!.setData(data)
        // refresh the drawing
        mChart1!!.invalidate()
    }
    /**
     * Same setup as the performance chart, but on a fixed 0 to 100 scale with the limit line at
     * 50. It is fed by gsBotGSErrorTrendList and must run only after that list is parsed.
     */
    private fun multiLineChart2DataSet() {
        mChart2 = findViewById<View>(R.id.chart2) as LineChart
        mChart2!!.description.isEnabled = false

        mChart2!!.setBackgroundColor(Color.TRANSPARENT)
        mChart2!!.setDrawGridBackground(false)
        mChart2!!.setHighlightPerDragEnabled(false)

        // set custom grid background color
        mChart2!!.setGridBackgroundColor(Color.parseColor("#D3D3D3"))

        val rightAxis = mChart2!!.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawAxisLine(true)
        rightAxis.axisMaximum = 100f
        rightAxis.setDrawTopYLabelEntry(true)
        rightAxis.axisMinimum = 0f

        //Drawing middle line
        val leftAxis = mChart2!!.axisLeft
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        val maxAverage = 50f
        val averageLimit = LimitLine(maxAverage, "Average Limit")
        averageLimit.lineWidth = 2f
        averageLimit.enableDashedLine(
            10f,
            10f,
            0f
        ) // to draw dotted/dashed line use enableDashedLine method
        averageLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        averageLimit.textSize = 10f
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(averageLimit)

        //xAxis
        val xAxis = mChart2!!.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.axisMinimum = 0f

        rightAxis.maxWidth = 100f

        xAxis.isEnabled = true

        val data = LineData(generateLineDataErrorTrend())
        // set data
        mChart2!!.setData(data)
        // refresh the drawing
        mChart2!!.invalidate()
    }

    /**
     * Returns two series over the same x positions: pass 0 reads each item's transCount and pass 1
     * its transHours, with the item's index as x. For three items with counts 4, 6, 2 and hours 1,
     * 3, 5, the series are (0,4),(1,6),(2,2) and (0,1),(1,3),(2,5). A null transCount or
     * transHours throws on !!.
     */
    private fun generateLineDataPerformanceTrend(): ArrayList<ILineDataSet> {
        var lineDataSets = ArrayList<ILineDataSet>()
        var name: String = ""

        for (i: Int in 0..1) {
            var values1 = ArrayList<Entry>()
            if (i == 0) {
                for (j: Int in 0..(gsBotPerformanceTrendList!!.size) - 1) {
                    var transCount: Float = gsBotPerformanceTrendList!!.get(j).transCount!!
                    values1.add(Entry(j.toFloat(), transCount))
                    // The label is assigned inside the item loop, so an empty list gives a series
                    // with no entries whose label keeps its initial value.
                    name = "Trans Count"
                }
            } else {
                for (j: Int in 0..(gsBotPerformanceTrendList!!.size) - 1) {
                    var transHours: Float = gsBotPerformanceTrendList!!.get(j).transHours!!
                    values1.add(Entry(j.toFloat(), transHours))
                    name = "Trans Hours"
                }
            }
            // create a dataset and give it a label
            val d1 = LineDataSet(values1, name)
            // Each series is drawn as a filled smooth curve with no stroke, markers or value
            // labels, so only the shaded area shows.
            d1.setDrawFilled(true);
            d1.setDrawValues(false)
            d1.mode = LineDataSet.Mode.CUBIC_BEZIER
            d1.lineWidth = 0f
            d1.setDrawCircles(false);
            d1.setCircleRadius(0f);
            if (i == 0) {
                d1.color = Color.parseColor("#01cbdf")
                d1.setFillColor(Color.parseColor("#01cbdf"));
                // Fill alpha is on a 0 to 255 scale, so 50 gives a light, see-through area where
                // the two series overlap.
                d1.setFillAlpha(50);
                d1.setCircleColor(Color.parseColor("#01cbdf"));
                lineDataSets.add(d1)
            } else {
                val color: Int = Color.parseColor("#d963f6")
                d1.color = color
                d1.setFillAlpha(50);
                d1.setCircleColor(color);
                d1.setFillColor(Color.parseColor("#d963f6"));
                lineDataSets.add(d1)
            }
        }

        return lineDataSets
    }

    /**
     * Builds one series: the outer loop runs only for i = 0 and takes each error item's value as y
     * at its index. A null value throws on !!.
     */
    private fun generateLineDataErrorTrend(): ArrayList<ILineDataSet> {
        var lineDataSets = ArrayList<ILineDataSet>()
        var name: String = ""

        for (i: Int in 0..0) {
            var values1 = ArrayList<Entry>()
            if (i == 0) {
                for (j: Int in 0..(gsBotGSErrorTrendList!!.size) - 1) {
                    var transCount: Float = gsBotGSErrorTrendList!!.get(j).value!!.toFloat()
                    values1.add(Entry(j.toFloat(), transCount))
                    name = "Trans Count"
                }
            }
            // create a dataset and give it a label
            val d1 = LineDataSet(values1, name)
            d1.setDrawFilled(true);
            d1.setDrawValues(false)
            d1.mode = LineDataSet.Mode.CUBIC_BEZIER
            d1.lineWidth = 0f
            d1.setDrawCircles(false);
            d1.setCircleRadius(0f);
            if (i == 0) {
                d1.color = Color.parseColor("#01cbdf")
                d1.setFillColor(Color.parseColor("#01cbdf"));
                d1.setFillAlpha(50);
                d1.setCircleColor(Color.parseColor("#01cbdf"));
                lineDataSets.add(d1)
            } else {
                val color: Int = Color.parseColor("#d963f6")
                d1.color = color
                d1.setFillAlpha(50);
                d1.setCircleColor(color);
                d1.setFillColor(Color.parseColor("#d963f6"));
                lineDataSets.add(d1)
            }
        }

        return lineDataSets
    }

    /**
     * The up arrow closes the screen, and the call still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for the flowchart link and flag for this run. The header carries the token type and
     * access token joined by a space, and only when a token is saved. The body carries the
     * authentication key and the run id as a string, and the reply is tagged
     * GetGroundStationBotData.
     */
    private fun getGroundStationBotDetails() {
        val header = HashMap<String, String>()
        if (userSavedPreferences!!.getAccessToken() != null) {
            header.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_FLOWCHART,
            header,
            jsonObject,
            Priority.HIGH,
            "GetGroundStationBotData",
            this
        )
    }

    /**
     * Same header and body as the details request, sent to the performance trend endpoint; the
     * reply is tagged GetPerformanceTrendData.
     */
    private fun getGroundStationPerformanceTrend() {
        val header = HashMap<String, String>()
        if (userSavedPreferences!!.getAccessToken() != null) {
            header.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_PERFORMANCETREND,
            header,
            jsonObject,
            Priority.HIGH,
            "GetPerformanceTrendData",
            this
        )
    }

    /**
     * Sends the bot's current command name as the mode, along with the user id. The name is also
     * kept in instructModeSent before sending, because the reply handler reads that field, not the
     * reply, to choose what to show.
     */
    private fun mGetInstructBot() {
        val header = HashMap<String, String>()
        if (userSavedPreferences!!.getAccessToken() != null) {
            header.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
            )
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
            // Needs saved user data; the !! throws if none is stored.
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserData()!!.getUserID())
            instructModeSent = mBotListData!!.botCommandName
            jsonObject.addProperty(Constants.MODE, mBotListData!!.botCommandName)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_INSTRUCT_BOT,
            header,
            jsonObject,
            Priority.HIGH,
            "GetInstructBot",
            this
        )
    }


    /**
     * Same request shape as the others, sent to the error trend endpoint and tagged
     * GetErrorTrendData.
     */
    private fun getGroundStationErrorTrend() {
        val header = HashMap<String, String>()
        if (userSavedPreferences!!.getAccessToken() != null) {
            header.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_ERRORTREND,
            header,
            jsonObject,
            Priority.HIGH,
            "GetErrorTrendData",
            this
        )
    }

    /**
     * Shows the flowchart web page only when flag is the string "1"; any other value, including a
     * JSON null read back as "null", hides the section.
     */
    private fun bindGroundStationBotDetails(flowChartLink: String, flag: String) {

        if (flag != "null" && flag == "1") {
            val showBotFlow: LinearLayout =
                findViewById(R.id.webViewLinearLayout) as LinearLayout
            showBotFlow.visibility = View.VISIBLE
            var webView: WebView = findViewById(R.id.gsBotDetailsWebView) as WebView
            // The URL is loaded before the settings below are applied, and the same WebView is
            // looked up again inside apply.
            webView.loadUrl(flowChartLink)
            findViewById<WebView>(R.id.gsBotDetailsWebView).apply {
                // Starts zoomed out to 10 percent. A wide viewport with overview mode fits a wide
                // page to the screen, and built-in zoom lets the user enlarge it.
                setInitialScale(10)
                settings.setJavaScriptEnabled(true)

                setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                setScrollbarFadingEnabled(false);
                findViewById<WebView>(R.id.gsBotDetailsWebView).settings.setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                )
                findViewById<WebView>(R.id.gsBotDetailsWebView).settings.setLoadWithOverviewMode(true)
                findViewById<WebView>(R.id.gsBotDetailsWebView).settings.setUseWideViewPort(true)
                findViewById<WebView>(R.id.gsBotDetailsWebView).settings.setDisplayZoomControls(true)
                findViewById<WebView>(R.id.gsBotDetailsWebView).settings.setTextZoom(100)
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
            }
        } else {
            val showBotFlow: LinearLayout =
                findViewById(R.id.webViewLinearLayout) as LinearLayout
            showBotFlow.visibility = View.GONE
        }
    }

    /**
     * Same request shape, sent to the recent screen endpoint and tagged GetRecentScreenData.
     */
    private fun getGroundStationRecentScreen() {
        val header = HashMap<String, String>()
        if (userSavedPreferences!!.getAccessToken() != null) {
            header.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken()!!.token_type.toString() + " " + userSavedPreferences!!.getAccessToken()!!.access_token
            )
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, authenticationKey!!)
            jsonObject.addProperty(Constants.GETRUNTIMEID, runTimeId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_DETAILS_RECENTSCREEN,
            header,
            jsonObject,
            Priority.HIGH,
            "GetRecentScreenData",
            this
        )
    }

    /**
     * Fills the pager with one page per string through GSRecentScreensPagerAdapter and rebuilds
     * the dot row to match, with the first dot selected.
     */
    private fun setRecentScreenViewPagerComponents(analysisData: ArrayList<String>) {

        pagerIndicator = findViewById(R.id.viewPagerCountDots) as LinearLayout
        mySchdulePager = findViewById(R.id.pager_introduction) as ViewPager?
        var adapter: androidx.viewpager.widget.PagerAdapter =
            GSRecentScreensPagerAdapter(supportFragmentManager, analysisData)
        mySchdulePager!!.removeAllViews()
        mySchdulePager!!.adapter = adapter

        mySchdulePager!!.currentItem = 0
        mySchdulePager!!.offscreenPageLimit = 1
        mySchdulePager!!.addOnPageChangeListener(object :androidx.viewpager.widget.ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Walks all dots and marks only the one at the selected position. The dots list and
            // count are read from the fields at call time, so the listener sees the row built
            // below even though it is registered first. With three screens, selecting position 2
            // gives unselected, unselected, selected.
            override fun onPageSelected(position: Int) {
                var i: Int = 0
                while (i < dotsCount) {
                    if (i == position) {
                        dots.get(position)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.selecteditem_dot, null
                                )
                            )
                    } else {
                        dots.get(i)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.nonselecteditem_dot, null
                                )
                            )
                    }
                    i++
                }
            }

        })

        // Old dots are dropped from both the list and the layout, so a rebuild doesn't leave extra
        // dots behind.
        dotsCount = analysisData.size
        dots = ArrayList(dotsCount)
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()
        var i: Int = 0
        while (i < dotsCount) {
            dots.add(ImageView(this))
            // currentItem was set to 0 above, so the first dot starts selected.
            dots.get(i).setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    if (i == mySchdulePager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot,
                    null
                )
            )

            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            // Margins are in pixels and put 3 on each side of every dot.
            params.setMargins(3, 0, 3, 0)

            pagerIndicator!!.addView(dots.get(i), params)

            i++
        }

    }

    /**
     * Handles each reply by its tag and acts only on responseCode 0; any other code is ignored and
     * no view changes. In every branch JSONObject.get throws when "data" is absent, and a JSON
     * null reads back as the string "null", which is why the checks compare strings.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0 && tag == "GetGroundStationBotData") {
            val jsonObject: JSONObject = JSONObject(response)
            // data is parsed as an object twice to read processflow and flag as strings; a numeric
            // flag of 1 becomes "1" and so still passes the check in bindGroundStationBotDetails.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindGroundStationBotDetails(
                    JSONObject(jsonObject.get("data").toString()).get("processflow")
                        .toString(),
                    JSONObject(jsonObject.get("data").toString()).get("flag").toString()
                )
            } else HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
        } else if (responseCode == 0 && tag == "GetPerformanceTrendData") {
            val jsonObject: JSONObject = JSONObject(response)
            // An empty array is skipped too; in that case the chart is not built and keeps
            // whatever it showed before.
            if (jsonObject.get("data") != null && !jsonObject.get("data").toString().equals("null") && !jsonObject.get(
                    "data"
                ).toString().equals("[]")
            ) {
                val gson = Gson()
                // The old list is cleared and then replaced by a fresh parse, so the chart reads
                // only the newest data.
                if (gsBotPerformanceTrendList != null) {
                    gsBotPerformanceTrendList!!.clear()
                }
                val type = object : TypeToken<ArrayList<GSPerformanceTrend>>() {
                }.type
                gsBotPerformanceTrendList =
                    gson.fromJson<Any>(jsonObject.get("data").toString(), type) as ArrayList<GSPerformanceTrend>
                performanceTrendData()
            } else HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
        } else if (responseCode == 0 && tag == "GetErrorTrendData") {
            val jsonObject: JSONObject = JSONObject(response)
            if (jsonObject.get("data") != null && !jsonObject.get("data").toString().equals("null") && !jsonObject.get(
                    "data"
                ).toString().equals("[]")
            ) {
                val gson = Gson()
                if (gsBotGSErrorTrendList != null) {
                    gsBotGSErrorTrendList!!.clear()
                }
                val type = object : TypeToken<ArrayList<GSErrorTrend>>() {
                }.type
                gsBotGSErrorTrendList =
                    gson.fromJson<Any>(jsonObject.get("data").toString(), type) as ArrayList<GSErrorTrend>
                // Unlike the performance branch, this one also shows or hides the whole error
                // trend section.
                multiLineChart2DataSet()
                val hideErrorTrendLAyout: LinearLayout =
                    findViewById(R.id.hideErrorTrendLayout) as LinearLayout
                hideErrorTrendLAyout.visibility = View.VISIBLE
            } else {
                val hideErrorTrendLAyout: LinearLayout =
                    findViewById(R.id.hideErrorTrendLayout) as LinearLayout
                hideErrorTrendLAyout.visibility = View.GONE

                HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
            }
        } else if (responseCode == 0 && tag == "GetRecentScreenData") {
            val jsonObject: JSONObject = JSONObject(response)
            // A list holding only the server's no-path message is also skipped, so that message
            // never shows as a screen.
            if (jsonObject.get("data") != null && !jsonObject.get("data").toString().equals("null")
                && !jsonObject.get("data").toString().equals("[]") && !jsonObject.get("data")
                    .toString().equals("[\"No valid server path exists\"]")
            ) {
                val gson = Gson()
                if (gsBotGSRecentScreenList != null) {
                    gsBotGSRecentScreenList!!.clear()
                }
                val type = object : TypeToken<ArrayList<String>>() {
                }.type
                gsBotGSRecentScreenList =
                    gson.fromJson<Any>(jsonObject.get("data").toString(), type) as ArrayList<String>
                // On success the screens section and its container are shown and the empty message
                // is hidden. The failure path hides only the container and leaves the empty
                // message as it was.
                val hideRecentsScrnEmptyMessage: RelativeLayout =
                    findViewById(R.id.showRecentScreens) as RelativeLayout
                hideRecentsScrnEmptyMessage.visibility = View.VISIBLE
                val showRecentsScrnEmptyMessage: RelativeLayout =
                    findViewById(R.id.emptyMessage) as RelativeLayout
                showRecentsScrnEmptyMessage.visibility = View.GONE
                val showRecentsScrnLinearlayout: LinearLayout =
                    findViewById(R.id.showRecentScrnLinearlayout) as LinearLayout
                showRecentsScrnLinearlayout.visibility = View.VISIBLE
                setRecentScreenViewPagerComponents(gsBotGSRecentScreenList!!)
            } else {
                val showRecentsScrnLinearlayout: LinearLayout =
                    findViewById(R.id.showRecentScrnLinearlayout) as LinearLayout
                showRecentsScrnLinearlayout.visibility = View.GONE
                HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
            }
        }else if (responseCode == 0 && tag == "GetInstructBot") {
            val jsonObject: JSONObject = JSONObject(response)
            // Only a non-null data field counts as success; a null one is logged and leaves the
            // status, icon and mode unchanged.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                // Any non-null reply sets the display from the mode sent: a request sent as
                // started becomes "Stopped", and one sent as ready or stopped becomes "Started".
                if (instructModeSent == "Started"){
                    var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
                    iconStartAndStop.setImageResource(R.drawable.btn_start)
                    var gsBotDetailsServerStatus: TextView =
                        findViewById(R.id.gsBotDetailsServerStatus) as TextView
                    gsBotDetailsServerStatus.text = "Stopped"
                    var gsBotDetailsServerStatus3: TextView =
                        findViewById(R.id.gsBotDetailsServerStatus) as TextView
                    gsBotDetailsServerStatus3.setTextColor(ContextCompat.getColor(this, R.color.gs_stopped))
                    isServerStatus = false
                    // Updating the stored name makes the next tap send "Stopped" as the mode.
                    mBotListData!!.botCommandName = "Stopped"
                }else{
                    var gsBotDetailsServerStatus: TextView =
                        findViewById(R.id.gsBotDetailsServerStatus) as TextView
                    gsBotDetailsServerStatus.text = "Started"
                    var gsBotDetailsServerStatus4: TextView =
                        findViewById(R.id.gsBotDetailsServerStatus) as TextView
                    gsBotDetailsServerStatus4.setTextColor(ContextCompat.getColor(this, R.color.gs_active))
                    var iconStartAndStop: ImageView = findViewById(R.id.iconStartAndStop) as ImageView
                    iconStartAndStop.setImageResource(R.drawable.btn_stop)
                    isServerStatus = true
                    // Likewise the next tap sends "Started", which this branch will turn back into
                    // Stopped.
                    mBotListData!!.botCommandName = "Started"
                }

            } else HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
        }
    }
}
