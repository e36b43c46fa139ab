/*
 * Shows the inventory dashboard: four counts and four AnyChart charts for a chosen process, work
 * type, queue type and date range. Start-up draws every chart from CommonHelper placeholder data
 * and requests the process list, and each real process or work type choice requests the next
 * spinner's list. The submit button checks the choices and both dates, then sends five requests.
 * Every reply comes back through onNetworkResponse, which picks a branch by tag and either binds
 * the server data or falls back to placeholders. Selected ids, spinner lists and the last ageing
 * and trend replies are fields shared by these steps.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.charts.Cartesian
import com.anychart.core.cartesian.series.Bar
import com.anychart.core.cartesian.series.Column
import com.anychart.core.cartesian.series.Line
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.HoverMode
import com.anychart.enums.LabelsOverlapMode
import com.anychart.enums.MarkerType
import com.anychart.enums.Orientation
import com.anychart.enums.ScaleStackMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.anychart.scales.Base
import com.anychart.scales.Linear
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Activities.DBPMSActivities.InventoryAgeingGridActivity
import com.renriza.nucleusapp.Activities.DBPMSActivities.InventoryTrendGridActivity
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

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
 * Every request passes this fragment as its OnNetworkResponse listener, so the tag string given to
 * each callDBPMS call is what selects the handler branch; a tag changed in a request must be
 * changed in onNetworkResponse too.
 */
class InventoryFragment : Fragment(), OnNetworkResponse {

    /*Variables related to charts*/
    private var anyChartInflowVsOutFlowView: AnyChartView? = null
    /**
     * Each chart view field is cleared and looked up again on every bind, so it only ever holds
     * the view from the latest bind.
     */
    private var anyChartAgeingTrendView: AnyChartView? = null
    private var anyChartInflowOutFlowTrendView: AnyChartView? = null
    private var anyChartOutflowPercentageView: AnyChartView? = null

