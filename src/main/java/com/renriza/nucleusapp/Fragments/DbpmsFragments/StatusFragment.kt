/*
 * Builds a status report screen in which the user picks a process, work type, associate and date
 * range, then loads matching rows into a table. Each server request goes through
 * networkHelper.callDBPMS with a string tag and this fragment as the callback. onNetworkResponse
 * routes each result by that tag, parses the "data" array with Gson into a response list, and
 * hands it to an init method that fills a spinner. The work type list is requested only after a
 * process is chosen. The chosen IDs sit in fields that the submit handler reads. Error states come
 * from the stateful layout, and each one's button re-clicks submit.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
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
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_standard_reports_status.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ph.ingenuity.tableview.TableView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [StatusFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StatusFragment : Fragment(), OnNetworkResponse {

    /**
     * Holds the view returned by onCreateView. initComponents and initializeData dereference it
     * with !!, so they depend on onCreateView having already run.
     */
    private var rootViewDashboard: View? = null
    /**
     * Created in getUserSavedPreferenceData. Every request in this class goes through it, passing
     * this fragment as the OnNetworkResponse callback.
     */
    var networkHelper: NetworkHelper? = null
    /**
     * Supplies the access token for the request header and the user and client IDs for every
     * request body.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Read only by the submit handler, just before the table request.
     */
    private var cd: ConnectionDetector? = null
    /**
     * The three selected IDs are written by the spinner listeners and stay null until a listener
     * first fires. "00" marks the placeholder row, and submit refuses to send while any of them
     * equals "00".
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedAssociateID: String? = null
    /**
     * Report period index: 1 is Today, 2 is Week and 3 is Month. The arrow handlers wrap it around
     * between 1 and 3.
     */
    var currentItem: Int? = 1

    /**
     * Set in initComponents. Every error state uses it as its button listener, so "Try Again" and
     * "Refresh" both rerun submit.
     */
    private var clickListenerError: View.OnClickListener? = null
    private lateinit var tableView: TableView


    // SPINNER ARRAYLIST ITEMS
    private var myProcessArrayList = arrayListOf<SpinnerProcess>()
    /**
     * These are the lists the spinners display. Index 0 is always the "00" placeholder, followed
     * by the server items, so a spinner position indexes straight into the list.
     */
    private var myWorkflowArrayList = arrayListOf<WorkType>()
    private var myUserRoleArrayList = arrayListOf<SpinnerUserRole>()


    // SPINNER RESPONSE ARRAYLIST ITEMS
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * Lists parsed from server responses. Each is copied into its display list and then emptied.
     */
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null


    /**
     * Only inflates and stores the root view. All wiring waits for onActivityCreated, when the
     * synthetic view references can resolve.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_standard_reports_status, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * The order matters. Helpers and preferences must exist before any request is built, and
     * clickListenerError must be set before any error state can show. The date texts are set to
     * today before the period arrows get wired.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        tableView = rootViewDashboard!!.findViewById(R.id.random_data_tableview)
        // performClick goes through the full submit handler, so a retry repeats every check as
        // well as the request.
        clickListenerError = View.OnClickListener { submitStandardReport.performClick() }

        datePickerFunctionality()
        // The process and associate lists are requested at once. The work type list waits for a
        // process selection.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
        mReportDayMonthWeekFunctionality()
    }

    /**
     * The "Today" label set here matches the current-date texts already written by setCurrentDate.
     */
    private fun mReportDayMonthWeekFunctionality() {

        cc_TxtCapacitySearchType.setText("Today");
        // Forward arrow: the index is increased first, and anything past 3 wraps to 1. For
        // example, 3 becomes 4, which fails the <= 3 check, so it is reset to 1 and shows "Today".
        cc_ImgCapacityArrowFront.setOnClickListener(View.OnClickListener {

            if (currentItem != null) {
                currentItem = currentItem!! + 1
            }
            if (currentItem!! <= 3) {
                if (currentItem!! == 1) {
                    cc_TxtCapacitySearchType.setText("Today");
                }
                if (currentItem!! == 2) {
                    cc_TxtCapacitySearchType.setText("Week ");
                }
                if (currentItem!! == 3) {
                    cc_TxtCapacitySearchType.setText("Month");
                }
            } else {
                currentItem = 1
                cc_TxtCapacitySearchType.setText("Today");
            }
            bindMonthDate(currentItem!!)

        })

        // Back arrow: the index is decreased first, and anything below 1 wraps to 3. For example,
        // 1 becomes 0, which fails the >= 1 check, so it is reset to 3 and shows "Month".
        cc_ImgCapacityArrowBack.setOnClickListener(View.OnClickListener {

            if (currentItem != null) {
                currentItem = currentItem!! - 1
            }
            if (currentItem!! >= 1) {
                if (currentItem!! == 1) {
                    cc_TxtCapacitySearchType.setText("Today")
                }
                if (currentItem!! == 2) {
                    cc_TxtCapacitySearchType.setText("Week ")
                }
                if (currentItem!! == 3) {
                    cc_TxtCapacitySearchType.setText("Month")
                }
            } else {
                currentItem = 3
                cc_TxtCapacitySearchType.setText("Month")
            }
            bindMonthDate(currentItem!!)

        })

    }

    /**
     * Changes only the From date, to today, the start of this week or the start of this month. The
     * To date is left as it is, and any other index changes nothing.
     */
    private fun bindMonthDate(currentItem: Int) {
        if (currentItem == 1) {
            dbpmsSRFromDate.text = CommonHelper.getCurrentDate()
        }
        if (currentItem == 2) {
            dbpmsSRFromDate.text = CommonHelper.getStartOfThisWeekDate()
        }

        if (currentItem == 3) {
            dbpmsSRFromDate.text = CommonHelper.getStartOfThisMonthDate()
        }

    }


    /**
     * Builds the helpers from the host activity. networkHelper needs a non-null activity, so this
     * fails if the fragment is detached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }


    // FETCH PROCESS LIST FOR THE PROCESS SPINNER
    private fun mGetSpinnerProcessListFromServer() {
        // The header value is token_type, a space, then access_token. When no token is saved, the
        // request goes out without this header.
        val headerParams: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val jsonData = JsonObject()
        try {
            jsonData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonData.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSSRProcessList" sends the response to the process branch of
        // onNetworkResponse.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA, headerParams, jsonData, Priority.HIGH,
            "GetDBPMSSRProcessList", this
        )
    }

    /**
     * Builds the process spinner with the "00" placeholder first, then the parsed items. When the
     * server returns at least one item, position 1 is preselected. The spinner reports that
     * initial selection to the listener, which at once requests work types for the first real
     * process. With an empty response only the placeholder shows, and no work type request is
     * made.
     */
    private fun initSpinnerProcessFunctionality() {
        val selectDate = SpinnerProcess()
        selectDate.processID = "00"
        selectDate.processName = "Select Process"
        myProcessArrayList.add(selectDate)

        val itemCount = mySpinnerProcessArrayList!!.size
        for (i in 0 until itemCount) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        mySpinnerProcessArrayList!!.clear()
        val mySpinnerAdapter = SpinnerProcessAdapter(
            activity!!,
            myProcessArrayList
        )
        dbpmsSRProcessSpinner.adapter = mySpinnerAdapter

        if (myProcessArrayList.size > 1) {
            dbpmsSRProcessSpinner.setSelection(1)
        }
        dbpmsSRProcessSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Every selection is stored, the placeholder's "00" included, so picking the
                // placeholder makes submit stop at the process check.
                selectedProcessID = myProcessArrayList[position].processID!!

                // if Process selected other than select Text than WorkflowList API is getting called
                if(myProcessArrayList[position].processID!! != "00") {
                    // Each new real process fires a new request. Its response clears and rebuilds
                    // the work type list, so work types never pile up across process changes.
                    mGetSpinnerWorkflowListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Sends the same fields as the process request plus the selected process ID. The listener has
     * always set that ID before calling this.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headerParams: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val jsonData = JsonObject()
        try {
            jsonData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonData.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonData.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST, headerParams, jsonData, Priority.HIGH,
            "GetDBPMSSRWorkflowList", this
        )
    }

    /**
     * Same pattern as the process spinner. Position 1 is preselected when the server returned
     * items, and that sets selectedWorkflowID through the listener.
     */
    private fun initSpinnerWorkflowFunctionality() {
        val selectDate = WorkType()
        selectDate.workTypeID = "00"
        selectDate.workTypeName = "Select Work Type"
        myWorkflowArrayList.add(selectDate)

        val itemCount = mySpinnerWorkflowArrayList!!.size
        for (i in 0 until itemCount) {
            myWorkflowArrayList.add(mySpinnerWorkflowArrayList!![i])
        }
        mySpinnerWorkflowArrayList!!.clear()
        val mySpinnerAdapter = SpinnerWorkflowAdapter(
            activity!!,
            myWorkflowArrayList
        )
        dbpmsSRWorkTypeSpinner.adapter = mySpinnerAdapter

        if (myWorkflowArrayList.size > 1) {
            dbpmsSRWorkTypeSpinner.setSelection(1)
        }
        dbpmsSRWorkTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Stored even for the "00" placeholder, which is what the submit check relies on.
                selectedWorkflowID = myWorkflowArrayList[position].workTypeID!!
                if (myWorkflowArrayList[position].workTypeID!! == "00") {
                }
            }
            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    /**
     * Requested once at start-up, with no dependency on the other spinners. The response is routed
     * by the tag "GetDBPMSSRAssociateList".
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headerParams: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val jsonData = JsonObject()
        try {
            jsonData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonData.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA, headerParams, jsonData, Priority.HIGH,
            "GetDBPMSSRAssociateList", this
        )
    }

    /**
     * Same placeholder-then-items pattern. When the list has items, the first real associate is
     * preselected.
     */
    private fun initSpinnerUserRoleFunctionality() {
        val selectUserRole = SpinnerUserRole()
        selectUserRole.empID = "00"
        selectUserRole.userName = "Select Associate"
        myUserRoleArrayList.add(selectUserRole)

        val itemCount = mySpinnerUserRoleArrayList!!.size
        for (i in 0 until itemCount) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()
        val mySpinnerAdapter = SpinnerUserRoleAdapter(
            activity!!,
            myUserRoleArrayList
        )
        dbpmsSRSpinnerUserRole.adapter = mySpinnerAdapter

        if (myUserRoleArrayList.size > 1) {
            dbpmsSRSpinnerUserRole.setSelection(1)
        }
        dbpmsSRSpinnerUserRole.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Stored even for the "00" placeholder, so submit can stop with "Please select
                // Associate".
                selectedAssociateID = myUserRoleArrayList[position].empID!!
                if (myUserRoleArrayList[position].empID!! == "00") {
                }
            }
            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    // DATE PICKER FUNCTIONALITY
    private fun datePickerFunctionality() {
        // Both dates start as today, which passes the submit date checks because today at midnight
        // is earlier than the current moment.
        setCurrentDate()
        dbpmsSRFromDate.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate.setOnClickListener { openToDatePicker() }
    }

    // SET CURRENT DATE IN TEXTVIEW
    private fun setCurrentDate() {
        // Submit parses these texts with the pattern MM/dd/yyyy, so the format of the CommonHelper
        // date must match it.
        dbpmsSRFromDate.text = CommonHelper.getCurrentDate()
        dbpmsSRToDate.text = CommonHelper.getCurrentDate()
    }

    // OPEN FROM DATE PICKER DIALOG AND ITS DATA FUNCTIONALITY
    private fun openFromDatePicker() {
        // The dialog opens on today's date.
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        // The picker's month is zero-based, so 1 is added, and the text has no zero padding. For
        // example, month1 = 2, dayOfMonth = 5, year1 = Y gives "3/5/Y", which the MM/dd/yyyy parse
        // in submit still accepts.
        val datePickerDialog = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { _: DatePicker?, year1: Int, month1: Int, dayOfMonth: Int ->
                dbpmsSRFromDate.text = "" + (month1 + 1) + "/" + dayOfMonth + "/" + year1
            }, year, month, day
        )
        // Capping the picker at the current moment stops future dates from being chosen.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    // OPEN TO DATE PICKER DIALOG AND ITS DATA FUNCTIONALITY
    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            activity!!, DatePickerDialog.OnDateSetListener { _: DatePicker?, year1: Int, month1: Int, dayOfMonth: Int ->
                dbpmsSRToDate.text = "" + (month1 + 1) + "/" + dayOfMonth + "/" + year1
            }, year, month, day
        )
        // The same cap as the From picker. The two pickers are independent, so the To date is not
        // tied to the From date.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }


    // ON SUBMIT FUNCTIONALITY HERE
    private fun submitAllocateFunctionality() {
        // The checks run in order, and only the first failure shows a message. A date passes only
        // when its midnight falls strictly before the current moment.
        submitStandardReport.setOnClickListener {

            if(selectedProcessID == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if(selectedWorkflowID == "00") {
                Toasty.error(activity!!, "Please select Workflow", Toast.LENGTH_LONG, true).show()
            } else if(selectedAssociateID == "00") {
                Toasty.error(activity!!, "Please select Associate", Toast.LENGTH_LONG, true).show()
            } else if(!SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dbpmsSRFromDate.text as String).before(Date())) {
                // from date is not before now: nothing is requested
            } else if(!SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dbpmsSRToDate.text as String).before(Date())) {
                // to date is not before now: nothing is requested
            } else {
                    // Connectivity is checked only here. When offline, the no-internet state
                    // appears, and its button clicks submit again.
                    if (cd!!.isConnectedToInternet()) {
                        mGetTableDataFromServer()
                    } else {
                        showNoInternetConnection()
                    }
            }
        }
    }

    /**
     * Builds the table request from the current date texts and the three selected IDs. The
     * response comes back tagged "GetDBPMSSRTableData".
     */
    private fun mGetTableDataFromServer() {
        val headerParams: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headerParams[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val jsonData = JsonObject()
        try {
            jsonData.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonData.addProperty(Constants.DBPMS_PASSWORD, "")
            // Slashes become dashes before sending. For example, "3/5/Y" is sent as "3-5-Y".
            jsonData.addProperty(Constants.DBPMS_SR_STARTDATE, dbpmsSRFromDate.text.toString().replace("/", "-"))
            jsonData.addProperty(Constants.DBPMS_SR_ENDDATE, dbpmsSRToDate.text.toString().replace("/", "-"))
            // The selected process ID is sent under the team ID key.
            jsonData.addProperty(Constants.DBPMS_SR_TEAMID, selectedProcessID)
            jsonData.addProperty(Constants.DBPMS_SR_WORKFLOWID, selectedWorkflowID)
            jsonData.addProperty(Constants.DBPMS_SR_ASSOCIATEID, selectedAssociateID)
            jsonData.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonData.addProperty(Constants.DBPMS_SR_FTID, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_SR_STATUSDETAILS, headerParams, jsonData, Priority.HIGH,
            "GetDBPMSSRTableData", this
        )
    }


    /**
     * columnResponseData is the first row of the data array, a JSON array of objects that each
     * have a "value" key. jsonElement is the whole data array. Each call creates a new adapter, so
     * each submit replaces the previous table.
     */
    private fun initializeData(columnResponseData: String, jsonElement: String) {

        val adapter: RandomDataTableViewAdapter = RandomDataTableViewAdapter(rootViewDashboard!!.context)

        // set data to headers
        var listColumnName: MutableList<RandomDataCell> = mutableListOf()
        var headersArray = JSONArray(columnResponseData)

        for (i in 0 until headersArray.length()) {
            try {
                // The header text is re-parsed for every index. Both columnName and headerName
                // read the same "value" field.
                val currentHeaderArra = JSONArray(columnResponseData).get(i).toString()
                val columnName = JSONObject(currentHeaderArra).get("value")
                val currentColumnArray = JSONArray(columnResponseData).get(i).toString()
                val headerName = JSONObject(currentColumnArray).get("value").toString()
                listColumnName.add(RandomDataCell(columnName, "", headerName))
            } catch (e: java.lang.Exception) {
                // An element with no "value" key is skipped, which leaves one fewer column.
                continue
            }
        }


        // set Side Header
        var sideHeader: MutableList<RandomDataCell> = mutableListOf()
        var jsonObj = JSONArray(jsonElement)
        // Adds one numbered row header for every element except the last, so there is one per body
        // row. For example, a data array of length 4 has a header row and 3 body rows, and the
        // labels become "1", "2" and "3".
        for (i in 0 until jsonObj.length()) {
            if (jsonObj.length() != (i + 1)) {
                sideHeader.add(RandomDataCell("" + (i + 1), "", "" + (i + 1)))
            }
        }
        var cellList: MutableList<MutableList<RandomDataCell>> =
            mutableListOf()

        // set cell to table view; row 0 holds the column headers
        for (i in 1 until jsonObj.length()) {
            var columnArrayList: MutableList<RandomDataCell> = mutableListOf()
            columnArrayList.clear()
            try {
                val jsonObj1 = JSONArray(jsonObj.get(i).toString()).length()
                for (j in 0 until jsonObj1) {
                    try {
                        // Each cell re-parses the whole row. Both the displayed text and the
                        // stored value come from the cell's "value" field.
                        val lastObject1 = (JSONArray(jsonObj.get(i).toString()).get(j).toString())
                        val headerName = JSONObject(lastObject1).get("value").toString()

                        val lastObject2 = (JSONArray(jsonObj.get(i).toString()).get(j).toString())
                        val headerNameValue = JSONObject(lastObject2).get("value").toString()

                        columnArrayList.add(RandomDataCell(headerName, "", headerNameValue))
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Cells that failed to parse are dropped without notice, so a row can end up with
                // fewer cells than there are headers.
                cellList.add(columnArrayList)
            } catch (e: java.lang.Exception) {
                continue
            }
        }

        // The adapter is attached before setAllItems supplies the data.
        tableView.setAdapter(adapter);
        tableView.setTableViewListener(TableViewListener(tableView));
        adapter.setAllItems(cellList, listColumnName, sideHeader)

    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = StatusFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Once the fragment's view is gone, responses are dropped before any synthetic view is
        // touched.
        if (view == null) return
        // A response is handled only when responseCode is 0 and the tag matches one passed to
        // callDBPMS. Any other tag is ignored here, and a nonzero code shows the failed state.
        if (responseCode == 0 && tag == "GetDBPMSSRProcessList") {
            val jsonObject = JSONObject(response)
            // org.json represents a JSON null as JSONObject.NULL, whose string form is "null". The
            // string comparison is what rejects a null "data" field.
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val res: String = jsonObject.get("data").toString()
                val gson = Gson()
                // Both lists are cleared before parsing, so a repeat response cannot stack new
                // items on the old placeholder and rows.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList?.clear()
                // The TypeToken lets Gson build an ArrayList of the concrete element type rather
                // than generic maps.
                mySpinnerProcessArrayList = gson.fromJson<Any>(
                    res,
                    object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                ) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSSRWorkflowList") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val res: String = jsonObject.get("data").toString()
                val gson = Gson()
                mySpinnerWorkflowArrayList?.clear()
                myWorkflowArrayList?.clear()
                // Reached once per real process selection, each time rebuilding the work type
                // spinner from scratch.
                mySpinnerWorkflowArrayList = gson.fromJson<Any>(
                    res,
                    object : TypeToken<ArrayList<WorkType>>() {}.type
                ) as ArrayList<WorkType>
                initSpinnerWorkflowFunctionality()
            }
        }  else if (responseCode == 0 && tag == "GetDBPMSSRAssociateList") {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {
                val res: String = jsonObject.get("data").toString()
                val gson = Gson()
                mySpinnerUserRoleArrayList?.clear()
                myUserRoleArrayList?.clear()
                // The associate list is parsed the same way, then initSpinnerUserRoleFunctionality
                // rebuilds its spinner.
                mySpinnerUserRoleArrayList = gson.fromJson<Any>(
                    res,
                    object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type
                ) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        }   else if (responseCode == 0 && tag == "GetDBPMSSRTableData") {

            val jsonObject = JSONObject(response)
            // Beyond the null checks, an empty string or an empty array also counts as no data and
            // shows the no-data state.
            if (jsonObject.get("data") != null && jsonObject.get("data")
                    .toString() != "" && jsonObject.get("data").toString() != "null"
                && JSONArray(jsonObject.get("data").toString()).length() != 0
            ) {
                // The content view is shown first, so the table is visible once the adapter is
                // filled.
                stateful.showContent()
                // The first element of the data array is passed as the column-header row, and the
                // whole array is passed on, its rows after the first being the body rows.
                initializeData(
                    JSONArray(jsonObject.get("data").toString()).get(0).toString(),
                    jsonObject.get("data").toString()
                )
            } else {
                showNoDataFoundMessage()
            }
        } else if (responseCode != 0) {
            // A nonzero code shows this state for any tag, spinner requests included, yet its
            // button reruns submit rather than the spinner request.
            showFailedMessage()
        }
    }

    /* Error view functionalities start here, each error state has its own function */

    // SHOW TIME OUT EXCEPTION
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    // SHOW NO DATA FOUND
    private fun showNoDataFoundMessage() {
        // Shown when the table request returns no rows. Its Refresh button reruns submit through
        // clickListenerError.
        if (stateful != null) {
            stateful!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no claim's available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    // SHOW FAILED MESSAGE
    private fun showFailedMessage() {
        // The stateful view reference can be null after the view is destroyed, so the check guards
        // the call.
        if (stateful != null) {
            stateful!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    // SHOW NO INTERNET CONNECTION
    private fun showNoInternetConnection() {
        // Reached only from submit when the connection detector reports no connection. Try Again
        // rechecks it by clicking submit.
        if (stateful != null) {
            stateful!!.showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }
}
