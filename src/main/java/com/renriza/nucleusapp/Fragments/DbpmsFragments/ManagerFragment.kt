/*
 * Shows the manager dashboard: user counts, pending-task counts, a pending split-up pie, an
 * inflow/outflow column chart, an hourly production line and a production gauge. Start-up requests
 * the process list, hourly production and user details with process "0", and draws the
 * inflow/outflow chart from the CommandCenterInflowData asset and the pie from zeros. Picking a
 * process sends five requests, one of them for the status list, and picking a status sends the two
 * pending requests. Every reply returns through onNetworkResponse by tag; the daily and monthly
 * gauge replies share one tag, so the gauge shows whichever is handled last.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.SingleValueDataSet
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.charts.Cartesian
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.HoverMode
import com.anychart.enums.LegendLayout
import com.anychart.enums.MarkerType
import com.anychart.enums.TooltipDisplayMode
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.anychart.graphics.vector.text.HAlign
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Activities.DBPMSActivities.AssociatePerformanceActivity
import com.renriza.nucleusapp.Activities.DBPMSActivities.AssociateQualityActivity
import com.renriza.nucleusapp.Activities.DBPMSActivities.InflowOutflowStatusActivity
import com.renriza.nucleusapp.Activities.DBPMSActivities.UserDetailsViewPagerActivity
import com.renriza.nucleusapp.Activities.DBPMSActivities.WorkTypeProductivityActivity
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.SpinnerStatusAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.HourlyProduction
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.PendingWorkSplitUp
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys with the same strings that newInstance writes into the bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Each request passes this fragment as its OnNetworkResponse listener; the tag string chosen in
 * each request is the only thing onNetworkResponse matches on.
 */
class ManagerFragment : Fragment(), OnNetworkResponse {

    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData and used with !! by every request method and by
     * onDestroy.
     */
    var networkHelper: NetworkHelper? = null

    /**
     * Holds a freshly parsed process reply only until initSpinnerProcessFunctionality copies it
     * into myProcessArrayList and empties it.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var myProcessArrayList = ArrayList<SpinnerProcess>()
    /**
     * Null only until the first daily production, hourly or user-details request sets it to "0",
     * which initComponents triggers; afterwards it holds "0", a chosen process id, or "00" when
     * the placeholder is picked again.
     */
    private var selectedProcessID: String? = null

    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Each chart view field is cleared and looked up again on every bind, so it only ever holds
     * the view from the latest bind.
     */
    private var anyChartView: AnyChartView? = null
    private var anyChartPieView: AnyChartView? = null
    private var anyChartHourlyProductionTrendView: AnyChartView? = null
    private var anyChartGaugeView: AnyChartView? = null

    /**
     * The inflow/outflow rows come out of this parsed object, replaced on each bind of that chart.
     */
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var myPendingItemsArrayList: ArrayList<PendingWorkSplitUp>? = null
    /**
     * Status spinner list: a "00" placeholder at index 0 followed by the server statuses, so
     * spinner position i maps to index i.
     */
    private var myStatusArrayList = ArrayList<SpinnerStatus>()
    private var mySpinnerStatusArrayList: ArrayList<SpinnerStatus>? = null
    /**
     * Set by the status spinner; the two pending requests use it with !!, and they are sent only
     * from that spinner's listener, after it is stored.
     */
    private var selectedStatusID: String? = null
    /**
     * Filled by the hourly production reply, or by a single zero point when the reply has no data,
     * just before the chart is bound.
     */
    private var myHourlyProductionList: ArrayList<HourlyProduction>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater!!.inflate(R.layout.fragment_manager, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        // Must come first: every request method and button below uses userSavedPreferences,
        // networkHelper and cd.
        getUserSavedPreferenceData()
        // Sets up the Today/Month arrows and the detail buttons; the arrow setup also sends the
        // first daily production request, which sets selectedProcessID to "0".
        btnClickListenersForMore()
        mGetSpinnerProcessListFromServer()
        // These two run before any process is chosen, so both go out with process "0".
        mGetHourlyProductionTrend()
        mGetUsesDetailsFromServer()

        //Inflow Outflow Trend Chart
        var strInflowOutflowTrend = CommonHelper.loadJSONFromAsset(activity!!, "CommandCenterInflowData")!!
        // The starting chart reads the CommandCenterInflowData asset; the !! throws if
        // CommonHelper.loadJSONFromAsset returns null.
        bindInflowOutFlowTrendChart(strInflowOutflowTrend)

        // zero-valued placeholder data until the server responds
        val gson = Gson()
        // The same three zero slices are drawn again when a later split-up reply has no data.
        var strPendingWorksItems = "[" +
                "{\"ftname\":\"Automation\",\"total\":0}," +
                "{\"ftname\":\"Claims\",\"total\":0}," +
                "{\"ftname\":\"test queue\",\"total\":0}" +
                "]"
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // PendingWorkSplitUp objects.
        val listUserType = object : TypeToken<ArrayList<PendingWorkSplitUp>>() {}.type
        myPendingItemsArrayList = gson.fromJson(strPendingWorksItems, listUserType)
        bindPendingWorksSplitUpPieChart(myPendingItemsArrayList!!)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /************************************* Spinner Process *******************************************/

    private fun mGetSpinnerProcessListFromServer() {
        var headerParams: HashMap<String, String> = HashMap<String, String>()
        // Every request in this fragment builds its header the same way: the OAUTH entry gets the
        // token type, a space and the access token, and is left out when no token is stored.
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() +
                    " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            // The body carries only the stored user and client ids; the process list does not
            // depend on any selection.
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMFProcessList" routes the reply to the first branch of onNetworkResponse,
        // which rebuilds the process spinner.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headerParams,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProcessList",
            this
        )
    }

