/*
 * Production report screen with spinners for process, work type and associate, plus a date range,
 * that loads a table. The process and associate lists are fetched at start, and choosing a real
 * process fetches work types. Submit and the state-view buttons both go through
 * mValidationForSubmit. It requires a real ID in each spinner and both dates before now. The table
 * request itself sends "0" for the team, workflow and associate keys, so only the dates and client
 * vary. The table reply is an array of arrays whose elements carry a "value" key, and
 * initializeData lays them out as headers, row labels and cells. Replies are routed by tag in
 * onNetworkResponse, which first switches the state view to content.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.TableView.RandomDataCell
import com.renriza.nucleusapp.TableView.RandomDataTableViewAdapter
import com.renriza.nucleusapp.TableView.TableViewListener
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ph.ingenuity.tableview.TableView

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProductionFragment : Fragment(), OnNetworkResponse {

    /**
     * Created in getUserSavedPreferenceData and read with !! during validation.
     */
    private var cd: ConnectionDetector? = null
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /*SpinnerProcess*/
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var selectedProcessID: String? = null
    /**
     * Backing list for the process spinner, with the placeholder "00" at index 0. It is non-null
     * from construction, and the reply handler clears it before each refill.
     */
    private var myProcessArrayList: ArrayList<SpinnerProcess>? = ArrayList()
    /**
     * Period index stepped by the arrows: 1 is Today, 2 is Week and 3 is Month.
     */
    var currentItem: Int?=1


    /*Spinner Workflow*/
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    /**
     * Backing list for the work-type spinner, laid out like myProcessArrayList.
     */
    private var myWorkflowArrayList: ArrayList<WorkType>? = ArrayList()
    private var selectedWorkflowID: String? = null

    /*Spinner UserRole*/
    private var selectedAssociateID: String? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    /**
     * Backing list for the associate spinner, with the placeholder at index 0.
     */
    private var myUserRoleArrayList: ArrayList<SpinnerUserRole>? = ArrayList()


    /**
     * Retry handler for the state views. It reruns the submit validation, so a retry fetches only
     * while the selections and dates still pass.
     */
    private var clickListenerError: View.OnClickListener? = null
    /**
     * Set in initComponents, before any table reply can reach initializeData.
     */
    private lateinit var tableView: TableView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(
            R.layout.fragment_standard_reports_production,
            container, false
        )
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the view exists, since every step uses requireView or rootViewDashboard.
        initComponents()
    }

    private fun initComponents() {

        getUserSavedPreferenceData()
        // Created before the requests so that state views shown later have a button handler.
        clickListenerError = View.OnClickListener { mValidationForSubmit() }
        tableView = rootViewDashboard!!.findViewById(R.id.random_data_tableview)
        // The date fields are filled first, since validation parses them.
        datePickerFunctionality()
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
        mReportDayMonthWeekFunctionality()

    }

    /**
     * Forward past 3 wraps to 1 and back below 1 wraps to 3. Each step updates the label and then
     * the from-date through bindMonthDate. For example, back from 1 gives 0, which becomes 3, so
     * the label reads "Month" and the from-date becomes the start of this month.
     */
    private fun mReportDayMonthWeekFunctionality() {
        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Today");
        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!!+1

            }
            if (currentItem!! <= 3) {
                if (currentItem!! == 1) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Today");
                }
                if (currentItem!! == 2) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Week ");
                }
                if (currentItem!! == 3) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Month");

                }

            } else {
                currentItem = 1
                requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Today");

            }

            // Uses the value after wrapping, so the date matches the label just set.
            bindMonthDate(currentItem!!)

        }
        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!!-1

            }
            if (currentItem!! >= 1) {
                if (currentItem!! == 1) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Today");
                }
                if (currentItem!! == 2) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Week ");
                }
                if (currentItem!! == 3) {
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Month");

                }

            } else {
                currentItem = 3
                requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).setText("Month");

            }

            bindMonthDate(currentItem!!)

        }


    }

    /**
     * Writes only the from-date. 1 gives today's date, 2 the start of this week and 3 the start of
     * this month, all from CommonHelper.
     */
    private fun bindMonthDate(currentItem: Int) {
        if (currentItem == 1) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).setText(CommonHelper.getCurrentDate())
        }
        if (currentItem == 2) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).setText(CommonHelper.getStartOfThisWeekDate())

        }
        if (currentItem == 3) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).setText(CommonHelper.getStartOfThisMonthDate())

        }

    }


    /**
     * Must run before the requests, which dereference these with !!.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Posts the user and client IDs. The reply tag "GetDBPMSProProcessList" must match its branch
     * in onNetworkResponse.
     */
    private fun mGetSpinnerProcessListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().token_type.toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }

        val dataRequest = JsonObject()
        try {
            dataRequest.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            dataRequest.addProperty(Constants.DBPMS_PASSWORD, "")
            dataRequest.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            dataRequest,
            Priority.HIGH,
            "GetDBPMSProProcessList",
            this
        )
    }

    /**
     * Appends to myProcessArrayList, so the reply handler has to clear it first. The raw list is
     * emptied after copying.
     */
    private fun initSpinnerProcessFunctionality() {

        var myProcess = SpinnerProcess()
        myProcess.processID = "00"
        myProcess.processName = "Select Process"
        myProcessArrayList!!.add(myProcess)

        for (i in 0 until mySpinnerProcessArrayList!!.size)
            myProcessArrayList!!.add(mySpinnerProcessArrayList!!.get(i))

        mySpinnerProcessArrayList!!.clear()

        val spinnerAdapter = SpinnerProcessAdapter(requireActivity(), myProcessArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).adapter = spinnerAdapter

        // With at least one real process, the first one is preselected. The listener below then
        // reports it, which fetches the work types.
        if (myProcessArrayList!!.size > 1)
            requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).setSelection(1)

        requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>, v: View, i: Int, lng: Long) {
                // "00" is the placeholder entry; only real processes load their work types
                selectedProcessID = myProcessArrayList!![i].processID!!

                if (myProcessArrayList!![i].processID!! != "00") {
                    mGetSpinnerWorkflowListFromServer()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }
    }

    /**
     * Needs selectedProcessID set, or the !! throws. The reply tag is "GetDBPMSProWorkflowList".
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().token_type.toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }

        val dataRequest = JsonObject()
        try {
            dataRequest.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            dataRequest.addProperty(Constants.DBPMS_PASSWORD, "")
            dataRequest.addProperty(
                Constants.DBPMS_CLIENTID,
                userSavedPreferences!!.getDBPMSClientId()
            )
            dataRequest.addProperty(
                Constants.DBPMS_PROCESSID,
                selectedProcessID!!
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            dataRequest,
            Priority.HIGH,
            "GetDBPMSProWorkflowList",
            this
        )
    }

    /**
     * Same steps as the process spinner, for work types. The raw list is emptied after copying.
     */
    private fun initSpinnerWorkflowFunctionality() {
        var myWorkflow = WorkType()
        myWorkflow.workTypeID = "00"
        myWorkflow.workTypeName = "Select Work Type"
        myWorkflowArrayList!!.add(myWorkflow)
        for (i in 0 until mySpinnerWorkflowArrayList!!.size)
            myWorkflowArrayList!!.add(mySpinnerWorkflowArrayList!!.get(i))

        mySpinnerWorkflowArrayList!!.clear()

        val spinnerAdapter = SpinnerWorkflowAdapter(requireActivity(), myWorkflowArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).adapter = spinnerAdapter

        if (myWorkflowArrayList!!.size != 0)
            requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).setSelection(1)

        requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>, v: View, i: Int, lng: Long) {
                // The stored ID is compared with "00" by mValidationForSubmit.
                selectedWorkflowID = myWorkflowArrayList!![i].workTypeID!!
                if (myWorkflowArrayList!![i].workTypeID!! != "00") {

                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }
    }

    /**
     * Fetched at start, independent of any selection. The reply tag is "GetDBPMSProAssociateList".
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().token_type.toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }

        val dataRequest = JsonObject()
        try {
            dataRequest.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            dataRequest.addProperty(Constants.DBPMS_PASSWORD, "")
            dataRequest.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers,
            dataRequest,
            Priority.HIGH,
            "GetDBPMSProAssociateList",
            this
        )
    }

    /**
     * Same steps again for associates, with empID as the ID and userName as the label.
     */
    private fun initSpinnerUserRoleFunctionality() {

        var myUserRole = SpinnerUserRole()
        myUserRole.empID = "00"
        myUserRole.userName = "Select Associate"
        myUserRoleArrayList!!.add(myUserRole)
        for (i in 0 until mySpinnerUserRoleArrayList!!.size)
            myUserRoleArrayList!!.add(mySpinnerUserRoleArrayList!!.get(i))

        mySpinnerUserRoleArrayList!!.clear()

        val spinnerAdapter = SpinnerUserRoleAdapter(requireActivity(), myUserRoleArrayList!!)
        requireView().findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole).adapter = spinnerAdapter

        if (myUserRoleArrayList!!.size != 0)
            requireView().findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole).setSelection(1)

        requireView().findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>, v: View, i: Int, lng: Long) {
                // The stored ID is compared with "00" by mValidationForSubmit.
                selectedAssociateID = myUserRoleArrayList!![i].empID!!
                if (myUserRoleArrayList!![i].empID!! != "00") {

                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }
    }

    /*Date Picker*/
    private fun datePickerFunctionality() {
        // Both fields start at today's date in CommonHelper's format. Validation parses them as
        // MM/dd/yyyy, so the formats have to agree.
        setCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).setOnClickListener {
            openFromDatePicker()
        }
        requireView().findViewById<TextView>(R.id.dbpmsSRToDate).setOnClickListener {
            openToDatePicker()
        }
    }

    /**
     * Gives both dates a value before any check parses them.
     */
    private fun setCurrentDate() {
        requireView().findViewById<TextView>(R.id.dbpmsSRFromDate)
            .setText(CommonHelper.getCurrentDate())
        requireView().findViewById<TextView>(R.id.dbpmsSRToDate)
            .setText(CommonHelper.getCurrentDate())
    }

    /**
     * Opens on today. monthOfYear is zero-based, hence the +1, so index 0 and day 9 give "1/9/"
     * followed by the year.
     */
    private fun openFromDatePicker() {
        // Get Current Date
        val c: Calendar = Calendar.getInstance()
        val mYear: Int = c.get(Calendar.YEAR)
        val mMonth: Int = c.get(Calendar.MONTH)
        val mDay: Int = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpmsSRFromDate)
                    .setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)
            }, mYear, mMonth, mDay
        )
        // Later days cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Same as the from-date picker, but it writes the to-date field.
     */
    private fun openToDatePicker() {
        // Get Current Date
        val c: Calendar = Calendar.getInstance()
        val mYear: Int = c.get(Calendar.YEAR)
        val mMonth: Int = c.get(Calendar.MONTH)
        val mDay: Int = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpmsSRToDate)
                    .setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)
            }, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The button and the state-view retry share mValidationForSubmit, so both follow the same
     * checks.
     */
    private fun submitAllocateFunctionality() {
        requireView().findViewById<Button>(R.id.submitStandardReport).setOnClickListener {
            mValidationForSubmit()
        }
    }

    /**
     * The first missing selection gets an error message, checked in the order process, work type,
     * associate. After that, both dates must parse and be before now. Only then does it fetch, or
     * show the no-internet view when offline.
     */
    private fun mValidationForSubmit() {
        if (selectedProcessID == "00") {
            Toasty.error(requireActivity(), "Please select process", Toast.LENGTH_LONG, true)
                .show()
        } else if (selectedWorkflowID == "00") {
            Toasty.error(
                requireActivity(), "Please select Workflow",
                Toast.LENGTH_LONG, true
            ).show()
        } else if (selectedAssociateID == "00") {
            Toasty.error(requireActivity(), "Please select Associate", Toast.LENGTH_LONG, true)
                .show()
        } else {
            val c: Calendar = Calendar.getInstance()
            val formatFrom = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val convertedFrom =
                formatFrom.parse(requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString())
            // Parsed dates are midnight, so today's date is before now and passes. If either date
            // fails, nothing happens and no message is shown.
            if (convertedFrom!!.before(c.time)) {
                val formatTo = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val convertedTo =
                    formatTo.parse(requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text.toString())
                if (convertedTo!!.before(c.time)) {
                    if (cd!!.isConnectedToInternet) {
                        mGetTableDataFromServer()
                    } else {
                        showNoInternetConnection()
                    }
                }
            }
        }
    }

    /**
     * Shows the loading state first. onNetworkResponse replaces it with content when any reply
     * arrives.
     */
    private fun mGetTableDataFromServer() {

        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()

        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().token_type.toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }

        val dataRequest = JsonObject()
        try {
            dataRequest.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            dataRequest.addProperty(Constants.DBPMS_PASSWORD, "")

            // This endpoint takes start and end date keys, with each "/" replaced by "-".
            dataRequest.addProperty(
                Constants.DBPMS_SR_STARTDATE,
                requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString()
                    .replace("/", "-")
            )
            dataRequest.addProperty(
                Constants.DBPMS_SR_ENDDATE,
                requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text.toString()
                    .replace("/", "-")
            )
            // Team, workflow and associate go out as "0", not the chosen IDs.
            dataRequest.addProperty(Constants.DBPMS_SR_TEAMID, "0")
            dataRequest.addProperty(Constants.DBPMS_SR_WORKFLOWID1, "0")
            dataRequest.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            dataRequest.addProperty(Constants.DBPMS_SR_ASSOCIATEID, "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply is tagged "GetDBPMSProTableData".
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_SR_PRODUCTIONDETAILS,
            headers,
            dataRequest,
            Priority.HIGH,
            "GetDBPMSProTableData",
            this
        )
    }

    /**
     * Expects data[0] to be the header row and data[1..n-1] the data rows. In each inner array,
     * element 0 is not read and elements 1..m are objects with a "value" key. For example, two
     * inner arrays, each holding a first element and then objects with values A, B and 1, 2, give
     * columns A and B, one row labelled "1", and cells "1" and "2".
     */
    private fun initializeData(columns: String, flippedDataTable: String) {
        val adapter = RandomDataTableViewAdapter(rootViewDashboard!!.context)

        /*table view columns and rows*/
        val JsonArray_row = JSONArray(columns)
        val cellsForColumns = ArrayList<RandomDataCell>()

        // The loop runs one step past the last header. There get(i+1) throws and the empty catch
        // drops it, so only elements 1..length-1 become headers.
        for (i in 0 until JsonArray_row.length()) {
            try {
                cellsForColumns.add(
                    RandomDataCell(
                        (JSONObject(
                            JSONArray(
                                columns
                            ).get(i + 1).toString()
                        ).get("value")), "",
                        (JSONObject(JSONArray(columns).get(i + 1).toString()).get("value")).toString()
                    )
                )
            } catch (e: Exception) {
            }
        }


        val row_list_of_cells = ArrayList<RandomDataCell>()

        val flipped = JSONArray(flippedDataTable)

        for (i in 0 until flipped.length()) {

            // The header row gets no label, so an array of n elements gives labels "1" to "n-1".
            if (flipped.length() != (i + 1)) {

                row_list_of_cells.add(RandomDataCell("" + (i + 1), "", ("" + (i + 1))))
            }
        }

        val cellsForRows = ArrayList<ArrayList<RandomDataCell>>()
        for (i in 0 until flipped.length()) {

            val list_of_cells = ArrayList<RandomDataCell>()
            list_of_cells.clear()
            var length: Int
            length = try {
                // On the last i, flipped[i+1] is out of range, and continue skips it, so there is
                // one cell list per data row.
                JSONArray(flipped[i + 1].toString()).length()

            } catch (e: Exception) {
                continue
            }
            for (j in 0 until length) {

                try {
                    list_of_cells.add(
                        RandomDataCell(
                            (JSONObject(
                                JSONArray(
                                    flipped[i + 1].toString()
                                ).get(j + 1).toString()
                            ).get("value")).toString(),
                            "",
                            (JSONObject(
                                JSONArray(
                                    flipped[i + 1].toString()
                                ).get(j + 1).toString()
                            ).get("value")).toString()
                        )
                    )
                } catch (e: Exception) {

                }

            }
            try {

                cellsForRows.add(list_of_cells)

            } catch (e: Exception) {
            }
        }

        tableView.adapter = adapter
        tableView.tableViewListener = TableViewListener(tableView)
        // Cells, column headers and row labels are passed in that order.
        adapter.setAllItems(cellsForRows, cellsForColumns, row_list_of_cells)
    }

    /**
     * Every reply that reaches this handler first swaps the loading state for content, including
     * list replies. Codes other than 0 get no view here beyond that.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (view == null) return
        requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
        if (responseCode == 0 && tag == "GetDBPMSProProcessList") {
            val jResponse = JSONObject(response)
            if (jResponse["data"] != null && jResponse["data"].toString() != "null") {
                val gson = Gson()
                // Both lists are cleared before parsing, because the init function appends to the
                // backing list.
                if (null != mySpinnerProcessArrayList)
                    mySpinnerProcessArrayList!!.clear()
                if (null != myProcessArrayList)
                    myProcessArrayList!!.clear()
                val type_SpinnerProcessType = object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                val textArray_SpinnerProcessType = gson.fromJson<ArrayList<SpinnerProcess>>(
                    jResponse["data"].toString(),
                    type_SpinnerProcessType
                )
                mySpinnerProcessArrayList = textArray_SpinnerProcessType

                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProWorkflowList") {
            val jResponse = JSONObject(response)
            if (jResponse["data"] != null && jResponse["data"].toString() != "null") {
                val gson = Gson()
                if (null != mySpinnerWorkflowArrayList)
                    mySpinnerWorkflowArrayList!!.clear()
                if (null != myWorkflowArrayList)
                    myWorkflowArrayList!!.clear()
                val type_SpinnerWorkflowType = object : TypeToken<ArrayList<WorkType>>() {}.type
                val textArray_SpinnerWorkflowType = gson.fromJson<ArrayList<WorkType>>(
                    jResponse["data"].toString(),
                    type_SpinnerWorkflowType
                )
                mySpinnerWorkflowArrayList = textArray_SpinnerWorkflowType

                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProAssociateList") {
            val jResponse = JSONObject(response)
            if (jResponse["data"] != null && jResponse["data"].toString() != "null") {
                val gson = Gson()
                if (null != mySpinnerUserRoleArrayList)
                    mySpinnerUserRoleArrayList!!.clear()
                if (null != myUserRoleArrayList)
                    myUserRoleArrayList!!.clear()
                val type_SpinnerUserRoleType = object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type
                val textArray_SpinnerUserRoleType = gson.fromJson<ArrayList<SpinnerUserRole>>(
                    jResponse["data"].toString(),
                    type_SpinnerUserRoleType
                )
                mySpinnerUserRoleArrayList = textArray_SpinnerUserRoleType

                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSProTableData") {
            val jResponse = JSONObject(response)
            if (jResponse["data"] != null && jResponse["data"].toString() != "null") {
                requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                // An empty array shows no data. Otherwise data[0] becomes the header row and the
                // whole array is laid out by initializeData.
                if (JSONArray(jResponse["data"].toString()).length() == 0) showNoDataFoundMessage() else initializeData(
                    JSONArray(jResponse["data"].toString())[0].toString(),
                    jResponse["data"].toString()
                )
            } else {
                showNoDataFoundMessage()
            }
        }


    }

    /**
     * Timed-out view whose button reruns mValidationForSubmit.
     */
    private fun showTimeOutException() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * No-data view. Its Refresh button reruns the validation and, when that passes, the table
     * fetch.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Failure view with the same retry handler.
     */
    private fun showFailedMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown when validation passes but the device is offline.
     */
    private fun showNoInternetConnection() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): ProductionFragment {
            val fragment = ProductionFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
