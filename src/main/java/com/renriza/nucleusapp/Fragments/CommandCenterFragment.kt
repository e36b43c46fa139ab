/*
 * Shows a command-center dashboard: summary pages, capacity gauge and radar chart, three category
 * pie charts, a cylinder pager and an analysis bar-chart pager. Screens are first filled from
 * local placeholder data, then overwritten when each POST request answers through
 * onNetworkResponse, which routes replies by their string tag. Views and saved user preferences
 * are shared state and must be set up in onActivityCreated before any request or bind method runs.
 * A main-thread timer, a "refresh" broadcast, the refresh icon and the period arrows all trigger
 * the same family of requests. onDestroy stops the timer and pending calls and unregisters the
 * receiver.
 */
package com.renriza.nucleusapp.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.ActivityGauge.Indicator
import com.renriza.nucleusapp.ActivityGauge.SpeedView
import com.renriza.nucleusapp.Adapters.CCBarChartViewPagerAdapter
import com.renriza.nucleusapp.Adapters.CCSummaryPagerAdapter
import com.renriza.nucleusapp.Adapters.CategorywiseVerticalNameRecyclerAdapter
import com.renriza.nucleusapp.Adapters.GroundStationAdapters.CCAFTECylinderPagerAdapter
import com.renriza.nucleusapp.Chart.RadarMarkerView
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.CCSummary
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCapacityUtilzationDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCategoryWiseData
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CommandCenterDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.ExecutionTime
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 */
class CommandCenterFragment : Fragment(), OnNetworkResponse {
    internal var layoutRefresh: RelativeLayout? = null
    var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Latest summary response, or the local default until the first "GetCCenterData" reply
     * arrives.
     */
    private var commandCenterDetails: CommandCenterDetails? = null
    /**
     * Latest capacity-utilization data; bindUtilizationDetails dereferences it with !!, so it must
     * be set before that method runs.
     */
    private var cCCapacityUtilizationDetails: CCCapacityUtilzationDetails? = null
    /**
     * Page models for the summary pager, rebuilt from an asset template on every summary bind.
     */
    var mySchduleArrayList1: ArrayList<CCSummary>? = null
    private var adapter: CategorywiseVerticalNameRecyclerAdapter? = null
    /**
     * Most recently parsed category-wise list; each of the three category replies overwrites it
     * before binding its own chart.
     */
    private var cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>? = null
    /**
     * Holds the last category type requested; the three calls in a row leave it at "3", so
     * responses are matched by their tag, not by this field.
     */
    private var categoryWiseSearchType: String? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null
    var myAnalysisArrayList: ArrayList<CCSummary>? = null
    var mChart1: PieChart? = null
    var mChart2: PieChart? = null
    var mChart3: PieChart? = null
    var mChartRadarChart: RadarChart? = null
    var myCylinderArrayList: ArrayList<AfteCylinder>? = null
    private val afteCylinderArrayList: ArrayList<AfteCylinder>? = null
    var myCylinderViewPager: ViewPager? = null
    var pagerCylinderIndicator: LinearLayout? = null
    /**
     * Indicator dots for the cylinder pager, one per cylinder entry, replaced whenever that pager
     * is rebuilt.
     */
    private var dotsCylinder = ArrayList<ImageView>()
    var mySchdulePager: ViewPager? = null
    var pagerIndicator: LinearLayout? = null
    private var dots = ArrayList<ImageView>()
    /**
     * Page counts read by the page-change listeners; each must match the size of its dots list or
     * the listener indexes out of range.
     */
    private var dotsCount = 0
    private var dotsCylinderCount = 0
    var pagerAnalysisIndicator: LinearLayout? = null
    var myAnalysisViewPager: ViewPager? = null
    private val TAG = "CommandCenterFragment"
    private val gsSuccessRateRecyclerView: RecyclerView? = null
    private var dotsAnalysis = ArrayList<ImageView>()
    private var dotsAnalysisCount = 0
    /**
     * Period selector for capacity and analysis requests: 1 shows "Today", 2 "Week", 3 "Month",
     * and the arrow handlers keep it in 1..3.
     */
    var currentItem: Int? = 1
    /**
     * Main-looper handler and runnable for the periodic clock tick and auto refresh; both are
     * needed in onDestroy to cancel the tick.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    /**
     * False until the first timer tick has run, so the tick at start only shows the time and later
     * ticks also refresh the data.
     */
    var isRefreshed: Boolean? = false
    /**
     * Shared spinner animation for the refresh icon; refreshScreen reuses it, so rotateLoaderAnim
     * must have created it first.
     */
    var rotate: RotateAnimation? = null
    /**
     * Inflates the dashboard and registers the refresh receiver; only the view is returned here,
     * while binding waits for onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_command_center, container, false)
        // Listens for broadcasts with the action "refresh"; the matching unregister happens in
        // onDestroy.
        activity!!.registerReceiver(mRefreshGroundStationData, IntentFilter("refresh"))
        activity!!.setTheme(R.style.AppTheme)
        return rootViewDashboard
    }

    /**
     * Runs the setup in a fixed order: preferences and network helper first, since every bind and
     * request dereferences them, then views, then local data, then live requests.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        refreshIconClickFunctionality()
        initComponents()
        // Local data is bound before the network calls so the screen shows placeholder charts
        // while requests are pending.
        bindInitialDataFromLocal()
        // Live requests go out only when a business map id is saved and non-empty; otherwise the
        // local placeholder data stays on screen.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!
                        .length != 0) {
            if (userSavedPreferences!!.businessMapName != null) {
                view!!.findViewById<TextView>(R.id.ccSelectedProcessName)!!.text = userSavedPreferences!!.businessMapName
            }
            isRefreshed = false
            getGroundStationCommandCenterDetails()
            getCommandCenterCapacityUtilizationDetails()
            getCommandCenterAnalysisDetails()
            getCommandCenterCategoryWiseDetails("1")
            getCommandCenterCategoryWiseDetails("2")
            getCommandCenterCategoryWiseDetails("3")
        }
        // The timer, the period arrows and the spinner are set up whether or not requests were
        // sent.
        bindCurrentTime()
        setCapacitySearchType()
        rotateLoaderAnim()
    }

    /**
     * Looks up the radar chart, the three pie charts and the summary pager with its dots; the bind
     * methods below use these fields with !!.
     */
    private fun initComponents() {
        mChartRadarChart = rootViewDashboard!!.findViewById(R.id.chart1)
        mChart1 = rootViewDashboard!!.findViewById(R.id.chart2)
        mChart2 = rootViewDashboard!!.findViewById(R.id.chart3)
        mChart3 = rootViewDashboard!!.findViewById(R.id.chart4)
        mySchdulePager = rootViewDashboard!!.findViewById<View>(R.id.pager_introduction) as ViewPager
        pagerIndicator = rootViewDashboard!!.findViewById<View>(R.id.viewPagerCountDots) as LinearLayout
    }