    /**
     * Expects myProcessArrayList to be empty on entry; onNetworkResponse clears it before parsing,
     * otherwise a second placeholder and repeated items would be added.
     */
    private fun initSpinnerProcessFunctionality() {
        val emptySpinner = SpinnerProcess()
        emptySpinner.processID = "00"
        emptySpinner.processName = "Select Process"

        myProcessArrayList.add(emptySpinner)

        val size1 = mySpinnerProcessArrayList!!.size
        for (i1 in 0 until size1) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i1])
        }
        // After copying, the parsed list is emptied so the spinner list is the only copy kept.
        mySpinnerProcessArrayList!!.clear()

        val ttProcessAdapter = SpinnerMBProcessAdapter(activity!!, myProcessArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsMrSpinnerProcess).adapter = ttProcessAdapter

        if (myProcessArrayList.size > 1)
            // With at least one server item, index 1, the first real process, is preselected; with
            // none, only the placeholder shows and nothing further is requested.
            requireView().findViewById<Spinner>(R.id.dbpmsMrSpinnerProcess).setSelection(1)

        //adapter process selected listener for spinner
        requireView().findViewById<Spinner>(R.id.dbpmsMrSpinnerProcess).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {}
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // A null processID in a server item throws here. Choosing the placeholder
                    // stores "00" and sends no request.
                    selectedProcessID = myProcessArrayList[position].processID!!
                    if (myProcessArrayList[position].processID != "00") {
                        mGetInflowOutflowFromServer()         //update Inflow Outflow Trend Chart
                        // The status list reply rebuilds the status spinner, whose preselected
                        // first status then sends the two pending requests.
                        mGetSpinnerStatusListFromServer()
                        // Each real process choice also refreshes the gauge with the daily figure
                        // and the hourly and user-detail panels for this process.
                        mGetProductionAchievedDaily()
                        mGetHourlyProductionTrend()
                        mGetUsesDetailsFromServer()
                    }
                }
            }
    }

    /************************************* Inflow-Outflow Trend*******************************************/

    private fun mGetInflowOutflowFromServer() {
        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() +
                    " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The chosen process id is sent under the team id key, as in every request that
            // follows.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_SR_STARTDATE1, "03-19-2019")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Tag "GetDBPMSMFInflowOutflowTrend" leads to bindInflowOutFlowTrendChart, or to the asset
        // data when the reply has none.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND,
            headerParams,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMFInflowOutflowTrend",
            this
        )
    }

    /************************************* Spinner Status**************************************/
    private fun mGetSpinnerStatusListFromServer() {

        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() +
                    " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The status list depends on the chosen process.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMFStatusList" leads to initSpinnerStatusFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_STATUSLIST,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFStatusList",
            this
        )
    }

    /**
     * Same shape as the process spinner: a "00" placeholder labelled as all statuses, then the
     * server items, with index 1 preselected when any exist. The reply handler clears
     * myStatusArrayList first.
     */
    private fun initSpinnerStatusFunctionality() {

        val emptySpinner = SpinnerStatus()
        emptySpinner.submitStatusID = "00"
        emptySpinner.submitName = "----All----"

        myStatusArrayList.add(emptySpinner)

        val size1 = mySpinnerStatusArrayList!!.size
        for (i1 in 0 until size1) {
            myStatusArrayList.add(mySpinnerStatusArrayList!![i1])
        }
        mySpinnerStatusArrayList!!.clear()

        val ttStatusAdapter = SpinnerStatusAdapter(activity!!, myStatusArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsManagerStatusSpinner)!!.adapter = ttStatusAdapter

        if (myStatusArrayList.size > 1)
            requireView().findViewById<Spinner>(R.id.dbpmsManagerStatusSpinner)!!.setSelection(1)

        //status spinner functionality for if we change any changes in spinner this `onItemSelected` method will call
        requireView().findViewById<Spinner>(R.id.dbpmsManagerStatusSpinner)!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {}
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Choosing the "00" placeholder stores it and sends no request; a null
                    // submitStatusID throws.
                    selectedStatusID = myStatusArrayList[position].submitStatusID!!
                    if (myStatusArrayList[position].submitStatusID != "00") {
                        mGetPendingTaskDetails()
                        mGetPendingWorkItemsSplitUp()
                    }
                }
            }
    }

    /************************************* Pending Task Count  ********************************************/

    private fun mGetPendingTaskDetails() {

        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            // Sends process and status together; both are set by the time the status listener
            // calls this.
            jsonObject.addProperty(Constants.DBPMS_MR_SUBMITSTATUSID, selectedStatusID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMFPendingTaskDetails" fills the five pending count fields, or zeros when
        // the reply has no data.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_DB_MR_PENDINGDETAILS,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFPendingTaskDetails",
            this
        )
    }

    /************************************* Pending Work Items Split Up*******************************************/


    private fun mGetPendingWorkItemsSplitUp() {
        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MR_SUBMITSTATUSID, selectedStatusID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Tag "GetDBPMSMFPendingWorkItems" redraws the pie from the reply, or from three zero
        // slices when it has no data.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PENDINGSPLITUP,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFPendingWorkItems",
            this
        )
    }


    private fun bindPendingWorksSplitUpPieChart(myPendingItemsArrayList: ArrayList<PendingWorkSplitUp>) {

        if (anyChartPieView != null)
            anyChartPieView!!.clear()
        // The pie view is looked up again after clearing the previous chart, then given its
        // progress bar and made the active view before the pie is built.
        anyChartPieView = rootViewDashboard!!.findViewById(R.id.any_chart_pie_view)
        anyChartPieView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress__pie_bar))

        APIlib.getInstance().setActiveAnyChartView(anyChartPieView)

        val pie = AnyChart.pie()
        val data = ArrayList<DataEntry>()
        for (i in 0 until myPendingItemsArrayList.size) {

            // One slice per entry, named by ftname and sized by total.
            data.add(ValueDataEntry(myPendingItemsArrayList[i].ftname, myPendingItemsArrayList[i].total))

        }
        pie.data(data)
        pie.title().enabled(false)
        pie.labels().position("outside")
        pie.legend().title().enabled(false)
        // The legend lays its items out horizontally, expanding as needed instead of paging.
        pie.legend(true)
            .legend()
            .iconSize(8)
            .paginator(false)
            .itemsLayout(LegendLayout.HORIZONTAL_EXPANDABLE)

        anyChartPieView!!.setChart(pie)
    }

    /************************************* Productivity Achievement*******************************************/

    var currentItem: Int? = 1

    /**
     * currentItem, 1 for Today and 2 for Month, drives both arrows. Forward from 2 gives 3, fails
     * the <= 2 check and wraps to 1; back from 1 gives 0, fails the >= 1 check and wraps to 2.
     * Each step sets the label and requests the matching figure.
     */
    private fun setProductionAchievedSearchType() {
        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront)!!.setOnClickListener {

            if (currentItem != null) {
                currentItem = currentItem!! + 1
            }
            val isTwoEntry = currentItem!! <= 2
            if (isTwoEntry) {

                if (currentItem == 1) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
                    mGetProductionAchievedDaily()
                }


                if (currentItem == 2) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
                    mGetProductionAchievedMonthly()
                }

            } else {
                //wrap around to the first entry
                currentItem = 1
                requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
                mGetProductionAchievedDaily()
            }
        }

        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack)!!.setOnClickListener {

            if (currentItem != null) {
                currentItem = currentItem!! - 1
            }
            val isTwoEntry = currentItem!! >= 1
            if (isTwoEntry) {

                if (currentItem == 1) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Today"
                    mGetProductionAchievedDaily()
                }


                if (currentItem == 2) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
                    mGetProductionAchievedMonthly()
                }

            } else {
                //wrap around to the last entry
                currentItem = 2
                requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType)!!.text = "Month"
                mGetProductionAchievedMonthly()
            }
        }

        // Ends with a daily request, so the gauge starts on Today; with no process chosen yet it
        // goes out as "0".
        mGetProductionAchievedDaily()
    }

    private fun mGetProductionAchievedDaily() {
        // Writes the default into the shared field, not just into this request, so later requests
        // and the buttons also see "0".
        if (selectedProcessID == null)
            selectedProcessID = "0"

        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Shares its tag with the monthly request, so the gauge shows whichever reply is handled
        // last.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PRODUCTIONDAILY,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProductionAchievedDail",
            this
        )
    }

    private fun mGetProductionAchievedMonthly() {
        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // No default here: selectedProcessID!! relies on an earlier daily, hourly or
            // user-details request having set it, which initComponents already does.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_PRODUCTIONMONTHLY,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFProductionAchievedDail",
            this
        )
    }

    /**
     * All five values arrive as text: region0start and region60end must be integer text for toInt,
     * and Prod must be numeric text for toFloat; anything else throws NumberFormatException into
     * the reply handler.
     */
    private fun bindProductionAchievedChart(
        region0start: String, region0end: String, region30end: String,
        region60end: String, Prod:String
    ) {
        if (anyChartGaugeView != null)
            anyChartGaugeView!!.clear()

        anyChartGaugeView = rootViewDashboard!!.findViewById(R.id.any_chart_gauge_view)
        anyChartGaugeView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_gauge_bar))

        APIlib.getInstance().setActiveAnyChartView(anyChartGaugeView)

        // A white background with no outline, no padding and a 30-unit margin on each side.
        val circularGauge = AnyChart.circular()
        circularGauge.fill("#fff")
                .stroke(null as Stroke?)
                .padding(0, 0, 0, 0)
                .margin(30, 30, 30, 30)

        // The gauge background covers the full circle; the scale arc itself is set on the axis
        // below.
        circularGauge.startAngle(0).sweepAngle(360)

        val result = Prod.toFloat()
        // The gauge's one data value is the production figure, which the needle points to.
        circularGauge.data(SingleValueDataSet(arrayOf<Any>(result)))

        // The scale arc starts at -150 degrees and sweeps 300, leaving a 60-degree gap at the
        // bottom.
        circularGauge.axis(0)
                .startAngle(-150)
                .radius(80)
                .sweepAngle(300)
                .width(2)
                .fill("#ffffff")
                .ticks("{ type: 'line', length: 4, position: 'inside' }")

        circularGauge.axis(0).labels().position("inside")
        // The scale runs from region0start to region60end; a production value outside that range
        // falls outside the drawn bands.
        circularGauge.axis(0).scale()
                .minimum(region0start.toInt())
                .maximum(region60end.toInt())

        // A major tick every 10 units and a minor tick every 2 units.
        circularGauge.axis(0).scale().ticks("{interval: 10}").minorTicks("{interval: 2}")
        // The needle has no outline and tapers from 3% width at 8% of the radius to a point at
        // 48%.
        circularGauge.needle(0).stroke(null as Stroke?).fill("#AD1817", 100).startRadius("8%").endRadius("48%").startWidth("3%").endWidth(0)
        circularGauge.cap().radius("5%").fill("#A8ACA7", 60).enabled(true).stroke(null as Stroke?)

        circularGauge.label(0).text("<span style=\"font-size: 25\"></span>")
                .useHtml(true)
                .hAlign(HAlign.CENTER)
        circularGauge.label(0).anchor(Anchor.CENTER_TOP).offsetY(100).padding(15, 20, 0, 0)

        // The second label prints the production value itself, above the centre.
        circularGauge.label(1).text("<span style=\"font-size: 20\">" + result + "</span>")
                .useHtml(true)
                .hAlign(HAlign.CENTER)
        circularGauge.label(1).anchor(Anchor.CENTER_TOP)
                .offsetY(-100)
                .padding(5, 10, 0, 0)
                .background("{fill: 'none', stroke: '#c1c1c1', corners: 0, cornerType: 'ROUND'}")


        // Three bands split the scale at the given ends: region0start to region0end, region0end to
        // region30end, region30end to region60end. With 0, 40, 70, 100 and Prod 55.5, the axis
        // runs 0 to 100 and the needle and label show 55.5 inside the second band.
        circularGauge.range(
                0,
                ("{\n" +
                        "    from: " + region0start + ",\n" +
                        "    to: " + region0end + ",\n" +
                        "    position: 'outside',\n" +
                        "    fill: '#FF650A',\n" +
                        "    stroke: '1 #000',\n" +
                        "    startSize: 10,\n" +
                        "    endSize: 10,\n" +
                        "    radius: 80,\n" +
                        "    zIndex: 1\n" +
                        "  }")
        )

        circularGauge.range(
                1,
                ("{\n" +
                        "    from:" + region0end + ",\n" +
                        "    to: " + region30end + ",\n" +
                        "    position: 'outside',\n" +
                        "    fill: '#FDCA10',\n" +
                        "    stroke: '1 #000',\n" +
                        "    startSize: 10,\n" +
                        "    endSize: 10,\n" +
                        "    radius: 80,\n" +
                        "    zIndex: 1\n" +
                        "  }")
        )

        circularGauge.range(
                2,
                ("{\n" +
                        "    from:" + region30end + ",\n" +
                        "    to: " + region60end + ",\n" +
                        "    position: 'outside',\n" +
                        "    fill: '#2ECD33',\n" +
                        "    stroke: '1 #000',\n" +
                        "    startSize: 10,\n" +
                        "    endSize: 10,\n" +
                        "    radius: 80,\n" +
                        "    zIndex: 1\n" +
                        "  }")
        )

        anyChartGaugeView!!.setChart(circularGauge)

    }


    /************************************* Hourly Production Trend*******************************************/

    private fun mGetHourlyProductionTrend() {
        if (selectedProcessID == null)
            selectedProcessID = "0"

        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The hourly trend is for the chosen process, or "0" before any choice.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMFHourlyProductionTrend" leads to bindHourlyProductionTrendChart, with one
        // zero point when the reply has no data.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_HOURLYPRODUCTION,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFHourlyProductionTrend",
            this
        )
    }

    /**
     * Reads myHourlyProductionList, which the reply handler fills just before calling; a null
     * list, time or value throws.
     */
    private fun bindHourlyProductionTrendChart() {
        if (anyChartHourlyProductionTrendView != null)
            anyChartHourlyProductionTrendView!!.clear()
        anyChartHourlyProductionTrendView = rootViewDashboard!!.findViewById(R.id.any_chart_hourly_production_trend_view)
        anyChartHourlyProductionTrendView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_hourly_production_trend_bar))

        APIlib.getInstance().setActiveAnyChartView(anyChartHourlyProductionTrendView)

        val cartesian = AnyChart.line()
        cartesian.animation(true)
        cartesian.padding(10.0, 20.0, 5.0, 20.0)

        cartesian.crosshair().enabled(true)
        cartesian.crosshair()
                .yLabel(false)
                .yStroke(null as Stroke?, null, null, null as String?, null as String?)

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)

        cartesian.yAxis(0).title(false)
        cartesian.xAxis(0).labels().padding(5.0, 5.0, 5.0, 5.0)

        cartesian.yGrid(10, true)
        val seriesData = ArrayList<DataEntry>()

        for (i in 0 until myHourlyProductionList!!.size) {
            // Spaces are stripped from each time label and the value text must be an integer, so
            // time "10 AM" with value "12" becomes x "10AM" at 12.
            seriesData.add(CustomDataEntry1(myHourlyProductionList!![i].time!!.replace(" ", ""), myHourlyProductionList!![i].value!!.toInt()))
        }


        val set = Set.instantiate()
        set.data(seriesData)
        val row1Data = set.mapAs("{ x: 'x', value: 'value' }")

        val series1 = cartesian.line(row1Data)
        // The only series hides its legend item, while the legend itself is enabled further down.
        series1.legendItem().enabled(false)
        series1.markers(true)
        series1.color("#2090FD")
        series1.hovered().markers().enabled(true)
        series1.hovered()
                .markers()
                .type(MarkerType.CIRCLE)
                .size(4.0)

        series1.tooltip()
                .position("right")
                .anchor(Anchor.LEFT_CENTER)
                .offsetX(5.0)
                .offsetY(5.0)

        cartesian.legend().enabled(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend()
                .padding(0.0, 0.0, 10.0, 0.0)

        anyChartHourlyProductionTrendView!!.setChart(cartesian)

    }

    /**
     * Carries one y value per x for the hourly line; the 'value' mapping reads it.
     */
    private inner class CustomDataEntry1 internal constructor(x: String, value: Number) : ValueDataEntry(x, value) {

        init {
            setValue("value", value)
        }
    }


    /************************************* Uses Details*******************************************/

    private fun mGetUsesDetailsFromServer() {
        if (selectedProcessID == null)
            selectedProcessID = "0"

        var headerParams: HashMap<String, String> = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " +
                    userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // User counts are for the chosen process, or "0" before any choice.
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSMFUsesDetails" leads to bindUsesDetails; with no data the four fields keep
        // their earlier text.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_USESDETAILS,
            headerParams, jsonObject,
            Priority.HIGH,
            "GetDBPMSMFUsesDetails",
            this
        )
    }

    private fun bindUsesDetails(
        mmTotalUsers: String, mmActiveUsers: String, mmIdleUsers: String,
        mmNotLoggedinUsers: String
    ) {
        // If any of the four assignments throws, all four fields are set to "0" instead.
        try {
            (requireView().findViewById(R.id.mTotalUsers) as TextView).text = mmTotalUsers
            (requireView().findViewById(R.id.mActiveUsers) as TextView).text = mmActiveUsers
            (requireView().findViewById(R.id.mIdleUsers) as TextView).text = mmIdleUsers
            (requireView().findViewById(R.id.mNotLoggedinUsers) as TextView).text = mmNotLoggedinUsers
        } catch (e: Exception) {
            (requireView().findViewById(R.id.mTotalUsers) as TextView).text = "0"
            (requireView().findViewById(R.id.mActiveUsers) as TextView).text = "0"
            (requireView().findViewById(R.id.mIdleUsers) as TextView).text = "0"
            (requireView().findViewById(R.id.mNotLoggedinUsers) as TextView).text = "0"
        }
    }

    /************************************* Inflow-Outflow Trend*******************************************/

    private fun bindInflowOutFlowTrendChart(myInflowOutflowTrend: String) {
        if (anyChartView != null)
            anyChartView!!.clear()
        anyChartView = rootViewDashboard!!.findViewById(R.id.any_chart_view)
        anyChartView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_bar))

        APIlib.getInstance().setActiveAnyChartView(anyChartView)

        // The text must be a whole AnalysisDetails object whose inflowoutflow field holds the
        // rows, whether it comes from the asset or from a reply's data.
        cCAnalysisDetailsDetails = Gson().fromJson(myInflowOutflowTrend, AnalysisDetails::class.java)
        if (mInflowOutflowArrayList != null)
            // Empties the list from the previous bind before taking the new one.
            mInflowOutflowArrayList!!.clear()
        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow


        val cartesian: Cartesian = AnyChart.column()
        cartesian.xAxis(0).labels()
                .rotation(280)
        val seriesData1 = ArrayList<DataEntry>()
        val seriesData2 = ArrayList<DataEntry>()

        // A null row list leaves both column series empty and skips the y maximum below.
        if (mInflowOutflowArrayList != null) {
            for (i in 0 until mInflowOutflowArrayList!!.size) {
                // Each row yields one inflow and one outflow point at the same x, taken from
                // CommonHelper.getTimeToValue on its date; a null date, inflow or outflow throws.
                seriesData1.add(ValueDataEntry(CommonHelper.getTimeToValue(mInflowOutflowArrayList!![i].date!!), mInflowOutflowArrayList!![i].inflow!!.toInt()))
                seriesData2.add(ValueDataEntry(CommonHelper.getTimeToValue(mInflowOutflowArrayList!![i].date!!), mInflowOutflowArrayList!![i].outflow!!.toInt()))
            }
        }

        cartesian.column(seriesData1)
                .name("Inflow")

        cartesian.column(seriesData2)
                .name("Outflow")
                .color("#FBC02D")


        cartesian.yScale().minimum(0.0)
        if (mInflowOutflowArrayList != null)
            // The y scale runs from 0 to CommonHelper.axisMaxValue over the same rows.
            cartesian.yScale().maximum(CommonHelper.axisMaxValue(mInflowOutflowArrayList!!))

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        // The union tooltip shows both columns' values for the hovered x together.
        cartesian.tooltip().displayMode(TooltipDisplayMode.UNION)

        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        anyChartView!!.setChart(cartesian)


    }

    /**
     * Carries two y fields, value and value2, for each x.
     */
    private inner class CustomDataEntry internal constructor(x: String, value: Number, value2: Number) : ValueDataEntry(x, value) {

        init {
            setValue("value", value)
            setValue("value2", value2)
        }
    }

    private fun btnClickListenersForMore() {

        // Must run after getUserSavedPreferenceData, because it ends by sending the first daily
        // production request.
        setProductionAchievedSearchType()

        // The three user buttons open the same pager activity with their own status code and
        // starting page: the active-users button sends "2" and page 0, idle "4" and page 1, logged
        // out "3" and page 2.
        requireView().findViewById<ImageView>(R.id.dbpms_ManagerActiveUsers)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "2")
                intent.putExtra("viewPagerPosition", 0)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        requireView().findViewById<ImageView>(R.id.dbpms_ManagerIdleUsers)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "4")
                intent.putExtra("viewPagerPosition", 1)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        requireView().findViewById<ImageView>(R.id.dbpms_ManagerLoggedOutUsers)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, UserDetailsViewPagerActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                intent.putExtra("selectedUserStatus", "3")
                intent.putExtra("viewPagerPosition", 2)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        // The remaining buttons each open their own detail activity with only the process id as an
        // extra.
        requireView().findViewById<LinearLayout>(R.id.btnInflowOutflowStatus)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, InflowOutflowStatusActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnWorkTypeProductivity)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, WorkTypeProductivityActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnAssociate)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, AssociatePerformanceActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnAssociateQuality)!!.setOnClickListener {

            if (selectedProcessID != null) {
                val intent = Intent(activity, AssociateQualityActivity::class.java)
                intent.putExtra("selectedProcessID", selectedProcessID)
                startActivity(intent)
            } else {
                Toasty.error(activity!!, "Please select process").show()
            }
        }
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies can arrive after the fragment's view is gone; returning here keeps requireView
        // in the branches below from throwing.
        if (view == null) return

        if (responseCode == 0 && tag == "GetDBPMSMFProcessList") {
            val jsonObject = JSONObject(response)
            // Only a JSON null, which prints as "null", counts as no data here; a missing data key
            // throws from get.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val gson = Gson()
                if (mySpinnerProcessArrayList != null)
                    mySpinnerProcessArrayList!!.clear()
                // Both lists are emptied before parsing so initSpinnerProcessFunctionality starts
                // from an empty spinner list.
                myProcessArrayList.clear()

                mySpinnerProcessArrayList = gson.fromJson(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                )

                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFStatusList") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val gson = Gson()
                if (mySpinnerStatusArrayList != null)
                    mySpinnerStatusArrayList!!.clear()
                // The status spinner list is emptied here, as initSpinnerStatusFunctionality
                // expects.
                myStatusArrayList.clear()

                mySpinnerStatusArrayList = gson.fromJson(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerStatus>>() {}.type
                )

                initSpinnerStatusFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFPendingTaskDetails") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                // Reads the five counts from the first object of the data array; an empty array or
                // a missing key throws.
                requireView().findViewById<TextView>(R.id.ccSubTitleValue)!!.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Total").toString()
                requireView().findViewById<TextView>(R.id.ccSubTitleValue3)!!.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above3days").toString()
                requireView().findViewById<TextView>(R.id.ccSubTitleValue4)!!.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above5days").toString()
                requireView().findViewById<TextView>(R.id.ccSubTitleValue5)!!.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above10days").toString()
                requireView().findViewById<TextView>(R.id.ccSubTitleTotalValue)!!.text =
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Above99days").toString()
            } else {
                // With no data, all five pending counts show "0".
                requireView().findViewById<TextView>(R.id.ccSubTitleValue)!!.text = "0"
                requireView().findViewById<TextView>(R.id.ccSubTitleValue3)!!.text = "0"
                requireView().findViewById<TextView>(R.id.ccSubTitleValue4)!!.text = "0"
                requireView().findViewById<TextView>(R.id.ccSubTitleValue5)!!.text = "0"
                requireView().findViewById<TextView>(R.id.ccSubTitleTotalValue)!!.text = "0"
            }

        } else if (responseCode == 0 && tag == "GetDBPMSMFPendingWorkItems") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val gson = Gson()

                if (myPendingItemsArrayList != null)
                    myPendingItemsArrayList!!.clear()
                myPendingItemsArrayList = gson.fromJson(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<PendingWorkSplitUp>>() {}.type
                )

                bindPendingWorksSplitUpPieChart(myPendingItemsArrayList!!)

            } else {
                // With no data, the old pie is cleared and the three zero slices are drawn again.
                if (anyChartPieView != null)
                    anyChartPieView!!.clear()

                val gson = Gson()
                val strPendingWorksItems1 = "[" +
                        "{\"ftname\":\"Automation\",\"total\":0}," +
                        "{\"ftname\":\"Claims\",\"total\":0}," +
                        "{\"ftname\":\"test queue\",\"total\":0}" +
                        "]"
                val listUserType = object : TypeToken<ArrayList<PendingWorkSplitUp>>() {}.type
                myPendingItemsArrayList = gson.fromJson(strPendingWorksItems1, listUserType)
                bindPendingWorksSplitUpPieChart(myPendingItemsArrayList!!)

            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFProductionAchievedDail") {
            val jsonObject = JSONObject(response)
            // Reads the band ends and the production value from the first data object; with no
            // data the gauge keeps its last chart.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindProductionAchievedChart(
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("region0_start").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("region0_end").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("region1_end").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("region2_end").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("Prod").toString()
                )
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFInflowOutflowTrend") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                bindInflowOutFlowTrendChart(jsonObject.get("data").toString())

            } else {
                // With no data, the chart falls back to the CommandCenterInflowData asset.
                var strInflowOutflowTrend = CommonHelper.loadJSONFromAsset(activity!!, "CommandCenterInflowData")!!
                bindInflowOutFlowTrendChart(strInflowOutflowTrend)
            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFHourlyProductionTrend") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val gson = Gson()

                if (myHourlyProductionList != null)
                    myHourlyProductionList!!.clear()
                myHourlyProductionList = gson.fromJson(
                    jsonObject.get("data").toString(),
                    object : TypeToken<ArrayList<HourlyProduction>>() {}.type
                )

                bindHourlyProductionTrendChart()

            } else {
                // With no data, the list is replaced by a single point with time "0" and value
                // "0", so the chart still draws.
                if (myHourlyProductionList != null)
                    myHourlyProductionList!!.clear()

                val hourlyProduction = HourlyProduction()
                hourlyProduction.value = "0"
                hourlyProduction.time = "0"

                myHourlyProductionList = ArrayList<HourlyProduction>()
                myHourlyProductionList!!.add(hourlyProduction)

                bindHourlyProductionTrendChart()

            }
        } else if (responseCode == 0 && tag == "GetDBPMSMFUsesDetails") {

            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {

                // Reads the four user counts from the first data object; with no data, no fallback
                // is drawn.
                bindUsesDetails(
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("TotalUsers").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("ActiveUsers").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("IdleUsers").toString(),
                    JSONObject(JSONArray(jsonObject.get("data").toString()).get(0).toString()).get("NotLoggedinUsers").toString()
                )
            }

        }
    }

    /**
     * Cancels outstanding requests through Ion's default instance and the network helper; if
     * activity is already null, activity!! throws and the catch only logs it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {

            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * Returns a new ManagerFragment with both strings stored in its arguments under "param1"
         * and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagerFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
