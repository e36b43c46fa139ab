/*
 * Quality dashboard with three filter spinners (process, work type and queue type), a date range,
 * four summary figures, three charts and an audit-info list. At start it binds default data from
 * CommonHelper to the figures and charts, and it requests the process list and the audit list.
 * Choosing a real process fetches work types and opens the filter panel, and choosing a real work
 * type fetches queue types. Submit, once the checks pass, sends four requests that share the same
 * body. Each reply, routed by tag in onNetworkResponse, rebinds one figure block or chart, and the
 * three chart replies fall back to CommonHelper's data when data is null or empty.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.core.cartesian.series.Line
import com.anychart.data.Set
import com.anychart.enums.Anchor
import com.anychart.enums.HoverMode
import com.anychart.enums.MarkerType
import com.anychart.enums.TooltipPositionMode
import com.anychart.graphics.vector.Stroke
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSQualityAuditInfoAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.AuditInfo
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_AR_PROCESSID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_CLIENTID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_MB_PARENTID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_MB_PROCESSID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_MB_QUEUEID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_PASSWORD
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_PROCESSID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_SR_FROMDATE
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_SR_TODATE
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_USERID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_WORKTYPEID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.OAUTH
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.POST
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.GET_DBPMS_SPINNER_PROCESS_DATA
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_QF_AUDITEDREPORT
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_QF_AUDITINFORMATIONLIST
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_QF_ERROREPORT
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_QF_IMPORTEDREPORT
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper.Companion.POST_DBPMS_QF_INFLOWOUTFLOWTREND

import es.dmoral.toasty.Toasty

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_quality.view.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class QualityFragment : Fragment(), OnNetworkResponse {
    var networkHelper: NetworkHelper? = null
    private lateinit var rootViewDashboard: View
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * Whether the filter panel is open. It is set to false in initComponents before the toggle is
     * wired up.
     */
    private var isVisibleFilterLayout: Boolean? = null
    /**
     * Null until a spinner reports a selection. Submit treats null the same as "00".
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null

    /**
     * Raw lists from the latest replies. Each is emptied after being copied into its backing list.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkTypeArrayList: ArrayList<WorkType>?  = null
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null

    /**
     * Backing lists for the spinners, with the placeholder "00" at index 0.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    private var myWorkTypeArrayList: ArrayList<WorkType> = ArrayList()
    private var myQueueTypeArrayList: ArrayList<QueueType> = ArrayList()

    /**
     * The chart views are kept so each rebind can clear the chart it drew before.
     */
    private var anyChartInflowOutFlowTrendView: AnyChartView? = null
    private var anyChartAgeingTrendView: AnyChartView? = null
    private var anyChartErrorTypePieChartView: AnyChartView? = null
    private var auditInfoRecyclerView: RecyclerView? = null
    /**
     * Replaced with a new adapter on each audit-list reply.
     */
    private var adapter: DBPMSQualityAuditInfoAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard= inflater!!.inflate(R.layout.fragment_quality, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initComponents()
    }

    /**
     * Order matters: the dates are set before the audit request and bindImportedData read them,
     * and the toggle flag is set before the panel can be opened. The audit request runs before any
     * selection, so its process, work type and queue IDs go out as JSON null.
     */
    private fun initComponents(){
        getUserSavedPreferenceData()

        datePickerFunctionality()

        mGetSpinnerProcessListFromServer()

        submitButtonFunctionality()

        isVisibleFilterLayout = false

        filterButtonFunctionality()

        mGetAuditInformationListFromServer()

        // Default figures from CommonHelper, built from the two date texts, stay until an
        // imported-data reply with a non-null data field replaces them.
        bindImportedData(CommonHelper.getQualityImportData(requireView().dbpms_TaskAllocationFromDate.text.toString(),requireView().dbpms_TaskAllocationToDate.text.toString()))
        // Default charts are drawn at start, and a later chart reply replaces each one.
        bindInflowQualityTrendChart(CommonHelper.getQualityInflowOutflowTrend())
        bindAuditedVsErrorChart(CommonHelper.getQualityAuditedVsErrorTrend())
        bindErrorTypePieChart(CommonHelper.getQualityErrorTypePieTrend())
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetSpinnerProcessListFromServer(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply tag "GetDBPMSQFProcessList" must match its branch in onNetworkResponse.
        networkHelper!!.callDBPMS(POST, GET_DBPMS_SPINNER_PROCESS_DATA, headers, jsonParams, Priority.HIGH,"GetDBPMSQFProcessList", this)
    }

    /**
     * Appends to myProcessArrayList, so the reply handler has to clear it first. The raw list is
     * emptied after copying.
     */
    private fun initSpinnerProcessFunctionality() {
        val spinnerProcess = SpinnerProcess()
        spinnerProcess.processID = "00"
        spinnerProcess.processName = "Select Process"
        myProcessArrayList.add(spinnerProcess)
        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        mySpinnerProcessArrayList!!.clear()

        val spinnerMBProcessAdapter = SpinnerMBProcessAdapter(activity!!, myProcessArrayList)
        requireView().dbpmsQltySpinnerProcess.setAdapter(spinnerMBProcessAdapter)
        // With at least one real process, the first one is preselected. The listener below then
        // reports it, which fetches work types and opens the panel.
        if (myProcessArrayList.size > 1) {
            requireView().dbpmsQltySpinnerProcess.setSelection(1)
        }

        requireView().dbpmsQltySpinnerProcess.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList[position].processID!!
                if (myProcessArrayList[position].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                    // showFilterOptions toggles the panel, and the lines after it force it open.
                    // The panel ends up open whichever state it was in.
                    showFilterOptions()
                    isVisibleFilterLayout = true
                    requireView().filterOptionLayout.visibility = View.VISIBLE
                    requireView().filterOptionIcon.setBackgroundResource(R.drawable.icon_arrow_up_white)
                }
            }
            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    private fun mGetSpinnerWorkflowListFromServer(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonParams.addProperty(DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply tag "GetDBPMSQFWorkTypeList" selects the work-type branch.
        networkHelper!!.callDBPMS(POST, POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST, headers, jsonParams, Priority.HIGH, "GetDBPMSQFWorkTypeList", this)
    }

    /**
     * Same steps as the process spinner. Server item k sits at position k+1.
     */
    private fun initSpinnerWorkTypeFunctionality() {
        val spinnerWorkType = WorkType()
        spinnerWorkType.workTypeID = "00"
        spinnerWorkType.workTypeName = "Select Work Type"
        myWorkTypeArrayList.add(spinnerWorkType)
        for (i in 0 until mySpinnerWorkTypeArrayList!!.size) {
            myWorkTypeArrayList.add(mySpinnerWorkTypeArrayList!![i])  //add straight objects in one for loop and send to adapter for list
        }
        mySpinnerWorkTypeArrayList!!.clear()

        val spinnerWorkTypeAdapter = SpinnerWorkTypedapter(activity!!, myWorkTypeArrayList)
        requireView().dbpmsQFSpinnerWorkType.setAdapter(spinnerWorkTypeAdapter)

        if (myWorkTypeArrayList.size > 1) {
            requireView().dbpmsQFSpinnerWorkType.setSelection(1)
        }

        requireView().dbpmsQFSpinnerWorkType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedWorkflowID = myWorkTypeArrayList[position].workTypeID!!
                // Only a real work type fetches queue types.
                if (myWorkTypeArrayList[position].workTypeID!! != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Needs both the process and work-type IDs set, or the !! throws. The reply is tagged
     * "GetDBPMSMSGQueueTypeList".
     */
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonParams.addProperty(DBPMS_MB_PROCESSID, selectedProcessID!!)
            jsonParams.addProperty(DBPMS_MB_PARENTID, selectedWorkflowID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST, headers, jsonParams, Priority.HIGH, "GetDBPMSMSGQueueTypeList", this)
    }

    private fun initSpinnerQueueTypeFunctionality() {
        // The reply handler clears only the raw queue list, so the backing list is cleared here.
        myQueueTypeArrayList.clear()

        val spinnerQueueType = QueueType()
        spinnerQueueType.queueID = "00"
        spinnerQueueType.queueName = "Select Queue type"
        myQueueTypeArrayList.add(spinnerQueueType)
        for (i in 0 until mySpinnerQueueTypeArrayList!!.size) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!![i])
        }
        mySpinnerQueueTypeArrayList!!.clear()

        val spinnerQueueTypeAdapter = SpinnerQueueTypedapter(activity!!, myQueueTypeArrayList)
        requireView().dbpmsQFSpinnerQueueType.setAdapter(spinnerQueueTypeAdapter)

        if (myQueueTypeArrayList.size > 1) {
            requireView().dbpmsQFSpinnerQueueType.setSelection(1)
        }

        requireView().dbpmsQFSpinnerQueueType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedQueueTypeID = myQueueTypeArrayList[position].queueID!!
                if (myQueueTypeArrayList[position].queueID!! != "00") {

                }
            }
            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    private fun datePickerFunctionality() {
        // Both date fields start at today, in CommonHelper's format.
        setCurrentDate()

        requireView().dbpms_TaskAllocationFromDate.setOnClickListener { openFromDatePicker() }

        requireView().dbpms_TaskAllocationToDate.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        requireView().dbpms_TaskAllocationFromDate.text = CommonHelper.getCurrentDate()
        requireView().dbpms_TaskAllocationToDate.text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // month is zero-based, hence the +1, so index 11 and day 2 give "12/2/" followed by the
        // year.
        val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            requireView().dbpms_TaskAllocationFromDate.text = (month + 1).toString() + "/" + dayOfMonth + "/" + year
        }

        // activity?.let gives null when the fragment is detached, and then the !! on show throws.
        val datePickerDialog= activity?.let { DatePickerDialog(it, dateSetListener, year, month, day) }
        // Later days cannot be picked.
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
        datePickerDialog!!.show()
    }

    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            requireView().dbpms_TaskAllocationToDate.text = (month + 1).toString() + "/" + dayOfMonth + "/" + year
        }

        val datePickerDialog= activity?.let { DatePickerDialog(it, dateSetListener, year, month, day) }
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
        datePickerDialog!!.show()
    }

    private fun filterButtonFunctionality() {
        // The arrow icon toggles the panel each time it is tapped.
        requireView().filterOptionIcon.setOnClickListener {
            showFilterOptions()
        }
    }

    /**
     * Only an exact false opens the panel, and any other value closes it. The icon arrow points up
     * while the panel is open.
     */
    private fun showFilterOptions(){
        if (isVisibleFilterLayout==false) {
            isVisibleFilterLayout = true
            requireView().filterOptionLayout.visibility = View.VISIBLE
            requireView().filterOptionIcon.setBackgroundResource(R.drawable.icon_arrow_up_white)
        }else {
            isVisibleFilterLayout = false
            requireView().filterOptionLayout.visibility = View.GONE
            requireView().filterOptionIcon.setBackgroundResource(R.drawable.icon_arrow_down_white)
        }
    }

    private fun submitButtonFunctionality() {
        requireView().submitButton.setOnClickListener {
            // Null IDs are mapped to "00", so a spinner that has not reported a selection fails
            // here too.
            if ((selectedProcessID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if ((selectedWorkflowID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select work type", Toast.LENGTH_LONG, true).show()
            } else if ((selectedQueueTypeID ?: "00") == "00") {
                Toasty.error(activity!!, "Please select queue type", Toast.LENGTH_LONG, true).show()
            } else {
                val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                // Both dates are parsed as MM/dd/yyyy and must be before now. A date of today
                // parses to midnight and passes. If either check fails, or the device is offline,
                // nothing happens and no message is shown.
                if (sdf.parse(requireView().dbpms_TaskAllocationFromDate.text.toString()).before(Date()) && sdf.parse(requireView().dbpms_TaskAllocationToDate.text.toString()).before(Date())) {
                    if (cd!!.isConnectedToInternet) {
                        // These four requests are independent. Their replies can arrive in any
                        // order, since each one binds a different view.
                        mGetQualityImportedDetailsFromServer()
                        mGetQualityInflowOutflowTrend()
                        mGetQualityIAuditedVsErrorTrend()
                        mGetQualityErrorTypePieTrend()
                    }
                }
            }
        }
    }

    /**
     * The body shared by the four submit requests: the user, both dates with each "/" replaced by
     * "-", the process, work type, queue and client.
     */
    private fun mGetQualityImportedDetailsFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_SR_FROMDATE, requireView().dbpms_TaskAllocationFromDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_SR_TODATE, requireView().dbpms_TaskAllocationToDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_AR_PROCESSID, selectedProcessID)
            jsonParams.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonParams.addProperty(DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_QF_IMPORTEDREPORT, headers, jsonParams, Priority.HIGH,"GetDBPMSImportedData", this)
    }

    /**
     * Needs at least four objects, each with "Task" and "Value". Task is split on " - " into two
     * TextViews, so Task "A - B" shows "Imported Tasks A - " and "B". Fewer elements, or a Task
     * without " - ", throws.
     */
    private fun bindImportedData(response: String) {
        val jsonArray = JSONArray(response)
        // An empty array leaves the current figures as they are.
        if (jsonArray.length() != 0) {
            requireView().dbpmsImportedTask1.text = "Imported Tasks " + JSONObject(jsonArray.get(0).toString())["Task"].toString().split(" - ")[0] + " - "
            requireView().dbpmsImportedTask2.text = JSONObject(jsonArray.get(0).toString())["Task"].toString().split(" - ")[1]
            requireView().dbpmsImportedTaskValue.text = JSONObject(jsonArray.get(0).toString())["Value"].toString()
            requireView().dbpmsTotalAuditedValue.text = JSONObject(jsonArray.get(1).toString())["Value"].toString()
            requireView().dbpmsTotalAuditedDate1.text = "Total Audited " + JSONObject(jsonArray.get(1).toString())["Task"].toString().split(" - ")[0] + " - "
            requireView().dbpmsTotalAuditedDate2.text = JSONObject(jsonArray.get(1).toString())["Task"].toString().split(" - ")[1]
            requireView().dbpmsErrorFreeValue.text = JSONObject(jsonArray.get(2).toString())["Value"].toString()
            requireView().dbpmsErrorFreeDate1.text = "Error Free " + JSONObject(jsonArray.get(2).toString())["Task"].toString().split(" - ")[0] + " - "
            requireView().dbpmsErrorFreeDate2.text = JSONObject(jsonArray.get(2).toString())["Task"].toString().split(" - ")[1]
            requireView().dbpmsTotalErrorValue.text = JSONObject(jsonArray.get(3).toString())["Value"].toString()
            requireView().dbpmsTotalErrorDate1.text = "Total Errors " + JSONObject(jsonArray.get(3).toString())["Task"].toString().split(" - ")[0] + " - "
            requireView().dbpmsTotalErrorDate2.text = JSONObject(jsonArray.get(3).toString())["Task"].toString().split(" - ")[1]
        }
    }

    /**
     * The reply is tagged "GetDBPMSQFInflowOutflowTrend".
     */
    private fun mGetQualityInflowOutflowTrend() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_SR_FROMDATE, requireView().dbpms_TaskAllocationFromDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_SR_TODATE, requireView().dbpms_TaskAllocationToDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_AR_PROCESSID, selectedProcessID)
            jsonParams.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonParams.addProperty(DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_QF_INFLOWOUTFLOWTREND, headers, jsonParams, Priority.HIGH,"GetDBPMSQFInflowOutflowTrend", this)
    }
    /**
     * Clears the previous chart and makes this view the active one, so the AnyChart calls below
     * target it. It then plots three accuracy lines over TimePeriod. Each object must hold
     * TimePeriod and three integer fields, or getString or getInt throws.
     */
    private fun bindInflowQualityTrendChart(response: String) {
        anyChartInflowOutFlowTrendView?.clear()
        anyChartInflowOutFlowTrendView = rootViewDashboard.any_chart_InflowOutFlowTrend_view as AnyChartView
        anyChartInflowOutFlowTrendView!!.setProgressBar(rootViewDashboard.progress_InflowOutFlowTrend_bar)
        // APIlib sends chart calls to the active view. With three charts on one screen, each bind
        // sets its own view first.
        APIlib.getInstance().setActiveAnyChartView(anyChartInflowOutFlowTrendView)
        val jsonArray = JSONArray(response)

        val cartesian = AnyChart.line()

        cartesian.animation(true)

        cartesian.padding(10.0, 20.0, 5.0, 20.0)

        cartesian.crosshair().enabled(true)
        cartesian.crosshair().yLabel(true).yStroke(null as Stroke?, null, null, null as String?, null as String?)

        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)

        // The y-axis maximum is worked out by CommonHelper from the same response text.
        cartesian.yScale().maximum(CommonHelper.mQualityYAxisMaxValue(response))

        cartesian.xAxis(0).labels().padding(5.0, 5.0, 5.0, 5.0)

        var data: MutableList<DataEntry> = mutableListOf<DataEntry>()

        for (i in 0 until jsonArray.length()) {
            val jsonObject = JSONObject(jsonArray[i].toString())
            // CustomDataEntry1 stores the second and third values under value2 and value3, which
            // the mappings below read.
            data.add(CustomDataEntry1(jsonObject.getString("TimePeriod"), jsonObject.getInt("StatisticalAccuracy"), jsonObject.getInt("PaymentAccuracy"), jsonObject.getInt("FinancialAccuracy")))
        }

        // The legend labels are these three TextViews, since each series turns off its own legend
        // item.
        requireView().legent1.text = getString(R.string.dbpms_statistical_accuracy)
        requireView().legent2.text = getString(R.string.dbpms_payment_accuracy)
        requireView().legent3.text = getString(R.string.dbpms_financial_accuracy)

        var set = Set.instantiate()
        set.data(data)
        // Each mapAs string picks which stored field one line plots.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")
        val series3Mapping = set.mapAs("{ x: 'x', value: 'value3' }")

        val series1: Line = cartesian.line(series1Mapping)
        series1.markers(true)
        series1.legendItem().enabled(false)
        series1.color("#ED466E")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers().type(MarkerType.CIRCLE).size(4.0)
        series1.tooltip().position("right").anchor(Anchor.LEFT_CENTER).offsetX(5.0).offsetY(5.0)

        val series2: Line = cartesian.line(series2Mapping)
        series2.color("#FFCF64")
        series2.markers(true)
        series2.legendItem().enabled(false)
        series2.hovered().markers().enabled(true)
        series2.hovered().markers().type(MarkerType.CIRCLE).size(4.0)
        series2.tooltip().position("right").anchor(Anchor.LEFT_CENTER).offsetX(5.0).offsetY(5.0)

        val series3: Line = cartesian.line(series3Mapping)
        series3.color("#17D69B")
        series3.markers(true)
        series3.legendItem().enabled(false)
        series3.hovered().markers().enabled(true)
        series3.hovered().markers().type(MarkerType.CIRCLE).size(4.0)
        series3.tooltip().position("right").anchor(Anchor.LEFT_CENTER).offsetX(5.0).offsetY(5.0)

        cartesian.legend().enabled(true)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 10.0, 0.0)

        anyChartInflowOutFlowTrendView!!.setChart(cartesian)
    }

    /**
     * The reply is tagged "GetDBPMSQFAuditedVsErrorTrend".
     */
    private fun mGetQualityIAuditedVsErrorTrend() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_SR_FROMDATE, requireView().dbpms_TaskAllocationFromDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_SR_TODATE, requireView().dbpms_TaskAllocationToDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_AR_PROCESSID, selectedProcessID)
            jsonParams.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonParams.addProperty(DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_QF_AUDITEDREPORT, headers, jsonParams, Priority.HIGH,"GetDBPMSQFAuditedVsErrorTrend", this)
    }

    /**
     * For each date there are two columns: Total_Audited first, then Error__. Each object must
     * have date and both integer fields.
     */
    private fun bindAuditedVsErrorChart(response: String) {
        anyChartAgeingTrendView?.clear()
        anyChartAgeingTrendView = rootViewDashboard.any_chart_anyChartAgeingTrendView_view as AnyChartView
        anyChartAgeingTrendView!!.setProgressBar(rootViewDashboard.progress_anyChartAgeingTrendView_bar)
        APIlib.getInstance().setActiveAnyChartView(anyChartAgeingTrendView)
        val jsonArray = JSONArray(response)

        val cartesian = AnyChart.column()

        cartesian.xAxis(0).labels().rotation(280)

        val column = ArrayList<DataEntry>()
        val highlightedColumn = ArrayList<DataEntry>()
        for (i in 0 until jsonArray.length()) {
            val successDataEntry = JSONObject(jsonArray[i].toString())
            column.add(ValueDataEntry(successDataEntry.getString("date"), successDataEntry.getInt("Total_Audited")))
            highlightedColumn.add(ValueDataEntry(successDataEntry.getString("date"), successDataEntry.getInt("Error__")))
        }

        val columns = cartesian.column(column)
        columns.color("#7CC4FB")

        val columns1 = cartesian.column(highlightedColumn)
        columns1.color("#F769BC")

        // The y-axis starts at zero, and hovering highlights every column for the same x value.
        cartesian.yScale().minimum(0.0)
        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        anyChartAgeingTrendView!!.setChart(cartesian)
    }

    /**
     * The reply is tagged "GetDBPMSQFErrorTypePieTrend".
     */
    private fun mGetQualityErrorTypePieTrend() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_SR_FROMDATE, requireView().dbpms_TaskAllocationFromDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_SR_TODATE, requireView().dbpms_TaskAllocationToDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_AR_PROCESSID, selectedProcessID)
            jsonParams.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonParams.addProperty(DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_QF_ERROREPORT, headers, jsonParams, Priority.HIGH,"GetDBPMSQFErrorTypePieTrend", this)
    }

    /**
     * Builds the pie from the first three objects, using Errors as the label and Value as an
     * integer. Fewer than three throws, and any extra objects are ignored.
     */
    private fun bindErrorTypePieChart(response: String) {
        anyChartErrorTypePieChartView?.clear()
        anyChartErrorTypePieChartView = rootViewDashboard.any_chart_ErrorType as AnyChartView
        anyChartErrorTypePieChartView!!.setProgressBar(rootViewDashboard.progress_ErrorType_bar)
        APIlib.getInstance().setActiveAnyChartView(anyChartErrorTypePieChartView)
        val jsonArray = JSONArray(response)

        val pie = AnyChart.pie()

        val data = mutableListOf<DataEntry>()
        data.add(ValueDataEntry(JSONObject(jsonArray.get(0).toString()).getString("Errors"), JSONObject(jsonArray.get(0).toString()).getInt("Value")))
        data.add(ValueDataEntry(JSONObject(jsonArray.get(1).toString()).getString("Errors"), JSONObject(jsonArray.get(1).toString()).getInt("Value")))
        data.add(ValueDataEntry(JSONObject(jsonArray.get(2).toString()).getString("Errors"), JSONObject(jsonArray.get(2).toString()).getInt("Value")))
        pie.data(data)

        pie.title().enabled(false)

        pie.labels().position("outside")

        pie.legend().title().enabled(false)
        pie.legend(false)

        anyChartErrorTypePieChartView!!.setChart(pie)
    }

    /**
     * A data entry that holds two extra named values, value2 and value3, next to the base value,
     * for the three-line chart's mappings.
     */
    private inner class CustomDataEntry1(x: String, value: Number, value2: Number, value3: Number) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
        }
    }

    /**
     * Builds a new adapter on every call, replacing any list shown before.
     */
    private fun bindAuditInfoRecyclerView(auditInfoArrayList: ArrayList<AuditInfo>) {
        auditInfoRecyclerView = rootViewDashboard.dbpmsAuditInfoRecyclerView as RecyclerView
        adapter = DBPMSQualityAuditInfoAdapter(activity!!, auditInfoArrayList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * Called once from initComponents. The reply tag "GetDBPMSQFInformationList" selects the
     * audit-list branch.
     */
    private fun mGetAuditInformationListFromServer(){
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonParams = JsonObject()
        try {
            // Add key/value pairs
            jsonParams.addProperty(DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonParams.addProperty(DBPMS_PASSWORD, "")
            jsonParams.addProperty(DBPMS_SR_FROMDATE, requireView().dbpms_TaskAllocationFromDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_SR_TODATE, requireView().dbpms_TaskAllocationToDate.text.toString().replace("/","-"))
            jsonParams.addProperty(DBPMS_AR_PROCESSID, selectedProcessID)
            jsonParams.addProperty(DBPMS_WORKTYPEID, selectedWorkflowID)
            jsonParams.addProperty(DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonParams.addProperty(DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(POST, POST_DBPMS_QF_AUDITINFORMATIONLIST, headers, jsonParams, Priority.HIGH,"GetDBPMSQFInformationList", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies after the view is destroyed are dropped. Codes other than 0 match no branch and
        // change nothing.
        if (view == null) return
        if (responseCode == 0 && tag =="GetDBPMSQFProcessList") {
            val mainObject = JSONObject(response)
            if ((mainObject["data"] !=null) && (mainObject["data"].toString() !="null")) {
                val processesArray = mainObject["data"].toString()
                val gson = Gson()
                val type = object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                mySpinnerProcessArrayList?.clear()
                // The backing list is cleared before the init function appends to it.
                myProcessArrayList.clear()
                mySpinnerProcessArrayList = gson.fromJson(processesArray, type)

                initSpinnerProcessFunctionality()
            }
        }else if (responseCode == 0 && tag =="GetDBPMSQFWorkTypeList") {
            val mainObject = JSONObject(response)
            if ((mainObject["data"] !=null) && (mainObject["data"].toString() !="null")) {
                val workTypeArray = mainObject["data"].toString()
                val gson = Gson()
                val type = object : TypeToken<ArrayList<WorkType>>() {}.type
                mySpinnerWorkTypeArrayList?.clear()
                myWorkTypeArrayList.clear()
                mySpinnerWorkTypeArrayList =  gson.fromJson(workTypeArray, type)

                initSpinnerWorkTypeFunctionality()

            }
        }else if (responseCode == 0 && tag =="GetDBPMSMSGQueueTypeList") {
            val mainObject = JSONObject(response)
            if ((mainObject["data"] !=null) && (mainObject["data"].toString() !="null")) {
                val queueTypeArray = mainObject["data"].toString()
                val gson = Gson()
                val type = object : TypeToken<ArrayList<QueueType>>() {}.type
                mySpinnerQueueTypeArrayList?.clear()
                // The backing queue list is cleared inside initSpinnerQueueTypeFunctionality
                // instead.
                mySpinnerQueueTypeArrayList =  gson.fromJson(queueTypeArray, type)

                initSpinnerQueueTypeFunctionality()
            }
        }else if (responseCode == 0 && tag =="GetDBPMSImportedData") {
            val responseObject = JSONObject(response)
            // A null data field leaves the current figures as they are.
            if ((responseObject["data"] !=null) && (responseObject["data"].toString() !="null")) {
                bindImportedData(responseObject["data"].toString())
            }
        }
        else if (responseCode == 0 && tag =="GetDBPMSQFInflowOutflowTrend") {
            val responseObject = JSONObject(response)
            // A null or empty data field rebinds CommonHelper's default chart rather than leaving
            // the old one.
            if ((responseObject["data"] !=null) && (responseObject["data"].toString() !="null") && (responseObject["data"].toString() !="[]")) {
                bindInflowQualityTrendChart(responseObject["data"].toString())
            }else{
                bindInflowQualityTrendChart(CommonHelper.getQualityInflowOutflowTrend())
            }
        }
        else if (responseCode == 0 && tag =="GetDBPMSQFAuditedVsErrorTrend") {
            val responseObject = JSONObject(response)
            // This branch reads "data" without a presence check, and JSONObject.get throws if the
            // key is missing.
            if ((responseObject["data"].toString() !="null") && (responseObject["data"].toString() !="[]")) {
                bindAuditedVsErrorChart(responseObject["data"].toString())
            }else{
                bindAuditedVsErrorChart(CommonHelper.getQualityAuditedVsErrorTrend())
            }
        }
        else if (responseCode == 0 && tag =="GetDBPMSQFErrorTypePieTrend") {
            val responseObject = JSONObject(response)
            if ((responseObject["data"].toString() !="null") && (responseObject["data"].toString() !="[]")) {
                bindErrorTypePieChart(responseObject["data"].toString())
            }else{
                bindErrorTypePieChart(CommonHelper.getQualityErrorTypePieTrend())
            }
        }
        else if (responseCode == 0 && tag =="GetDBPMSQFInformationList") {
            val responseObject = JSONObject(response)
            // A null or empty list leaves the current list as it is.
            if ((responseObject["data"].toString() !="null") && (responseObject["data"].toString() !="[]")) {
                val gson = Gson()
                val auditInfoArrayList = gson.fromJson(responseObject["data"].toString(), object : TypeToken<ArrayList<AuditInfo>>() {}.type) as ArrayList<AuditInfo>
                bindAuditInfoRecyclerView(auditInfoArrayList)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            QualityFragment().apply {
                // Puts both strings in the arguments bundle.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