    /**
     * Fills every panel from CommonHelper and asset data so no chart is empty before the first
     * reply.
     */
    private fun bindInitialDataFromLocal() {
        cCCapacityUtilizationDetails = CommonHelper.getCapacityUtilizationData()
        // One zero-valued cylinder with a blank name, so the cylinder pager shows a single empty
        // page and one dot.
        setCylinderCapacityViewPagerComponents("[{\"AFTEName\":\" \",\"Utilized\":\"0.0\",\"Pending\":\"0.0\",\"FillColor\":\"#FFA500\",\"EmptyColor\":\"#dddddd\",\"Capacity\":\"0\",\"Actual\":\"0\"}]")
        bindUtilizationDetails()
        commandCenterDetails = CommonHelper.getCommandCenterData()
        bindCommandCenterSummaryDetails(commandCenterDetails)
        // The asset name is passed to CommonHelper.loadJSONFromAsset; a null result throws here
        // because of the !!.
        setBarchartViewPagerComponents(CommonHelper.loadJSONFromAsset(activity!!, "CommandCenterInflowData")!!)
        // All three pie charts start from the same local list; type "3" also fills the category
        // name list.
        bindCategoryWiseDetails("1", CommonHelper.getAnalysisDataCC())
        bindCategoryWiseDetails("2", CommonHelper.getAnalysisDataCC())
        bindCategoryWiseDetails("3", CommonHelper.getAnalysisDataCC())
    }