    //Variables related to filter
    private var myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    /**
     * Like the process list above it, each spinner list holds a "00" placeholder at index 0
     * followed by the server items, so spinner position i maps directly to list index i.
     */
    private var myWorkTypeArrayList: ArrayList<WorkType> = ArrayList()
    private var myQueueTypeArrayList: ArrayList<QueueType> = ArrayList()
    /**
     * Hold a freshly parsed server reply only until the matching init method copies it into the
     * spinner list and then empties it.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkTypeArrayList: ArrayList<WorkType>? = null
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    /**
     * Current spinner choices. "00" means a placeholder entry is selected and null means nothing
     * was chosen yet; the submit button treats both as missing.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null
    /**
     * Created in getUserSavedPreferenceData; every request method uses it with !!, so that method
     * must run before any request.
     */
    var networkHelper: NetworkHelper? = null
    private var rootViewDashboard: View? = null
    /**
     * Read only by the submit button, which sends nothing when it reports no internet connection.
     */
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    /*Variable related to view*/
    private var isVisibleFilterLayout: Boolean? = null
    /**
     * Raw data JSON from the last ageing and trend replies that had data, handed unchanged to the
     * grid activities; set back to null when a later reply has none, which makes the matching grid
     * tap do nothing.
     */
    private var arrayListForAgeing: String? = null
    private var arrayListForTrend: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_inventory, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because initComponents calls requireView, which needs the view already
        // returned by onCreateView.
        initComponents()
    }

    private fun initComponents() {
        // Must come first: the request methods and the submit button use userSavedPreferences,
        // networkHelper and cd with !!.
        getUserSavedPreferenceData()
        filterButtonFunctionality()
        // Fills both date fields with the current date before the placeholder charts below read
        // their text.
        datePickerFunctionality()
        // Asynchronous; the reply fills the process spinner, whose preselected first process then
        // starts the work type and queue type requests in turn.
        mGetSpinnerProcessListFromServer()
        submitButtonFunctionality()
        // Starts the filter panel state as closed; showFilterOptions reads this flag on each tap.
        isVisibleFilterLayout = false
        // After scrolling to the top, the four charts are drawn from CommonHelper placeholder
        // data, two of them built from the current date fields, so every chart has content before
        // any submit.
        requireView().findViewById<ScrollView>(R.id.nestedScrollView).scrollTo(0, 0)

        /*Inflow vs Outflow trend chart*/
        bindInflowVsOutFlowTrendChart(
            CommonHelper.getInventoryInflowOutflowTrend(
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(),
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(),
            )
        )

        /*Ageing trend chart*/
        bindAgeingTrendChart(CommonHelper.getInventoryAgeingTrend())

        /*Inventory Inflow and outflow trend chart*/
        bindInflowOutFlowTrendChart(
            CommonHelper.getInventoryInflowOutflowTrend2(
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(),
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(),
            )
        )

        /*Inflow outFlow % Production achieved*/
        bindProductionAchieved(CommonHelper.getInventoryProductionAchieved())


    }

    /**
     * Installed only by a submit that passes all its checks, and installed again on each later
     * one, replacing the earlier listeners. Each tap forwards the raw JSON string kept from the
     * last reply with data; while that string is null the tap does nothing.
     */
    private fun gridButtonFunctionality() {
        requireView().findViewById<ImageView>(R.id.dbpmsIFAgeingGrid).setOnClickListener {
            if (arrayListForAgeing != null) {
                val intent = Intent(requireActivity(), InventoryAgeingGridActivity::class.java)
                intent.putExtra("arrayListForAgeing", arrayListForAgeing)
                startActivity(intent)
            }
        }
        requireView().findViewById<ImageView>(R.id.dbpmsIFInflowGrid).setOnClickListener {
            if (arrayListForTrend != null) {
                val intent = Intent(requireActivity(), InventoryTrendGridActivity::class.java)
                intent.putExtra("arrayListForTrend", arrayListForTrend)
                startActivity(intent)
            }
        }
    }

    /**
     * Creates the connection checker, the stored preferences and the network helper that the rest
     * of the fragment uses with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
    }

    /*Functionality related to filter options ....*/
    private fun filterButtonFunctionality() {
        requireView().findViewById<ImageView>(R.id.filterOptionIcon).setOnClickListener {
            showFilterOptions()
        }
    }

    /**
     * Toggles the filter panel and swaps its arrow icon. Only an explicit false opens the panel,
     * so a null flag, before initComponents sets it, takes the closing branch.
     */
    private fun showFilterOptions() {
        if (isVisibleFilterLayout == false) {
            isVisibleFilterLayout = true
            requireView().findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.filterOptionIcon)
                .setBackgroundResource(R.drawable.icon_arrow_up_white)
        } else {
            isVisibleFilterLayout = false
            requireView().findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.filterOptionIcon)
                .setBackgroundResource(R.drawable.icon_arrow_down_white)
        }
    }

    /*--------------------------Start(Api call for Process listing)----------------------------*/
    private fun mGetSpinnerProcessListFromServer() {
        val headers: MutableMap<String, String> =
            HashMap()
        // Every request in this fragment builds its header the same way: the OAUTH entry gets the
        // token type, a space and the access token, and is left out entirely when no token is
        // stored.
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            // The body carries the stored user and client ids; the process list is not narrowed by
            // any selection.
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSIFProcessList" routes the reply to the first branch of
        // onNetworkResponse, which parses it and calls initSpinnerProcessFunctionality.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFProcessList",
            this
        )
    }

    /**
     * Expects myProcessArrayList to be empty on entry; onNetworkResponse clears it before parsing,
     * otherwise each reply would add a second placeholder and repeat the earlier items.
     */
    private fun initSpinnerProcessFunctionality() {
        val process = SpinnerProcess()
        process.processID = "00"
        process.processName = "Select Process"
        myProcessArrayList.add(process)
        // Copies the parsed items after the placeholder, then empties the parsed list so the
        // spinner list is the only copy that remains.
        for (i in mySpinnerProcessArrayList!!.indices) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        mySpinnerProcessArrayList!!.clear()
        val adapter = SpinnerMBProcessAdapter(requireActivity(), myProcessArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerProcess).adapter = adapter
        /* for auto select item*/
        if (myProcessArrayList.size > 1) {
            // With at least one server item, index 1, the first real process, is preselected; with
            // none, only the placeholder shows and its selection starts no further request.
            requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerProcess).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerProcess)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>,
                view: View, i: Int, arg3: Long
            ) {
                // Stores the chosen id even for the placeholder, so picking "Select Process" again
                // sets "00" and makes submit refuse. A null processID in a server item throws
                // here.
                selectedProcessID = myProcessArrayList[i].processID!!
                if (myProcessArrayList[i].processID != "00") {
                    // showFilterOptions toggles the panel and the lines below then force it open
                    // regardless, so the net result of a real choice is always an open panel, an
                    // up arrow and the flag set to true.
                    showFilterOptions()
                    // Each real process choice requests the work type list for that process; its
                    // reply rebuilds the work type spinner.
                    mGetSpinnerWorkflowListFromServer()
                    isVisibleFilterLayout = true
                    requireView().findViewById<LinearLayout>(R.id.filterOptionLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.filterOptionIcon)
                        .setBackgroundResource(R.drawable.icon_arrow_up_white)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }
    /*--------------------------End(Api call for Process listing)----------------------------*/

    /*--------------------------Start(Api call for Workflow listing)----------------------------*/
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            // selectedProcessID must already be set; the only caller, the process listener, stores
            // it just before calling.
            requestObject.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFWorkTypeList" sends the reply to the work type branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFWorkTypeList",
            this
        )
    }

    /**
     * Same shape as the process spinner: "00" placeholder first, server items after, index 1
     * preselected when any exist. The reply handler clears myWorkTypeArrayList before calling
     * this.
     */
    private fun initSpinnerWorkTypeFunctionality() {
        val workflowList = WorkType()
        workflowList.workTypeID = "00"
        workflowList.workTypeName = "Select Work Type"
        myWorkTypeArrayList.add(workflowList)
        for (i in mySpinnerWorkTypeArrayList!!.indices) {
            myWorkTypeArrayList.add(mySpinnerWorkTypeArrayList!![i])
        }
        mySpinnerWorkTypeArrayList!!.clear()
        val adapter = SpinnerWorkTypedapter(requireActivity(), myWorkTypeArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerWorkType).adapter = adapter
        /* for auto select item*/
        if (myWorkTypeArrayList.size > 1) {
            requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerWorkType).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerWorkType)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>,
                view: View, i: Int, arg3: Long
            ) {
                // Stores the work type id; a real choice requests the queue types for the current
                // process and this work type, and a null workTypeID throws.
                selectedWorkflowID = myWorkTypeArrayList[i].workTypeID!!
                if (myWorkTypeArrayList[i].workTypeID != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }
    /*--------------------------End(Api call for Workflow listing)----------------------------*/

    /*--------------------------Start(Api call for Queuetype listing)----------------------------*/
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            // The process id and the chosen work type, sent as the parent id, together pick the
            // queue list.
            requestObject.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            requestObject.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkflowID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFQueueTypeList" sends the reply to the queue type branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFQueueTypeList",
            this
        )
    }

    /**
     * Unlike the two spinners above, this one clears its own list, because the queue type reply
     * handler does not.
     */
    private fun initSpinnerQueueTypeFunctionality() {
        myQueueTypeArrayList.clear()
        val workflowList = QueueType()
        workflowList.queueID = "00"
        workflowList.queueName = "Select Queue type"
        myQueueTypeArrayList.add(workflowList)
        for (i in mySpinnerQueueTypeArrayList!!.indices) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!![i])
        }
        mySpinnerQueueTypeArrayList!!.clear()
        val adapter = SpinnerQueueTypedapter(requireActivity(), myQueueTypeArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerQueueType).adapter = adapter
        /* for auto select item*/
        if (myQueueTypeArrayList.size > 1) {
            requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerQueueType).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsInventorySpinnerQueueType)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>,
                view: View, i: Int, arg3: Long
            ) {
                // Only records the choice; the queue id is read later when submit builds its
                // requests.
                selectedQueueTypeID = myQueueTypeArrayList[i].queueID!!
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }
    /*--------------------------End(Api call for Queuetype listing)----------------------------*/

    /*Functionality related to date picker*/
    private fun datePickerFunctionality() {
        // The date fields are filled first, so they never hold empty text when a chart or request
        // reads them.
        setCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate)
            .setOnClickListener {
                openFromDatePicker()
            }
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate)
            .setOnClickListener {
                openToDatePicker()
            }
    }

    /**
     * Both fields start with CommonHelper.getCurrentDate(); the submit check later parses them
     * with the MM/dd/yyyy pattern.
     */
    private fun setCurrentDate() {
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text =
            CommonHelper.getCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text =
            CommonHelper.getCurrentDate()
    }

    @SuppressLint("SetTextI18n")
    private fun openFromDatePicker() {
        // The dialog always opens on today's date, not on the date already shown in the field.
        val cal: Calendar = Calendar.getInstance()
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)
        // The picker's month is zero-based, hence the +1, and nothing is zero-padded, so month
        // index 2 and day 5 become "3/5/" followed by the year.
        val datePicker =
            DatePickerDialog(requireActivity(),
                { _, selectedYear, selectedMonth, selectedDate ->
                    requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text =
                        (selectedMonth + 1).toString() + "/" + selectedDate + "/" + selectedYear
                }, year, month, day
            )
        // Caps the selectable date at the current moment, so no future date can be picked.
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    @SuppressLint("SetTextI18n")
    private fun openToDatePicker() {
        // Mirrors openFromDatePicker for the To field, with the same today-capped range and the
        // same unpadded M/d/yyyy text.
        val cal: Calendar = Calendar.getInstance()
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)
        val datePicker =
            DatePickerDialog(requireActivity(),
                { _, selectedYear, selectedMonth, selectedDate ->
                    requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text =
                        (selectedMonth + 1).toString() + "/" + selectedDate + "/" + selectedYear
                }, year, month, day
            )
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    private fun submitButtonFunctionality() {
        requireView().findViewById<TextView>(R.id.submitButton).setOnClickListener {
            // Checks run in order process, work type, queue type; null and "00" both count as
            // unselected, and the first one missing shows its error and ends the click.
            if ((selectedProcessID ?: "00") == "00") {
                Toasty.error(requireActivity(), "Please select process", Toast.LENGTH_LONG, true).show()
            } else if ((selectedWorkflowID ?: "00") == "00") {
                Toasty.error(requireActivity(), "Please select work type", Toast.LENGTH_LONG, true).show()
            } else if ((selectedQueueTypeID ?: "00") == "00") {
                Toasty.error(requireActivity(), "Please select queue type", Toast.LENGTH_LONG, true).show()
            } else {
                // Numeric fields of this pattern also parse unpadded text, so the "3/5/yyyy" form
                // written by the pickers is read correctly.
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                // Both dates must lie before now; a date picked today passes because it parses to
                // midnight. If a date check or the connection check fails, the click ends with no
                // message and no request.
                if (dateFormat.parse(requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text as String)!!
                        .before(Date())
                ) {
                    if (dateFormat.parse(requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text as String)!!
                            .before(Date())
                    ) {
                        if (cd!!.isConnectedToInternet) {
                            // The five requests go out together and their replies may arrive in
                            // any order; each reply updates only its own panel through its tag.
                            mGetQualityImportedDetailsFromServer()
                            mGetInventoryInflowVsOutflow()
                            mGetAgeingTrendDataFromServer()
                            mGetInventoryInflowOutflowTrend()
                            mGetInventoryProductionAchieved()

                            // Grid taps become active only from here, so they stay inert until a
                            // submit has passed every check.
                            gridButtonFunctionality()

                        }
                    }
                }
            }
        }
    }

    /*----------------------------------Start(Api call for Inventory counts)----------------------------------*/
    private fun mGetQualityImportedDetailsFromServer() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            // Dates go to the server with each "/" replaced by "-", so a field showing "3/5/yyyy"
            // is sent as "3-5-yyyy".
            requestObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            // The counts request is narrowed by all three selections, not only the process.
            requestObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            requestObject.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            requestObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFImportedData" leads to bindImportedData when the reply has data.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INVENTORYCOUNT,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFImportedData",
            this
        )
    }

    @Throws(JSONException::class)
    private fun bindImportedData(response: String) {
        // Takes the reply's data text, a JSON array, and reads only its first object. An empty
        // array leaves the four counts as they were, and a missing "opening", "inflow", "outflow"
        // or "pending" key throws JSONException to the caller.
        val responseStatusObject = JSONArray(response)
        if (responseStatusObject.length() != 0) {
            val resImportedObject = JSONObject(responseStatusObject.get(0).toString())
            requireView().findViewById<TextView>(R.id.dbpmsIFOpenValue).text =
                resImportedObject["opening"].toString()
            requireView().findViewById<TextView>(R.id.dbpmsIFInflowValue).text =
                resImportedObject["inflow"].toString()
            requireView().findViewById<TextView>(R.id.dbpmsIFOutflowValue).text =
                resImportedObject["outflow"].toString()
            requireView().findViewById<TextView>(R.id.dbpmsIfPendingValue).text =
                resImportedObject["pending"].toString()
        }
    }
    /*----------------------------------End(Api call for Inventory counts)----------------------------------*/

    /*----------------------------------Start(Api call for Inflow vs outflow)----------------------------------*/
    private fun mGetInventoryInflowVsOutflow() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            // Work type and queue are sent as "0" here, so this chart follows only the process and
            // the dates, unlike the counts, ageing and production requests.
            requestObject.addProperty(Constants.DBPMS_WORKTYPEID, "0")
            requestObject.addProperty(Constants.DBPMS_MB_QUEUEID, "0")
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFInflowVsOutflow" leads to bindInflowVsOutFlowTrendChart, with placeholder
        // data when the reply has none.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INFLOWVSOUTFLOW,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFInflowVsOutflow",
            this
        )
    }

    private fun bindInflowVsOutFlowTrendChart(resInflowVsOutFlowTrend: String) {
        // Clears the chart left by the previous bind before the view is looked up again; on the
        // first call the field is null and nothing is cleared.
        anyChartInflowVsOutFlowView?.clear()
        anyChartInflowVsOutFlowView = rootViewDashboard!!.findViewById(
            R.id.any_chart_inflow_vs_outflow_view
        )
        anyChartInflowVsOutFlowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_inflow_vs_outflow_bar))
        // AnyChart sends the chart calls that follow to the active view; with four chart views on
        // this screen, each bind must make its own view active before it builds its chart.
        APIlib.getInstance().setActiveAnyChartView(anyChartInflowVsOutFlowView)

        val cartesian: Cartesian = AnyChart.cartesian()

        // The argument must be JSON array text, whether it comes from the server or from
        // CommonHelper; anything else throws JSONException.
        val data = JSONArray(resInflowVsOutFlowTrend)
        cartesian.animation(true)
        cartesian.title().enabled(false)
        // Value stacking on the main y scale makes the columns added below sit on top of one
        // another at each x.
        cartesian.yScale().stackMode(ScaleStackMode.VALUE)

        // A separate fixed scale from 0 to 1000 with a tick every 250 is shown on the left-hand
        // axis at index 1; the series themselves use the chart's main y scale.
        val linear: Linear = Linear.instantiate()
        linear.minimum(0)
        linear.maximum(1000)
        linear.ticks("{ interval: 250 }")
        cartesian.yAxis(1.0).orientation(Orientation.LEFT).scale(linear as Base)
        cartesian.xAxis(0).labels().rotation(280)

        val seriesData: MutableList<DataEntry> = ArrayList()
        for (i in 0 until data.length()) {
            val jsonObject = JSONObject(data.get(i).toString())
            // Each row becomes one entry: x from CommonHelper.getTimeToValue on "Date", value =
            // inflow, value2 = 0, value3 = pending, value4 = outflow. For inflow 40, pending 15
            // and outflow 25, the line point sits at 40 and the columns stack 0 + 15 + 25. A
            // missing or non-numeric field throws.
            val resultDateToValue = CommonHelper.getTimeToValue(jsonObject.getString("Date"))
            seriesData.add(
                CustomDataEntry(
                    resultDateToValue, jsonObject.getDouble("inflow"),
                    0, jsonObject.getDouble("pending"),
                    jsonObject.getDouble("outflow")
                )
            )
        }

        val set: Set = Set.instantiate()
        set.data(seriesData)
        // Each mapping takes the same x and one named field of the shared set as the y value of
        // one series.
        val series1Data = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Data = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Data = set.mapAs("{ x: 'x', value: 'value3' }")
        val series4Data = set.mapAs("{ x: 'x', value: 'value4' }")

        // The value2 column goes in first; every entry holds 0 in that field.
        cartesian.column(series2Data)
        cartesian.crosshair(true)

        // The line named "Inventory" plots the value field, which each entry fills from inflow.
        val series1: Line = cartesian.line(series1Data)
        series1.name("Inventory")
        series1.markers(true)
        series1.hovered().markers().enabled(true)
        series1.hovered().markers()
            .type(MarkerType.CIRCLE)
            .fill("#35D6AC")
            .size(4.0)
        series1.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        // The pending and outflow columns go in after the line, in that order.
        cartesian.column(series3Data)
        cartesian.column(series4Data)

        anyChartInflowVsOutFlowView!!.setChart(cartesian)
    }
    /*----------------------------------End(Api call for Inflow vs outflow)------------------------------------*/

    /*----------------------------------Start(Api call for Ageing Trend view)----------------------------------*/
    private fun mGetAgeingTrendDataFromServer() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            // The ageing request is narrowed by process, work type and queue.
            requestObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            requestObject.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            requestObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFAgeingTrend" leads to bindAgeingTrendChart and also stores the raw data
        // for the ageing grid.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_AGEINGDATA,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFAgeingTrend",
            this
        )
    }

    @Throws(JSONException::class)
    private fun bindAgeingTrendChart(ageingResponse: String) {
        // Same clear, look-up, progress bar and active-view steps as the other binds, here for the
        // ageing chart view.
        anyChartAgeingTrendView?.clear()
        anyChartAgeingTrendView = rootViewDashboard!!.findViewById(
            R.id.any_chart_anyChartAgeingTrendView_view
        )
        anyChartAgeingTrendView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyChartAgeingTrendView_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartAgeingTrendView)

        // Each element must be an object with "Range" as the x label and numeric "Value" and
        // "Sort" fields; getInt throws on a missing or non-numeric number.
        val array = JSONArray(ageingResponse)
        val cartesian = AnyChart.column()
        cartesian.xAxis(0).labels().rotation(280)
        val data: MutableList<DataEntry> = ArrayList()
        val data2: MutableList<DataEntry> = ArrayList()
        for (i in 0 until array.length()) {
            val jsonObject = JSONObject(array.get(i).toString())
            // Both lists share the same x labels, so the Ageing and Sort columns stand side by
            // side for each range.
            data.add(ValueDataEntry(jsonObject.getString("Range"), jsonObject.getInt("Value")))
            data2.add(ValueDataEntry(jsonObject.getString("Range"), jsonObject.getInt("Sort")))
        }
        val column: Column = cartesian.column(data)
        column.name("Ageing")
        column.color("#7CC4FB")
        val column2: Column = cartesian.column(data2)
        column2.name("Sort")
        column2.color("#F769BC")

        // Pins the y scale's lower bound at 0.
        cartesian.yScale().minimum(0.0)

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        // Hovering any column highlights every column at the same range, and the tooltip follows
        // the hovered point.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        anyChartAgeingTrendView!!.setChart(cartesian)
    }
    /*----------------------------------End(Api call Ageing Trend view)----------------------------------*/

    /*----------------------------------Start(Api call for inflow outflow trend view)----------------------------------*/
    private fun mGetInventoryInflowOutflowTrend() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            // Like the inflow vs outflow request, work type and queue go as "0", so only process
            // and dates narrow this trend.
            requestObject.addProperty(Constants.DBPMS_WORKTYPEID, "0")
            requestObject.addProperty(Constants.DBPMS_MB_QUEUEID, "0")
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFInflowOutflowTrend" leads to bindInflowOutFlowTrendChart and stores the
        // raw data for the trend grid.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_INFLOWOUTFLOWTREND,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFInflowOutflowTrend",
            this
        )
    }

    private fun bindInflowOutFlowTrendChart(resInflowOutFlow: String) {
        anyChartInflowOutFlowTrendView?.clear()
        anyChartInflowOutFlowTrendView = rootViewDashboard!!.findViewById(
            R.id.any_chart_InflowOutFlowTrend_view
        )
        anyChartInflowOutFlowTrendView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_InflowOutFlowTrend_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartInflowOutFlowTrendView)

        val cartesian = AnyChart.line()
        // The text must be a JSON array of rows, each row itself an array; a non-array throws
        // JSONException before any series is built.
        val data = JSONArray(resInflowOutFlow)

        cartesian.animation(true)
        cartesian.padding(10.0, 20.0, 5.0, 20.0)

        cartesian.crosshair().enabled(true)
        cartesian.crosshair()
            .yLabel(true)
            .yStroke(null as Stroke?, null, null, null as String?, null as String?)

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)

        cartesian.xAxis(0).labels().padding(5.0, 5.0, 5.0, 5.0)

        val seriesData: MutableList<DataEntry> = ArrayList()
        val seriesData2: MutableList<DataEntry> = ArrayList()
        // Any parse failure ends the loop and is swallowed, so the chart shows only the rows read
        // before the bad one.
        try {
            // row 0 holds the series names
            for (i in 1 until data.length()) {
                // Each row after the header holds at least three objects with a "value" key:
                // element 0 gives the x label, elements 1 and 2 give whole numbers read with
                // getLong. A row [{"value":"W1"},{"value":12},{"value":7}] becomes x "W1", value
                // 12, value2 7, value3 0.
                val jsonArray = JSONArray(data.get(i).toString())
                //X-Axis
                val inTime = JSONObject(jsonArray.get(0).toString())
                val dateX = inTime.getString("value")

                val out = JSONObject(jsonArray.get(1).toString())
                val valueY = out.getLong("value")

                val look = JSONObject(jsonArray.get(2).toString())
                val valueY2 = look.getLong("value")

                // The third numeric field is 0 for every entry in this chart.
                seriesData.add(CustomDataEntry1(dateX, valueY, valueY2, 0))
            }
        } catch (e: Exception) {
        }

        val set: Set = Set.instantiate()
        set.data(seriesData)
        val series1Data = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Data = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Data = set.mapAs("{ x: 'x', value: 'value3' }")


        // The first line series plots element 1 of each row and takes its name from element 0 of
        // the header row; the next two take header elements 1 and 2. A short or malformed header
        // only leaves that series unnamed, since the failure is swallowed.
        val series23: Line = cartesian.line(series1Data)
        try {
            val jsonArray = JSONArray(data.get(0).toString())
            val out = JSONObject(jsonArray[0].toString())
            series23.name(out.get("value").toString())
        } catch (ex: Exception) {
        }
        series23.markers(true)
        // Each series hides its own legend item, while the legend as a whole is switched on at the
        // end.
        series23.legendItem().enabled(false)
        series23.color("#ED466E")
        series23.hovered().markers().enabled(true)
        series23.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series23.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        // The second line series plots value2, element 2 of each row.
        val series24: Line = cartesian.line(series2Data)
        try {
            val jsonArray = JSONArray(data.get(0).toString())
            val out = JSONObject(jsonArray[1].toString())
            series24.name(out.get("value").toString())
        } catch (ex: Exception) {
        }
        series24.color("#FFCF64")
        series24.markers(true)
        series24.legendItem().enabled(false)
        series24.hovered().markers().enabled(true)
        series24.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series24.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        // The third line series plots value3, which is 0 in every entry.
        val series25: Line = cartesian.line(series3Data)
        try {
            val jsonArray = JSONArray(data.get(0).toString())
            val out = JSONObject(jsonArray[2].toString())
            series25.name(out.get("value").toString())
        } catch (ex: Exception) {
        }
        series25.color("#17D69B")
        series25.markers(true)
        series25.legendItem().enabled(false)
        series25.hovered().markers().enabled(true)
        series25.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
        series25.tooltip()
            .position("right")
            .anchor(Anchor.LEFT_CENTER)
            .offsetX(5.0)
            .offsetY(5.0)

        cartesian.legend().enabled(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 10.0, 0.0)
        // Hands the finished chart to the trend view that was made active at the start of this
        // bind.
        anyChartInflowOutFlowTrendView!!.setChart(cartesian)
    }
    /*----------------------------------End(Api call for inflow outflow trend view)----------------------------*/

    /*----------------------------------Start(Api call for Inflow vs outflow % vs time)------------------------*/
    private fun mGetInventoryProductionAchieved() {
        val headers: MutableMap<String, String> =
            HashMap()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().getToken_type()
                    .toString() + " " + userSavedPreferences!!.getDBPMSAccessToken()
                    .getAccess_token()
        }
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            requestObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString()
                    .replace("/", "-")
            )
            requestObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                    .replace("/", "-")
            )
            // The production request is narrowed by process, work type and queue.
            requestObject.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            requestObject.addProperty(Constants.DBPMS_WORKTYPEID, selectedWorkflowID)
            requestObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            requestObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tag "GetDBPMSIFProductionAchieved" leads to bindProductionAchieved, with placeholder
        // data when the reply has none.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_IF_PRODUCTIONACHIEVED,
            headers,
            requestObject,
            Priority.HIGH,
            "GetDBPMSIFProductionAchieved",
            this
        )
    }

    private fun bindProductionAchieved(responseProductionAchieved: String) {
        anyChartOutflowPercentageView?.clear()
        anyChartOutflowPercentageView = rootViewDashboard!!.findViewById(
            R.id.any_chart_OutflowPercentage_view
        )
        anyChartOutflowPercentageView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_OutflowPercentage_bar))
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowPercentageView)
        val dataInput = JSONArray(responseProductionAchieved)

        // A bar chart, so categories run down the side and values along the horizontal axis.
        val cartesian = AnyChart.bar()

        cartesian.animation(true)
        cartesian.padding(10.0, 20.0, 5.0, 20.0)

        cartesian.yScale().stackMode(ScaleStackMode.VALUE)

        // Axis labels, like the tooltip below, print absolute values, so a negative bar is
        // labelled with a positive number.
        cartesian.yAxis(0).labels().format(
            "function() {\n" +
                    "    return Math.abs(this.value).toLocaleString();\n" +
                    "  }"
        )

        cartesian.xAxis(0.0).overlapMode(LabelsOverlapMode.ALLOW_OVERLAP)

        // Hovering highlights every bar sharing the same category.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        cartesian.tooltip()
            .title(false)
            .separator(false)
            .displayMode(TooltipDisplayMode.SEPARATED)
            .positionMode(TooltipPositionMode.POINT)
            .useHtml(true)
            .fontSize(10.0)
            .offsetX(5.0)
            .offsetY(0.0)
            .format(
                "function() {\n" +
                        "      return '<span style=\"color: #D9D9D9\"></span>' + Math.abs(this.value).toLocaleString();\n" +
                        "    }"
            )

        val seriesData: MutableList<DataEntry> = ArrayList()

        try {
            var i = 0
            // l is half the row count, and i advances by one per pass through i = j, so the loop
            // reads l entries from consecutive, overlapping pairs of rows.
            val l = (dataInput.length() / 2)
            while (i < l) {
                val j = i + 1
                // Pass i takes its label from element i of row i and its number from element i of
                // row i + 1. With four rows, l = 2: pass 0 uses row 0 element 0 and row 1 element
                // 0, and pass 1 uses row 1 element 1 and row 2 element 1.
                val jsondata1 = JSONArray(dataInput[i].toString())
                val out = JSONObject(jsondata1[i].toString())

                val jsondata2 = JSONArray(dataInput[j].toString())
                val out1 = JSONObject(jsondata2[j - 1].toString())

                val outXValue: String = out.getString("value")
                // The number is read as text and converted with toFloat; text that is not numeric
                // throws, the catch below swallows it and only the entries already added are
                // drawn.
                val outYValue: Number = out1.getString("value").toFloat()

                // CustomDataEntry2 stores the number both as value and as value2; the bar mapping
                // below reads value.
                seriesData.add(CustomDataEntry2(outXValue, outYValue))
                i = j
            }
        } catch (ex: Exception) {
        }

        val set: Set = Set.instantiate()
        set.data(seriesData)
        val series1Data = set.mapAs("{ x: 'x', value: 'value' }")
        val series1: Bar = cartesian.bar(series1Data)
        series1.legendItem().enabled(false)
        series1.color("#F0466D")
        series1.tooltip().position("left").anchor(Anchor.LEFT_CENTER)
        cartesian.legend().enabled(true)
        // The legend is enabled and inverted, while the only series hides its own legend item.
        cartesian.legend().inverted(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 20.0, 0.0)
        anyChartOutflowPercentageView!!.setChart(cartesian)
    }
    /*----------------------------------End(Api call for Inflow vs outflow % vs time)--------------------------*/

    /*to handle onNetworkResponse*/
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies can arrive after the fragment's view is gone; returning here keeps requireView
        // in the branches below from throwing.
        if (view == null) return
        // Only responseCode 0 is handled; any other code, and any unknown tag, is dropped with no
        // message.
        if (responseCode == 0 && tag == "GetDBPMSIFProcessList") {
            val responseStatusObject = JSONObject(response)
            // responseStatusObject["data"] calls JSONObject.get, which throws for a missing key
            // instead of returning null. A JSON null prints as "null" and, like blank text, is
            // treated as no data.
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                val gson = Gson()
                // Both lists are emptied before parsing so initSpinnerProcessFunctionality starts
                // from an empty spinner list; with no data the spinner keeps what it showed
                // before.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList.clear()
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // SpinnerProcess objects rather than generic maps.
                mySpinnerProcessArrayList = gson.fromJson<Any>(
                    responseStatusObject["data"].toString(),
                    object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                ) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFWorkTypeList") {
            val responseStatusObject = JSONObject(response)
            // With no data, the work type spinner and selectedWorkflowID keep their earlier
            // values, even when the process has changed since.
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                val gson = Gson()
                mySpinnerWorkTypeArrayList?.clear()
                myWorkTypeArrayList.clear()
                mySpinnerWorkTypeArrayList = gson.fromJson<Any>(
                    responseStatusObject["data"].toString(),
                    object : TypeToken<ArrayList<WorkType>>() {}.type
                ) as ArrayList<WorkType>
                initSpinnerWorkTypeFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFQueueTypeList") {
            val responseStatusObject = JSONObject(response)
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                val gson = Gson()
                // myQueueTypeArrayList is not cleared here, because
                // initSpinnerQueueTypeFunctionality clears it itself.
                mySpinnerQueueTypeArrayList?.clear()
                mySpinnerQueueTypeArrayList = gson.fromJson<Any>(
                    responseStatusObject["data"].toString(),
                    object : TypeToken<ArrayList<QueueType>>() {}.type
                ) as ArrayList<QueueType>
                initSpinnerQueueTypeFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFImportedData") {
            val responseStatusObject = JSONObject(response)
            // No fallback: when the reply has no data, the four count fields keep their earlier
            // values.
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                bindImportedData(responseStatusObject["data"].toString())
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFInflowVsOutflow") {
            val responseStatusObject = JSONObject(response)
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                // With no data, the else branch falls back to placeholder data built from the
                // current date fields.
                bindInflowVsOutFlowTrendChart(responseStatusObject["data"].toString())
            } else {
                bindInflowVsOutFlowTrendChart(
                    CommonHelper.getInventoryInflowOutflowTrend(
                        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(),
                        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(),
                    )
                )
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFAgeingTrend") {
            val responseStatusObject = JSONObject(response)
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                // The chart is bound before the raw text is stored, so if binding throws, the grid
                // keeps the previous reply.
                bindAgeingTrendChart(responseStatusObject["data"].toString())
                arrayListForAgeing = responseStatusObject["data"].toString()
            } else {
                // Clearing the stored text makes the ageing grid tap do nothing until a later
                // reply has data.
                arrayListForAgeing = null
                bindAgeingTrendChart(CommonHelper.getInventoryAgeingTrend())
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFInflowOutflowTrend") {
            val responseStatusObject = JSONObject(response)
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                bindInflowOutFlowTrendChart(responseStatusObject["data"].toString())
                // Same order as the ageing branch: bind first, then keep the raw text for the
                // trend grid.
                arrayListForTrend = responseStatusObject["data"].toString()
            } else {
                arrayListForTrend = null
                bindInflowOutFlowTrendChart(
                    CommonHelper.getInventoryInflowOutflowTrend2(
                        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text.toString(),
                        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString(),
                    )
                )
            }
        } else if (responseCode == 0 && tag == "GetDBPMSIFProductionAchieved") {
            val responseStatusObject = JSONObject(response)
            if (responseStatusObject["data"] != null && responseStatusObject["data"].toString() != "null" && responseStatusObject["data"].toString() != "") {
                // With no data, the else branch draws CommonHelper's placeholder production data
                // instead.
                bindProductionAchieved(responseStatusObject["data"].toString())
            } else {
                bindProductionAchieved(CommonHelper.getInventoryProductionAchieved())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): InventoryFragment {
            val fragment = InventoryFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Adds value2, value3 and value4 as named fields next to x and value; Set.mapAs refers to them
     * by exactly these names.
     */
    private inner class CustomDataEntry(
        x: String, value: Number, value2: Number,
        value3: Number, value4: Number
    ) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
            setValue("value4", value4)
        }
    }

    /**
     * Carries three y fields per x for the three trend lines.
     */
    private inner class CustomDataEntry1(
        x: String, value: Number, value2: Number,
        value3: Number
    ) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
        }
    }

    /**
     * Carries a single number under both value and value2.
     */
    private inner class CustomDataEntry2(
        x: String,
        value2: Number
    ) : ValueDataEntry(x, value2) {
        init {
            setValue("value2", value2)
        }
    }

}