    /**
     * Builds a full turn around the icon's centre and starts it at once, so each caller both
     * creates a new spinner and shows it.
     */
    private fun rotateLoaderAnim() {
        //To Animate Refresh Button Click
        rotate = RotateAnimation(0f + 0, 360f + 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        // With repeatCount 50 the icon turns up to 51 times, about 51 seconds at 1000 ms each,
        // unless an analysis reply clears it first.
        rotate!!.repeatCount = 50
        view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.startAnimation(rotate)
    }

    /**
     * Starts a repeating tick on the main looper: the first run is posted at once, then each run
     * reposts itself 59000 ms later.
     */
    private fun bindCurrentTime() {
        val timedelay: Long = 59000
        someRunnable = object : Runnable {
            override fun run() {
                showFetchedTime()
                // The first run sees false and skips the refresh, since onActivityCreated already
                // sent the requests; every later run refreshes.
                if (isRefreshed!!) {
                    refreshScreen()
                }
                isRefreshed = true
                // Reposting from inside run keeps the loop alive; removeCallbacks in onDestroy is
                // what stops it.
                someHandler!!.postDelayed(this, timedelay)
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    /**
     * Formats the current time in the CST6CDT zone with a 12-hour clock and a "CST" suffix, for
     * example "Mar-05-2021 02:07:09 PM CST".
     */
    private fun showFetchedTime() {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("MMM-dd-yyyy hh:mm:ss aa", Locale.getDefault())
        df.timeZone = TimeZone.getTimeZone("CST6CDT")
        val strDate = df.format(c.time)
        // The am/pm marker is upper-cased only when the locale prints it as lower-case "am" or
        // "pm"; other locales keep their own text.
        view!!.findViewById<TextView>(R.id.ccCurrentDateAndTime).text = strDate.replace("am", "AM").replace("pm", "PM") + " " + "CST"
    }

    /**
     * Tapping the refresh icon reruns all six requests through refreshScreen.
     */
    private fun refreshIconClickFunctionality() {
        view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.setOnClickListener { refreshScreen() }
    }

    /**
     * Restarts the shared spinner and resends all six requests when a business map id is present;
     * the spinner starts even when none is.
     */
    private fun refreshScreen() {
        view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.startAnimation(rotate)
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId!!
                        .length != 0) {
            if (userSavedPreferences!!.businessMapName != null) {
                view!!.findViewById<TextView>(R.id.ccSelectedProcessName)!!.text = userSavedPreferences!!.businessMapName
            }
            getGroundStationCommandCenterDetails()
            getCommandCenterCapacityUtilizationDetails()
            getCommandCenterAnalysisDetails()
            getCommandCenterCategoryWiseDetails("1")
            getCommandCenterCategoryWiseDetails("2")
            getCommandCenterCategoryWiseDetails("3")
        }
    }

    /**
     * Loads the summary page template from assets and writes the response values into its first
     * three pages, then rebuilds the pager and its dots.
     */
    private fun setSummaryViewPagerComponents(commandCenterDetails: CommandCenterDetails?) {
        try {
            // The template decides how many summary pages exist; only the first three are
            // overwritten, any others keep their asset values.
            val jsonString = CommonHelper.loadJSONFromAsset(activity!!, "GetDashboardBotsUsage")
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<CCSummary>>() {}.type
            mySchduleArrayList1 = gson.fromJson<ArrayList<CCSummary>>(jsonString, listType) as ArrayList<CCSummary>
            val mySchduleArrayList: ArrayList<CCSummary> = mySchduleArrayList1!!
            // With null details the template values stay as loaded, which is how the failure paths
            // in onNetworkResponse show defaults.
            if (commandCenterDetails != null) {
                for (i in mySchduleArrayList.indices) {
                    // Page 0 takes today's flow counts, page 1 the aging buckets and page 2 the
                    // success-rate figures, each with its total in subtitleTotalPending.
                    if (i == 0) {
                        mySchduleArrayList[i].subtitleVal1 = commandCenterDetails.todaySummary!!.inflow!!
                        mySchduleArrayList[i].subtitleVal2 = commandCenterDetails.todaySummary!!.carryForward!!
                        mySchduleArrayList[i].subtitleVal3 = commandCenterDetails.todaySummary!!.outflow!!
                        mySchduleArrayList[i].subtitleVal4 = commandCenterDetails.todaySummary!!.pendingAfte!!
                        mySchduleArrayList[i].subtitleVal5 = commandCenterDetails.todaySummary!!.pendingAgent!!
                        mySchduleArrayList[i].subtitleTotalPending = commandCenterDetails.todaySummary!!.totalPending!!
                    } else if (i == 1) {
                        mySchduleArrayList[i].subtitleVal1 = commandCenterDetails.agingSummary!!.lessOneDay!!
                        mySchduleArrayList[i].subtitleVal2 = commandCenterDetails.agingSummary!!.oneToTwoDays!!
                        mySchduleArrayList[i].subtitleVal3 = commandCenterDetails.agingSummary!!.threeToFourDays!!
                        mySchduleArrayList[i].subtitleVal4 = commandCenterDetails.agingSummary!!.fiveToSixDays!!
                        mySchduleArrayList[i].subtitleVal5 = commandCenterDetails.agingSummary!!.aboveSixDays!!
                        mySchduleArrayList[i].subtitleTotalPending = commandCenterDetails.agingSummary!!.total!!
                    } else if (i == 2) {
                        mySchduleArrayList[i].subtitleVal1 = commandCenterDetails.successRate!!.hundredPercent!!
                        mySchduleArrayList[i].subtitleVal2 = commandCenterDetails.successRate!!.fiftyPercent!!
                        mySchduleArrayList[i].subtitleVal3 = commandCenterDetails.successRate!!.unsuccessful!!
                        mySchduleArrayList[i].subtitleVal4 = commandCenterDetails.successRate!!.outOfScope!!
                        mySchduleArrayList[i].subtitleVal5 = commandCenterDetails.successRate!!.manualQueue!!
                        mySchduleArrayList[i].subtitleTotalPending = commandCenterDetails.successRate!!.successRate!!
                    }
                }
            }
            // Any exception above, such as a null summary section hitting !!, jumps to the empty
            // catch, so the pager and dots keep their previous state.
            val adapter = CCSummaryPagerAdapter(childFragmentManager, mySchduleArrayList)
            mySchdulePager!!.removeAllViews()
            mySchdulePager!!.adapter = adapter
            mySchdulePager!!.currentItem = 0
            mySchdulePager!!.offscreenPageLimit = 1
            //OnPageChangeListener is used to monitor the particular page is selected
            mySchdulePager!!.clearOnPageChangeListeners()
            mySchdulePager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Marks only the selected page's dot; the loop bound is dotsCount, which is set to
                // the page count just below.
                override fun onPageSelected(position: Int) {
                    for (i in 0 until dotsCount) {
                        if (i == position) {
                            dots[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selecteditem_dot))
                        } else {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselecteditem_dot))
                        }
                    }
                }

                override fun onPageScrollStateChanged(arg0: Int) {}
            })
            // Dots are rebuilt as one per page, the current page's dot selected. After that the
            // selected image is set on a page change.
            dotsCount = mySchduleArrayList.size
            dots = ArrayList(dotsCount)
            pagerIndicator!!.removeAllViews()
            pagerIndicator!!.removeAllViewsInLayout()
            for (i in 0 until dotsCount) {
                dots.add(ImageView(activity))
                dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), if (i == mySchdulePager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(3, 0, 3, 0)
                pagerIndicator!!.addView(dots[i], params)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Rebuilds the analysis bar-chart pager from a JSON string, either the server's data object or
     * the local asset fallback.
     */
    private fun setBarchartViewPagerComponents(jsonDashboard: String) {
        pagerAnalysisIndicator = rootViewDashboard!!.findViewById<View>(R.id.viewPagerCountDots1) as LinearLayout
        myAnalysisViewPager = rootViewDashboard!!.findViewById<View>(R.id.pager_introductionBottom) as ViewPager
        val myAnalysisPagerAdapter = CCBarChartViewPagerAdapter(activity!!, childFragmentManager, jsonDashboard)
        myAnalysisViewPager!!.removeAllViews()
        myAnalysisViewPager!!.adapter = myAnalysisPagerAdapter
        myAnalysisViewPager!!.currentItem = 0
        myAnalysisViewPager!!.offscreenPageLimit = 1
        //OnPageChangeListener is used to monitor the particular page is selected
        myAnalysisViewPager!!.clearOnPageChangeListeners()
        myAnalysisViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsAnalysisCount) {
                    if (i == position) {
                        dotsAnalysis[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selecteditem_dot))
                    } else {
                        dotsAnalysis[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselecteditem_dot))
                    }
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
        // Four dots are always drawn for this pager, a number not taken from the adapter.
        dotsAnalysisCount = 4
        dotsAnalysis = ArrayList(dotsAnalysisCount)
        pagerAnalysisIndicator!!.removeAllViews()
        pagerAnalysisIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsAnalysisCount) {
            dotsAnalysis.add(ImageView(activity))
            dotsAnalysis[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), if (i == myAnalysisViewPager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(3, 0, 3, 0)
            pagerAnalysisIndicator!!.addView(dotsAnalysis[i], params)
        }
    }

    /**
     * Parses a JSON array of cylinders with Gson and shows one pager page and one dot per entry.
     */
    private fun setCylinderCapacityViewPagerComponents(botCapacitycylinder: String) {
        pagerCylinderIndicator = rootViewDashboard!!.findViewById<View>(R.id.viewPagerCountDots_BotCylinder) as LinearLayout
        myCylinderViewPager = rootViewDashboard!!.findViewById<View>(R.id.pager_AFTE_cylinders) as ViewPager
        val gson = Gson()
        val listType = object : TypeToken<ArrayList<AfteCylinder>>() {}.type
        // Malformed JSON throws from Gson here and is not caught in this method.
        myCylinderArrayList = gson.fromJson<ArrayList<AfteCylinder>>(botCapacitycylinder, listType) as ArrayList<AfteCylinder>
        val adapter = CCAFTECylinderPagerAdapter(childFragmentManager, myCylinderArrayList!!)
        myCylinderViewPager!!.removeAllViews()
        myCylinderViewPager!!.adapter = adapter
        myCylinderViewPager!!.currentItem = 0
        //  number of views to load at either side of an item in addition to the current item.
        myCylinderViewPager!!.offscreenPageLimit = 1
        //OnPageChangeListener is used to monitor the particular page is selected
        myCylinderViewPager!!.clearOnPageChangeListeners()
        myCylinderViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsCylinderCount) {
                    if (i == position) {
                        dotsCylinder[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selecteditem_dot))
                    } else {
                        dotsCylinder[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselecteditem_dot))
                    }
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
        // The dot count equals the parsed list size; for the one-element placeholders a single
        // selected dot is shown.
        dotsCylinderCount = myCylinderArrayList!!.size
        dotsCylinder = ArrayList(dotsCylinderCount)
        pagerCylinderIndicator!!.removeAllViews()
        pagerCylinderIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(activity))
            dotsCylinder[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), if (i == myCylinderViewPager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(3, 0, 3, 0)
            pagerCylinderIndicator!!.addView(dotsCylinder[i], params)
        }
    }

    /**
     * Creates the connection detector, preferences and network helper that every later method
     * dereferences with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    //To get CommandCenter Summary Data
    private fun getGroundStationCommandCenterDetails() {
        // This map is never passed to the call below; only headers and the JSON body are sent.
        val queryMap = HashMap<String, String?>()
        val headersMap = HashMap<String, String>()
        // The OAUTH header is the token type and access token joined by one space; without a saved
        // token no auth header is sent.
        if (userSavedPreferences!!.accessToken != null) {
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type
                    .toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.AUTHENTICATION,
                    userSavedPreferences!!.userData!!.authentication!!)
            paramObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            paramObject.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            // Search type "0" is sent for the summary, while the capacity and analysis requests
            // send the selected period.
            paramObject.addProperty(Constants.SEARCHTYPE, "0")
            paramObject.addProperty(Constants.AFTENAME, "")
            paramObject.addProperty(Constants.PARAM1, "string1")
            paramObject.addProperty(Constants.PARAM2, "string2")
            paramObject.addProperty(Constants.PARAM3, "string3")
            paramObject.addProperty(Constants.PARAM4, "string4")
            paramObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetCCenterData" routes the reply to the summary branch of onNetworkResponse.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_COMMANCENTER_DETAILS, headersMap, paramObject, Priority.HIGH, "GetCCenterData", this)
    }

    //To Bind CommandCenter Summary Data
    private fun bindCommandCenterSummaryDetails(commandCenterDetails: CommandCenterDetails?) {
        // Refreshes the process name, then the summary pager and the MTD, YTD and AFTE text;
        // exceptions are swallowed so a failed bind leaves the old values.
        try {
            if (userSavedPreferences!!.businessMapName != null) {
                view!!.findViewById<TextView>(R.id.ccSelectedProcessName)!!.text = userSavedPreferences!!.businessMapName
            }
            setSummaryViewPagerComponents(commandCenterDetails)
            setBotCapacityUtilizationData(commandCenterDetails)
        } catch (ex: Exception) {
        }
    }

    /**
     * With null details nothing is written, so the text views keep what they had.
     */
    private fun setBotCapacityUtilizationData(commandCenterDetails: CommandCenterDetails?) {
        if (commandCenterDetails != null) {
            view!!.findViewById<TextView>(R.id.ccMTDCapacityUtilization)!!.text = commandCenterDetails.productionDetails!!.mtd
            view!!.findViewById<TextView>(R.id.ccYTDCapacityUtilization)!!.text = commandCenterDetails.productionDetails!!.ytd
            view!!.findViewById<TextView>(R.id.ccPreAFTECapacity)!!.text = commandCenterDetails.afteDetails!!.perAfteCapacity
            view!!.findViewById<TextView>(R.id.ccTotalAFTEAllocated)!!.text = commandCenterDetails.afteDetails!!.totalAfteAllocated
        }
    }

    /**
     * Sets the period label to "Today" and wires the arrows; each tap restarts the spinner, steps
     * the period and refetches capacity and analysis data only.
     */
    private fun setCapacitySearchType() {
        view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
        view!!.findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront)!!.setOnClickListener {
            rotateLoaderAnim()
            // Forward wraps from 3 to 1: a tap at 3 makes 4, which fails the range check and
            // resets to 1 with "Today".
            if (currentItem != null) currentItem = currentItem!! + 1
            if (currentItem!! <= 3) {
                if (currentItem == 1) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
                }
                if (currentItem == 2) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Week "
                }
                if (currentItem == 3) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
                }
            } else {
                currentItem = 1
                view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
            }
            getCommandCenterCapacityUtilizationDetails()
            getCommandCenterAnalysisDetails()
        }
        view!!.findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack)!!.setOnClickListener {
            rotateLoaderAnim()
            // Back wraps from 1 to 3: a tap at 1 makes 0, which fails the range check and resets
            // to 3 with "Month".
            if (currentItem != null) currentItem = currentItem!! - 1
            if (currentItem!! >= 1) {
                if (currentItem == 1) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
                }
                if (currentItem == 2) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Week "
                }
                if (currentItem == 3) {
                    view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
                }
            } else {
                currentItem = 3
                view!!.findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
            }
            getCommandCenterCapacityUtilizationDetails()
            getCommandCenterAnalysisDetails()
        }
    }

    //To get CommandCenter CapacityUtilization Data
    private fun getCommandCenterCapacityUtilizationDetails() {
        // Same header and body shape as the summary request, but sends the selected period and is
        // queued at IMMEDIATE priority.
        val headersMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type
                    .toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.AUTHENTICATION,
                    userSavedPreferences!!.userData!!.authentication!!)
            paramObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            paramObject.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            // currentItem is sent as text, "1", "2" or "3".
            paramObject.addProperty(Constants.SEARCHTYPE, currentItem.toString())
            paramObject.addProperty(Constants.AFTENAME, "")
            paramObject.addProperty(Constants.PARAM1, "string1")
            paramObject.addProperty(Constants.PARAM2, "string2")
            paramObject.addProperty(Constants.PARAM3, "string3")
            paramObject.addProperty(Constants.PARAM4, "string4")
            paramObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetCapacityUtilizationData" routes the reply to the capacity branch of
        // onNetworkResponse.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_COMMANCENTER_CAPACITY_UTILIZATION, headersMap, paramObject, Priority.IMMEDIATE, "GetCapacityUtilizationData", this)
    }

    /**
     * Writes inflow and outflow text, the radar chart and the gauge from
     * cCCapacityUtilizationDetails, which must already be set.
     */
    private fun bindUtilizationDetails() {
        // Null or empty inflow or outflow shows "0"; both must be non-null for either value to be
        // shown.
        if (cCCapacityUtilizationDetails!!.outflow != null && cCCapacityUtilizationDetails!!
                        .inflow != null) {
            if (cCCapacityUtilizationDetails!!.outflow != "") view!!.findViewById<TextView>(R.id.cc_TxtCapacityOutflow)!!.text = cCCapacityUtilizationDetails!!.outflow else view!!.findViewById<TextView>(R.id.cc_TxtCapacityOutflow)!!.text = "0"
            if (cCCapacityUtilizationDetails!!.inflow != "") view!!.findViewById<TextView>(R.id.cc_TxtCapacityInflow)!!.text = cCCapacityUtilizationDetails!!.inflow else view!!.findViewById<TextView>(R.id.cc_TxtCapacityInflow)!!.text = "0"
        } else {
            view!!.findViewById<TextView>(R.id.cc_TxtCapacityOutflow)!!.text = "0"
            view!!.findViewById<TextView>(R.id.cc_TxtCapacityInflow)!!.text = "0"
        }
        // The radar chart is redrawn only for a non-empty execution-time list; otherwise it keeps
        // its last data.
        if (cCCapacityUtilizationDetails!!.executionTime != null && !cCCapacityUtilizationDetails!!
                        .executionTime!!.isEmpty()) bindRadarChartData(cCCapacityUtilizationDetails!!.executionTime!!)
        // Only the first production entry drives the gauge; a missing list shows 0.
        if (cCCapacityUtilizationDetails!!.afteProduction != null) {
            bindGaugeChartData(cCCapacityUtilizationDetails!!.afteProduction!![0]!!.production!!
                    .toFloat())
        } else {
            bindGaugeChartData(0F)
        }
    }

    /**
     * Styles the radar chart, labels each spoke with an entry's hour, sizes the value axis from
     * the largest value and then loads the data.
     */
    private fun bindRadarChartData(listExecutionTime: ArrayList<ExecutionTime>?) {
        mChartRadarChart!!.setBackgroundColor(Color.parseColor("#195798"))
        mChartRadarChart!!.description.isEnabled = false
        mChartRadarChart!!.webLineWidth = 2f
        mChartRadarChart!!.setWebColor(Color.parseColor("#4AF3FE"))
        mChartRadarChart!!.webLineWidthInner = 2f
        mChartRadarChart!!.setWebColorInner(Color.parseColor("#4AF3FE"))
        mChartRadarChart!!.webAlpha = 100
        val mv = RadarMarkerView(activity, R.layout.radar_markerview)
        mv.chartView = mChartRadarChart
        mChartRadarChart!!.marker = mv
        val xAxis = mChartRadarChart!!.xAxis
        xAxis.typeface = Typeface.DEFAULT
        xAxis.textSize = 9f
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        // Labels start as index strings and are then replaced by the hours, one per execution-time
        // entry.
        val labels = arrayOfNulls<String>(listExecutionTime!!.size)
        for (i in labels.indices) {
            labels[i] = i.toString()
        }
        for (i in listExecutionTime.indices) {
            labels[i] = listExecutionTime[i].hour!!
        }
        // Axis labels are the hours of the execution time entries
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                // The modulo keeps lookups inside the array: with 6 labels, value 7 shows
                // labels[1].
                return labels[value.toInt() % labels.size] ?: ""
            }
        }
        xAxis.textColor = Color.WHITE
        val yAxis = mChartRadarChart!!.yAxis
        yAxis.typeface = Typeface.DEFAULT
        yAxis.setLabelCount(listExecutionTime.size, false)
        yAxis.textSize = 9f
        yAxis.axisMinimum = 0f
        yAxis.setLabelCount(5, false)
        // The top of the axis sits one above the largest value: values 3, 8 and 5 give an axis
        // from 0 to 9.
        yAxis.axisMaximum = 1f + getMax(listExecutionTime)
        yAxis.setDrawLabels(true)
        yAxis.textColor = Color.WHITE
        val l = mChartRadarChart!!.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.typeface = Typeface.DEFAULT
        l.xEntrySpace = 7f
        l.yEntrySpace = 5f
        l.textColor = Color.WHITE
        mChartRadarChart!!.legend.isEnabled = false
        setData(mChartRadarChart!!)
    }

    /**
     * Adds one radar entry per execution-time value, in list order, which fixes which spoke each
     * value sits on.
     */
    private fun setData(mChart: RadarChart) {
        val entries1: MutableList<RadarEntry> = ArrayList()
        for (i in cCCapacityUtilizationDetails!!.executionTime!!.indices) {
            entries1.add(RadarEntry(cCCapacityUtilizationDetails!!.executionTime!![i]!!
                    .value!!.toFloat()))
        }
        val set1 = RadarDataSet(entries1, "Last Week")
        set1.color = Color.parseColor("#FB9B1D")
        set1.fillColor = Color.parseColor("#B3852F")
        set1.setDrawFilled(true)
        set1.fillAlpha = 210
        set1.lineWidth = 2f
        set1.isDrawHighlightCircleEnabled = true
        set1.setDrawHighlightIndicators(false)
        val sets: MutableList<IRadarDataSet> = ArrayList()
        sets.add(set1)
        val data = RadarData(sets)
        data.setValueTypeface(Typeface.DEFAULT)
        data.setValueTextSize(8f)
        data.setDrawValues(true)
        data.setValueTextColor(Color.WHITE)
        mChart.data = data
        mChart.invalidate()
    }

    /**
     * Returns the largest value after converting each to Int; an empty list would return
     * Int.MIN_VALUE, which the non-empty check before the radar bind avoids.
     */
    private fun getMax(array: ArrayList<ExecutionTime>?): Int {
        var max = Int.MIN_VALUE
        for (counter in array!!.indices) {
            if (array[counter].value!!.toInt() > max) {
                max = array[counter].value!!.toInt()
            }
        }
        return max
    }

    /**
     * Moves the gauge needle to the value and shows it as a whole percent, cut toward zero: 72.9
     * shows "72%".
     */
    private fun bindGaugeChartData(capacityUtilization: Float) {
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.speedTo(capacityUtilization)
        view!!.findViewById<TextView>(R.id.productionCounts)!!.text = (capacityUtilization.toInt()).toString() + "%"
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.tickPadding = view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!
                .dpTOpx((-1).toFloat()).toInt()
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.setIndicator(Indicator.Indicators.NormalIndicator)
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.indicatorColor = Color.parseColor("#FE0F1C")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.indicatorWidth = 10f
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.lowSpeedColor = Color.parseColor("#ff6600")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.mediumSpeedColor = Color.parseColor("#ffcc00")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.normalSpeedColor = Color.parseColor("#ff9933")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.highSpeedColor = Color.parseColor("#33cc33")
        view!!.findViewById<SpeedView>(R.id.ccGaugeAfterExecution)!!.setTextColor(Color.parseColor("#ffffff"))
    }

    //To get CommandCenter CategoryWise_Data Data
    private fun getCommandCenterCategoryWiseDetails(categoryWiseSearchType: String) {
        // The type goes into the request body and into the tag, so each of the three replies can
        // be told apart.
        this.categoryWiseSearchType = categoryWiseSearchType
        val headersMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type
                    .toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.AUTHENTICATION,
                    userSavedPreferences!!.userData!!.authentication!!)
            paramObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            paramObject.addProperty(Constants.SEARCHTYPE, this.categoryWiseSearchType)
            paramObject.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            paramObject.addProperty(Constants.AFTENAME, "string")
            paramObject.addProperty(Constants.PARAM1, "string1")
            paramObject.addProperty(Constants.PARAM2, "string2")
            paramObject.addProperty(Constants.PARAM3, "string3")
            paramObject.addProperty(Constants.PARAM4, "string4")
            paramObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tags are "GetCategoryWiseData 1", "2" or "3"; onNetworkResponse splits on the space to
        // recover the type.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_COMMANCENTER_CATEGORYWISE_DATA, headersMap, paramObject, Priority.MEDIUM, "GetCategoryWiseData " + this.categoryWiseSearchType, this)
    }

    /**
     * Maps type "1" to the daily chart, "2" to weekly and "3" to monthly; only the monthly chart
     * shows its legend-data flag and fills the name list.
     */
    private fun bindCategoryWiseDetails(categoryWiseSearchType: String,
            cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>) {
        when (categoryWiseSearchType) {
            "1" -> bindPieChart1Data(mChart1!!, false, "Daily", cCCategoryWiseDataList)
            "2" -> bindPieChart1Data(mChart2!!, false, "Weekly", cCCategoryWiseDataList)
            "3" -> {
                bindPieChart1Data(mChart3!!, true, "Monthly", cCCategoryWiseDataList)
                setupCategoryWiseNameListView(cCCategoryWiseDataList)
            }
        }
    }

    /**
     * Sets up a donut chart with a 40 percent hole and a text centre, fills it with setData and
     * styles its legend and labels.
     */
    private fun bindPieChart1Data(mChart: PieChart, isLegendDataEnabled: Boolean, centrTxt: String,
            cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>) {
        // Each pass overwrites the percent setting, so the last entry decides: a last pending of 0
        // shows raw values, any other value shows percentages.
        if (cCCategoryWiseDataList.size != 0) {
            for (i in cCCategoryWiseDataList.indices) {
                if (cCCategoryWiseDataList[i].pending!!
                                .toFloat() == 0f) {
                    mChart.setUsePercentValues(false)
                } else {
                    mChart.setUsePercentValues(true)
                }
            }
        }
        mChart.description.isEnabled = false
        mChart.setExtraOffsets(5f, 10f, 5f, 5f)
        mChart.dragDecelerationFrictionCoef = 0.95f
        mChart.setCenterTextTypeface(Typeface.DEFAULT)
        mChart.centerText = generateCenterSpannableText(centrTxt)
        mChart.isDrawHoleEnabled = true
        mChart.setHoleColor(Color.WHITE)
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(110)
        mChart.holeRadius = 40f
        mChart.transparentCircleRadius = 45f
        mChart.setDrawCenterText(true)
        mChart.rotationAngle = 0f
        // enable rotation of the chart by touch
        mChart.isRotationEnabled = true
        mChart.isHighlightPerTapEnabled = true

        // The count and range arguments are 6 and 100; only range affects the slice sizes.
        setData(6, 100f, mChart, cCCategoryWiseDataList)
        val l = mChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        mChart.setEntryLabelColor(Color.WHITE)
        mChart.setEntryLabelTypeface(Typeface.DEFAULT)
        mChart.setEntryLabelTextSize(12f)
    }

    /**
     * Turns pending values into pie slices with colours from each entry's sliceColor, or one white
     * slice for an empty list.
     */
    private fun setData(count: Int, range: Float, mChart: PieChart,
            cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>) {
        val entries: ArrayList<PieEntry> = ArrayList()
        val parties = arrayOf("Test A Test A",
        "Test B Test ATest A", "Test CTest ATest A", "Test D", "Test E", "Test F")
        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        val replacementPendingColor = "#FFFFFF"
        val values = ArrayList<Int>()
        // A non-zero pending p becomes p times range plus range/5: with range 100, p 0.3 gives 30
        // + 20 = 50, so small values still get a visible slice.
        if (cCCategoryWiseDataList.size != 0) {
            for (i in cCCategoryWiseDataList.indices) {
                if (cCCategoryWiseDataList[i].pending!!.toFloat() == 0f) {
                    // near-zero slice so that zero values are still drawn
                    entries.add(PieEntry(0.000676f))
                } else {
                    entries.add(PieEntry(cCCategoryWiseDataList[i].pending!!.toFloat() * range + range / 5))
                }
                values.add(Color.parseColor(cCCategoryWiseDataList[i].sliceColor))
            }
        } else {
            // An empty list yields a single white slice of size range/5, 20 here.
            for (i in 0 until 1) {
                entries.add(PieEntry(range * 0f + range / 5))
                values.add(Color.parseColor(replacementPendingColor))
            }
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        // add a lot of colors
        dataSet.colors = values
        val data = PieData(dataSet)
        // Both branches set the same formatter, text size, colour and typeface and hide the
        // legend; the else branch also turns value drawing on.
        if (cCCategoryWiseDataList.size != 0 && cCCategoryWiseDataList[0].pending!!
                        .toFloat() != 0f) {
            data.setValueFormatter(MyPercentFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(Typeface.DEFAULT)
            mChart.legend.isEnabled = false
        } else {
            data.setValueFormatter(MyPercentFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(Typeface.DEFAULT)
            mChart.legend.isEnabled = false
            data.setDrawValues(true)
        }
        // Setting new data, clearing highlights and invalidating makes the chart redraw without a
        // stale selection.
        mChart.data = data
        // undo all highlights
        mChart.highlightValues(null)
        mChart.invalidate()
    }

    /**
     * Wraps the centre text in a SpannableString without adding any spans.
     */
    private fun generateCenterSpannableText(centerTet: String): SpannableString {
        val s = SpannableString(centerTet)
        return s
    }

    /**
     * The monthly list also feeds a vertical list of category names beside the charts.
     */
    private fun setupCategoryWiseNameListView(cCCategoryWiseDataList: ArrayList<CCCategoryWiseData>) {
        adapter = CategorywiseVerticalNameRecyclerAdapter(activity!!, cCCategoryWiseDataList)
        setUpRecyclerView()
    }

    /**
     * Sets a vertical linear layout and the new adapter on the name list each time it is called.
     */
    private fun setUpRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.botVerticalNameRecyclerView)!!.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.botVerticalNameRecyclerView)!!.adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.botVerticalNameRecyclerView)!!.setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }

    //To get CommandCenter Analysis Data
    private fun getCommandCenterAnalysisDetails() {
        // Same request shape as the capacity one, with the selected period and AFTENAME "string".
        val headersMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headersMap[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type
                    .toString() + " " + userSavedPreferences!!.accessToken!!.access_token
        }
        val paramObject = JsonObject()
        try {
            paramObject.addProperty(Constants.AUTHENTICATION,
                    userSavedPreferences!!.userData!!.authentication!!)
            paramObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            paramObject.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            paramObject.addProperty(Constants.SEARCHTYPE, currentItem.toString())
            paramObject.addProperty(Constants.AFTENAME, "string")
            paramObject.addProperty(Constants.PARAM1, "string1")
            paramObject.addProperty(Constants.PARAM2, "string2")
            paramObject.addProperty(Constants.PARAM3, "string3")
            paramObject.addProperty(Constants.PARAM4, "string4")
            paramObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetAnalysisData" routes the reply to the branch that stops the refresh spinner.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_COMMANCENTER_ANALYSIS_DATA, headersMap, paramObject, Priority.MEDIUM, "GetAnalysisData", this)
    }

    /**
     * Dispatches each reply by tag; responseCode 0 is taken as success, and any other code is
     * ignored for every tag.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Summary reply: valid data rebinds the summary, while missing data or failed
        // authentication binds null, which keeps the template values.
        if (responseCode == 0 && tag == "GetCCenterData") {
            val jsonObject = JSONObject(response)
            // A reply counts as authenticated only when it has the "Authentication" key and its
            // value is not exactly "Authentication Failed".
            if (jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed") {
                // Data is rejected both when absent and when the JSON holds a literal null, which
                // prints as "null".
                if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                    commandCenterDetails = Gson().fromJson(jsonObject.getJSONObject("data").toString(), CommandCenterDetails::class.java)
                    bindCommandCenterSummaryDetails(commandCenterDetails)
                } else {
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                    bindCommandCenterSummaryDetails(null)
                }
            } else {
                bindCommandCenterSummaryDetails(null)
            }
        } else if (responseCode == 0 && tag == "GetCapacityUtilizationData") {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed") {
                if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                    cCCapacityUtilizationDetails = Gson().fromJson(jsonObject.getJSONObject("data").toString(), CCCapacityUtilzationDetails::class.java)
                    bindUtilizationDetails()
                    // A null afteCylinder yields one zero cylinder named after the business map;
                    // JSONObject.quote escapes the name so the built JSON stays valid.
                    if (JSONObject(jsonObject.get("data").toString()).get("afteCylinder").toString() == "null") {
                        setCylinderCapacityViewPagerComponents("[{\"AFTEName\":" + JSONObject.quote(" " + userSavedPreferences!!.businessMapName) + ",\"Utilized\":\"0.0\",\"Pending\":\"0.0\",\"FillColor\":\"#FFA500\",\"EmptyColor\":\"#dddddd\",\"Capacity\":\"0\",\"Actual\":\"0\"}]")
                    } else {
                        HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                        setCylinderCapacityViewPagerComponents(JSONObject(jsonObject.get("data").toString()).get("afteCylinder").toString())
                    }
                }
            }
        } else if (tag == "GetCategoryWiseData 1"
                || tag == "GetCategoryWiseData 2"
                || tag == "GetCategoryWiseData 3") {
            // For category replies a non-zero code, failed authentication or a non-visible
            // fragment leaves the chart as it was.
            if (responseCode == 0) {
                val jsonObject = JSONObject(response)
                if (jsonObject.has("Authentication") && jsonObject.get("Authentication") != "Authentication Failed") {
                    if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                        // Valid data is bound only while the fragment is added, visible and marked
                        // visible to the user.
                        if (this.isAdded && this.isVisible && this.userVisibleHint) {
                            cCCategoryWiseDataList = Gson().fromJson<ArrayList<CCCategoryWiseData>>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<CCCategoryWiseData>>() {}.type) as ArrayList<CCCategoryWiseData>
                            // The type comes from the tag: "GetCategoryWiseData 2" splits to "2",
                            // the weekly chart.
                            bindCategoryWiseDetails(tag.split(" ")[1], cCCategoryWiseDataList!!)
                        }
                    } else {
                        // Missing data binds one grey slice with pending 0, and this path binds
                        // even when the fragment is not visible.
                        val gson = Gson()
                        cCCategoryWiseDataList = gson.fromJson<ArrayList<CCCategoryWiseData>>("[{\n\t\"Slno\": \"0\",\n\t\"Pending\": \"0\",\n\t\"Aging\": \"0\",\n\t\"Exploded\": \"false\",\n\t\"sliceColor\": \"#D2D2D2\"\n}]", object : TypeToken<ArrayList<CCCategoryWiseData>>() {}.type) as ArrayList<CCCategoryWiseData>
                        bindCategoryWiseDetails(tag.split(" ")[1], cCCategoryWiseDataList!!)
                        HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                    }
                }
            }
        } else if (responseCode == 0 && tag == "GetAnalysisData") {
            // Analysis replies skip the authentication check; every branch stops the refresh
            // spinner, so this reply is the one that ends the loader.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("data") && jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                // A null inflowoutflow falls back to the local asset data, so the pager always
                // gets a JSON string to build from.
                if (JSONObject(jsonObject.get("data").toString()).get("inflowoutflow").toString() != "null") {
                    setBarchartViewPagerComponents(jsonObject.get("data").toString())
                    view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.clearAnimation()
                } else {
                    setBarchartViewPagerComponents(CommonHelper.loadJSONFromAsset(activity!!, "CommandCenterInflowData")!!)
                    view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.clearAnimation()
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonObject.get("data"))
                }
            } else {
                view!!.findViewById<ImageView>(R.id.refreshDashboard)!!.clearAnimation()
            }
        }
    }

    /**
     * Cancels pending Ion and NetworkHelper calls, stops the timer and unregisters the receiver,
     * in that order; an exception at one step skips the steps after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
            someHandler!!.removeCallbacks(someRunnable!!)
            activity!!.unregisterReceiver(mRefreshGroundStationData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new fragment with an empty arguments bundle.
     */
    fun newInstance(position: Int, screenLocation: String): CommandCenterFragment {
        val f = CommandCenterFragment()
        val b = Bundle()
        f.arguments = b
        return f
    }

    /**
     * On a "refresh" broadcast, resends all six requests only when the saved current fragment is
     * "CommandCenter" and the device is online; it does not restart the spinner.
     */
    private val mRefreshGroundStationData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment == "CommandCenter") {
                if (cd!!.isConnectedToInternet) {
                    view!!.findViewById<TextView>(R.id.ccSelectedProcessName)!!.text = userSavedPreferences!!.businessMapName
                    getGroundStationCommandCenterDetails()
                    getCommandCenterCapacityUtilizationDetails()
                    getCommandCenterCategoryWiseDetails("1")
                    getCommandCenterCategoryWiseDetails("2")
                    getCommandCenterCategoryWiseDetails("3")
                    getCommandCenterAnalysisDetails()
                }
            }
        }
    }

    /**
     * Clearing after super drops everything the base class wrote, so nothing from this bundle is
     * restored later.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Formats chart values as whole numbers with grouping and a percent sign: 1234.6 becomes
     * "1,235%".
     */
    class MyPercentFormatter : IValueFormatter, IAxisValueFormatter {
        /**
         * Format pattern shared by both formatting methods; the no-argument constructor sets the
         * default pattern.
         */
        protected var mFormat: DecimalFormat

        constructor() {
            mFormat = DecimalFormat("###,###,##0")
        }

        constructor(format: DecimalFormat) {
            mFormat = format
        }

        /**
         * Chart values and axis values go through the same format, so both show the same text for
         * the same number.
         */
        override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int,
                viewPortHandler: ViewPortHandler): String {
            return mFormat.format(value) + "%"
        }

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return mFormat.format(value) + "%"
        }

        /**
         * Returns 1 no matter which format was passed in.
         */
        val decimalDigits: Int
            get() = 1
    }
}
