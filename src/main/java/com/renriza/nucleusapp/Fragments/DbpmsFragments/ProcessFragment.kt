/*
 * Report screen where the user picks a process, work type, queue type and associate from spinners,
 * picks a date range, and then loads a table of results. The process and associate lists are
 * fetched at start. Choosing a real process fetches work types, and each work-type selection
 * fetches queue types, so the spinners fill in that order. Each list reply is parsed from its data
 * field and put behind a placeholder entry with ID "00", and the chosen IDs are kept in the
 * selected…ID fields. Submit checks those IDs and the dates, then posts everything to the details
 * endpoint. Its reply is laid out as a TableView by initializeData. All replies come through
 * onNetworkResponse and are routed by tag.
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
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.StandardReportAdapters.SRSpinnerQueueTypedapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ph.ingenuity.tableview.TableView

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProcessFragment : Fragment(), OnNetworkResponse {
    /**
     * Button handler for the state views. It re-requests the table when connected and shows the
     * no-internet view otherwise. It is assigned in initComponents before any request is sent.
     */
    private var clickListenerError: View.OnClickListener? = null
    private lateinit var rootViewDashboard: View
    private lateinit var tableView: TableView
    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Raw list from the latest process reply. Its items are copied into myProcessArrayList, and
     * then it is emptied.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    var networkHelper: NetworkHelper? = null
    /**
     * ID of the chosen process, "00" for the placeholder, and null until the spinner reports a
     * selection. The work-type and queue requests read it with !!.
     */
    private var selectedProcessID: String? = null
    private var selectedWorkflowID: String? = null
    private var selectedQueueTypeID: String? = null
    /**
     * Period index cycled by the arrow buttons: 1 is Today, 2 is Week and 3 is Month, and it wraps
     * at both ends.
     */
    var currentItem: Int? = 1
    private var selectedAssociateID: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProcessFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_standard_reports_process, container, false)
        return rootViewDashboard
    }

    /**
     * initComponents relies on requireView, which works from this point on because the view was
     * created in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    private fun initComponents() {
        getUserSavedPreferenceData()
        // The handler is created before any request, so every state view that shows a button
        // already has a listener.
        clickListenerError = View.OnClickListener {
            if (cd.isConnectedToInternet) {
                mGetTableDataFromServer()
            } else {
                showNoInternetConnection()
            }
        }
        // The lateinit tableView must be set here, before any table reply can reach
        // initializeData.
        tableView = rootViewDashboard.findViewById(R.id.random_data_tableview)
        // Sets both date fields to today before any request or submit check reads them.
        datePickerFunctionality()
        // The process and associate requests go out together. Their replies may arrive in either
        // order, since each fills a different spinner.
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        submitAllocateFunctionality()
        mReportDayMonthWeekFunctionality()

    }

    /**
     * Both arrows step currentItem through 1..3 with wrap-around, set the label, and move the
     * from-date to the start of that period. The to-date is left alone. For example, forward from
     * 3 gives 4, which wraps to 1 ("Today"), and back from 1 gives 0, which wraps to 3 ("Month").
     */
    private fun mReportDayMonthWeekFunctionality() {
        // The label starts at "Today" to match currentItem's initial value of 1.
        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!! + 1
            }
            when {
                currentItem!! <= 3 -> {
                    if (currentItem == 1) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Today"
                    }
                    if (currentItem == 2) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Week "
                    }
                    if (currentItem == 3) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Month"
                    }
                }
                else -> {
                    currentItem = 1
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                        "Today"
                }
            }
            // Called after any wrap, so the label and the from-date both use the same final value.
            bindMonthDate(currentItem!!)
        }
        requireView().findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!! - 1
            }
            when {
                currentItem!! >= 1 -> {
                    if (currentItem == 1) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Today"
                    }
                    if (currentItem == 2) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Week "
                    }
                    if (currentItem == 3) {
                        requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                            "Month"
                    }
                }
                else -> {
                    currentItem = 3
                    requireView().findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text =
                        "Month"
                }
            }
            bindMonthDate(currentItem!!)
        }
    }

    /**
     * Writes only the from-date. 1 gives today's date, 2 the start of this week and 3 the start of
     * this month, each in CommonHelper's format. Other values change nothing.
     */
    private fun bindMonthDate(currentItem: Int) {
        if (currentItem == 1) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text =
                CommonHelper.getCurrentDate()
        }
        if (currentItem == 2) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text =
                CommonHelper.getStartOfThisWeekDate()
        }
        if (currentItem == 3) {
            requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text =
                CommonHelper.getStartOfThisMonthDate()
        }
    }

    /**
     * Must run before any request, since the requests use the lateinit userSavedPreferences and
     * the !! networkHelper.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    /**
     * Posts the user and client IDs. The reply, tagged "GetDBPMSPFProcessList", fills the process
     * spinner.
     */
    private fun mGetSpinnerProcessListFromServer() {
        val headers = HashMap<String, String>()


        // The header is added only when a token is saved, formed as the token type, a space and
        // the access token.
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSPFProcessList",
            this
        )
    }

    /**
     * Backing list for the process spinner: the placeholder at index 0, then the server items. The
     * reply handler clears it before each refill, so the init function below can append without
     * duplicates.
     */
    private var myProcessArrayList = ArrayList<SpinnerProcess>()
    /**
     * Must run after mySpinnerProcessArrayList is set, because it empties that list after copying
     * it. Server item k ends up at spinner position k+1.
     */
    private fun initSpinnerProcessFunctionality() {

        val process = SpinnerProcess()
        process.processID = ("00")
        process.processName = ("Select Process")
        myProcessArrayList.add(process)

        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        mySpinnerProcessArrayList!!.clear()

        val mSpinnerAdapter =
            SpinnerProcessAdapter(requireActivity(), myProcessArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).adapter = mSpinnerAdapter

        // With at least one real process, the first one is selected straight away. The listener
        // set below then reports it and starts the work-type request without a tap.
        if (myProcessArrayList.size > 1) {
            requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsSRProcessSpinner)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {

                    // Stored even for the placeholder, so submit can reject "00".
                    selectedProcessID = myProcessArrayList[position].processID!!
                    // Only a real process fetches work types. Picking the placeholder leaves the
                    // work-type spinner as it was.
                    if (myProcessArrayList[position].processID != "00") {
                        mGetSpinnerWorkflowListFromServer()
                    }

                }

                override fun onNothingSelected(arg0: AdapterView<*>) {


                }

            })

    }

    /**
     * Needs selectedProcessID, which the !! below enforces. The reply tag "GetDBPMSTAWorkflowList"
     * must match its branch in onNetworkResponse.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_PROCESSID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSTAWorkflowList",
            this
        )
    }

    /**
     * Backing list for the work-type spinner, laid out like myProcessArrayList and cleared by the
     * reply handler before each refill.
     */
    private var myWorkflowArrayList = ArrayList<WorkType>()

    /**
     * Same steps as the process spinner: placeholder first, copy, empty the raw list, attach the
     * adapter, then preselect the first real item.
     */
    private fun initSpinnerWorkflowFunctionality() {

        val workflow = WorkType()
        workflow.workTypeID = ("00")
        workflow.workTypeName = ("Select Work Type")
        myWorkflowArrayList.add(workflow)

        for (i in 0 until mySpinnerWorkflowArrayList!!.size) {
            myWorkflowArrayList.add(mySpinnerWorkflowArrayList!![i])
        }
        mySpinnerWorkflowArrayList!!.clear()

        val mSpinnerAdapter =
            SpinnerWorkflowAdapter(requireActivity(), myWorkflowArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).adapter = mSpinnerAdapter

        if (myWorkflowArrayList.size > 1) {
            requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsSRWorkTypeSpinner)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Stored before the request below, which sends it as the parent ID.
                    selectedWorkflowID = myWorkflowArrayList[position].workTypeID!!
                    if (myWorkflowArrayList[position].workTypeID == "00") {

                    }
                    // The queue type list is requested for every selection, including the placeholder
                    mGetSpinnerQueueTypeListFromServer()
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            })

    }

    /**
     * Sends the process ID and the work-type ID as the process and parent keys. Both must be
     * non-null, or the !! throws.
     */
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers = HashMap<String, String>()

        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkflowID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSMSGQueueTypeList",
            this
        )
    }

    /**
     * Backing list for the queue-type spinner. Unlike the others, it is cleared inside its own
     * init function rather than by the reply handler.
     */
    private var myQueueTypeArrayList = ArrayList<QueueType>()

    private fun initSpinnerQueueTypeFunctionality() {

        // Clearing here keeps earlier queue types and a second placeholder out when a new work
        // type brings a fresh list.
        myQueueTypeArrayList?.clear()

        val Queuetype = QueueType()
        Queuetype.queueID = "00"
        Queuetype.queueName = "Select Queue type"
        myQueueTypeArrayList.add(Queuetype)

        for (i in 0 until mySpinnerQueueTypeArrayList!!.size) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!![i])
        }
        mySpinnerQueueTypeArrayList!!.clear()

        val mSpinnerAdapter =
            SRSpinnerQueueTypedapter(requireActivity(), myQueueTypeArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsSRQueueType).adapter = mSpinnerAdapter

        // With at least one real queue type, the first one is preselected, so selectedQueueTypeID
        // gets a real ID without a tap.
        if (myQueueTypeArrayList.size > 1) {

            requireView().findViewById<Spinner>(R.id.dbpmsSRQueueType).setSelection(1)
        }
        requireView().findViewById<Spinner>(R.id.dbpmsSRQueueType)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {

                    // The placeholder leaves "00" stored, which submit rejects with "Please select
                    // Queue type".
                    selectedQueueTypeID = myQueueTypeArrayList[position].queueID!!
                    if (myQueueTypeArrayList[position].queueID != "00") {

                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            })
    }

    /**
     * The associate list does not depend on any other selection, so it is fetched at start
     * alongside the processes.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()


        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSTAAssociateList",
            this
        )
    }

    /**
     * Backing list for the associate spinner, with the placeholder at index 0. It is cleared by
     * the reply handler before each refill.
     */
    private var myUserRoleArrayList = ArrayList<SpinnerUserRole>()
    private fun initSpinnerUserRoleFunctionality() {

        val associate = SpinnerUserRole()
        associate.empID = ("00")
        associate.userName = ("Select Associate")
        myUserRoleArrayList.add(associate)

        for (i in 0 until mySpinnerUserRoleArrayList!!.size) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()

        val mSpinnerAdapter =
            SpinnerUserRoleAdapter(requireActivity(), myUserRoleArrayList)
        // Unlike the other three spinners, no real associate is preselected after the adapter is
        // attached.
        requireView().findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole).adapter = mSpinnerAdapter

        requireView().findViewById<Spinner>(R.id.dbpmsSRSpinnerUserRole)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // empID is the value later sent as the associate ID in the table request.
                    selectedAssociateID = myUserRoleArrayList[position].empID!!
                    if (myUserRoleArrayList[position].empID == "00") {

                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            })
    }

    /**
     * Both date fields start at today, and each opens its own picker when tapped.
     */
    private fun datePickerFunctionality() {
        setCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).setOnClickListener {
            openFromDatePicker()
        }
        requireView().findViewById<TextView>(R.id.dbpmsSRToDate).setOnClickListener {
            openToDatePicker()
        }
    }

    /**
     * The text is written with CommonHelper's date format. Submit parses it as MM/dd/yyyy, so the
     * two formats have to agree or parse throws.
     */
    private fun setCurrentDate() {
        requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text =
            CommonHelper.getCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text = CommonHelper.getCurrentDate()
    }

    /**
     * The picker opens on today. Calendar months are zero-based, hence the +1 when writing, so
     * month index 2 and day 5 give "3/5/" followed by the year.
     */
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text =
                    (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
            }, year, month, day
        )
        // Days after the current moment cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Same as the from-date picker, but it writes the to-date field.
     */
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text =
                    (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
            }, year, month, day
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The checks run in order and only the first failing one shows a message. When all four IDs
     * pass, both dates are checked before the table is fetched.
     */
    private fun submitAllocateFunctionality() {

        requireView().findViewById<Button>(R.id.submitStandardReport).setOnClickListener {
            when {
                selectedProcessID == "00" -> {
                    Toasty.error(
                        requireActivity(),
                        "Please select process",
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
                selectedWorkflowID == "00" -> {
                    Toasty.error(
                        requireActivity(),
                        "Please select Workflow",
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
                selectedQueueTypeID == "00" -> {
                    Toasty.error(
                        requireActivity(),
                        "Please select Queue type",
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
                selectedAssociateID == "00" -> {
                    Toasty.error(
                        requireActivity(),
                        "Please select Associate",
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
                else -> {

                    //date validator
                    val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)

                    // SimpleDateFormat.parse throws ParseException if the text is not in
                    // MM/dd/yyyy form.
                    val strDate: Date =
                        sdf.parse(requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString())!!
                    // A parsed date is midnight of that day, so today's date is still before now
                    // and passes. If either date is not before now, the click does nothing more
                    // and shows no message.
                    if (Date().after(strDate)) {
                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                        val strDate: Date =
                            sdf.parse(requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text.toString())!!
                        if (Date().after(strDate)) {
                            if (cd.isConnectedToInternet) {
                                // Fetches only when connected. Otherwise the no-internet view
                                // offers a retry through clickListenerError.
                                mGetTableDataFromServer()
                            } else {
                                showNoInternetConnection()
                            }
                        }

                    }
                }
            }

        }

    }

    /**
     * Sends every chosen ID and both dates, with each "/" replaced by "-", so "MM/dd/yyyy" text
     * goes out as "MM-dd-yyyy".
     */
    private fun mGetTableDataFromServer() {
        val headers = HashMap<String, String>()


        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(
                Constants.DBPMS_SR_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpmsSRFromDate).text.toString().replace(
                    "/",
                    "-"
                )
            )
            jsonObject.addProperty(
                Constants.DBPMS_SR_TODATE,
                requireView().findViewById<TextView>(R.id.dbpmsSRToDate).text.toString().replace(
                    "/",
                    "-"
                )
            )
            // The chosen process ID is sent under the team-ID key.
            jsonObject.addProperty(Constants.DBPMS_SR_TEAMID, selectedProcessID)
            jsonObject.addProperty(Constants.DBPMS_SR_ASSOCIATEID, selectedAssociateID)
            jsonObject.addProperty(Constants.DBPMS_SR_WORKTYPEID, selectedWorkflowID)
            jsonObject.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply, tagged "GetDBPMSPFTableData", is handed to initializeData when its data array
        // is not empty.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_SR_PROCESSDETAILS,
            headers,
            jsonObject,
            Priority.HIGH,
            "GetDBPMSPFTableData",
            this
        )
    }


    /**
     * Column headers are the keys of the first row object, row headers are 1..n, and cells are
     * each object's values in key order. For example, data [{"a":1,"b":2},{"a":3,"b":4}] gives
     * columns a and b, row headers "1" and "2", and cells [[1,2],[3,4]]. Each cell ID is its
     * column index, a dash, then its row index, so b in the first row is "1-0".
     */
    private fun initializeData(columnResponseData: String, jsonElement: String) {


        val adapter = RandomDataTableViewAdapter(rootViewDashboard.context)

        val jsonobjectcolumn = JSONObject(columnResponseData)
        val tempColumn: MutableList<RandomDataCell> = ArrayList()
        // Column order follows the key order of the first row. Each row's cells follow that row's
        // own key order, so the columns line up only when every row lists the same keys in the
        // same order.
        val keysColumn: Iterator<*> = jsonobjectcolumn.keys()
        while (keysColumn.hasNext()) {
            val k = keysColumn.next() as String
            tempColumn.add(
                RandomDataCell(
                    k,
                    "",
                    k
                )
            )


        }
        val columnJsonArray = JSONArray(jsonElement)
        val cellDataRow: MutableList<RandomDataCell> = ArrayList()
        // One label per data row, counting from 1 to the array length.
        for (i in 1..columnJsonArray.length()) {
            cellDataRow.add(
                RandomDataCell(
                    "" + i,
                    "",
                    "" + i
                )
            )
        }

        val cellData: MutableList<List<RandomDataCell>> = ArrayList()
        for (p in 0 until columnJsonArray.length()) {
            val temp: MutableList<RandomDataCell> = ArrayList()
            temp.clear()
            val jsonobject = JSONObject(columnJsonArray[p].toString())
            val keys: Iterator<*> = jsonobject.keys()

            while (keys.hasNext()) {

                val key = keys.next() as String
                // Values keep their JSON type, such as a number, a string, a boolean or
                // JSONObject.NULL, and go into the cell as that object.
                val valueItem: Any = jsonobject[key]
                temp.add(
                    RandomDataCell(
                        valueItem,
                        "",
                        temp.size.toString() + "-" + p
                    )
                )

            }
            cellData.add(temp)
        }

        /* Initializing the Table View */tableView!!.adapter = adapter


        // Listener
        tableView!!.tableViewListener = TableViewListener(tableView)
        // setAllItems takes the cells, the column headers and the row headers, in that order.
        adapter.setAllItems(cellData, tempColumn, cellDataRow)

    }

    /**
     * Responses are routed by the tag passed to callDBPMS, so each tag here must match the string
     * used at its call site exactly. Only responseCode 0 is handled here, and any other code
     * shows the failed state.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies that arrive after the view is destroyed are dropped, because the handlers below
        // call requireView.
        if (view == null) return
        if (responseCode == 0 && tag == "GetDBPMSPFProcessList") {
            val parentObj = JSONObject(response)
            if (parentObj["data"] != null && parentObj["data"].toString() != "null") {
                val gson = Gson()
                // Both lists are cleared before the refill, because
                // initSpinnerProcessFunctionality appends to the backing list.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList?.clear()

                val arrayList =
                    gson.fromJson<ArrayList<SpinnerProcess>>(
                        parentObj["data"].toString(),
                        object : TypeToken<ArrayList<SpinnerProcess>>() {}.type
                    )

                // The init function reads this field, so it must be assigned first.
                mySpinnerProcessArrayList = arrayList
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAWorkflowList") {
            val parentObj = JSONObject(response)
            if (parentObj["data"] != null && parentObj["data"].toString() != "null") {

                val gson = Gson()
                mySpinnerWorkflowArrayList?.clear()
                myWorkflowArrayList?.clear()


                val arrayList =
                    gson.fromJson<ArrayList<WorkType>>(
                        parentObj["data"].toString(),
                        object : TypeToken<ArrayList<WorkType>>() {}.type
                    )

                mySpinnerWorkflowArrayList = arrayList
                initSpinnerWorkflowFunctionality()
            }

        } else if (responseCode == 0 && tag == "GetDBPMSMSGQueueTypeList") {
            val parentObj = JSONObject(response)
            // Only the queue-type and table replies show the no-data view for a null data field.
            // The other lists leave their spinners unchanged.
            if (parentObj["data"] != null && parentObj["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerQueueTypeArrayList?.clear()


                val arrayList =
                    gson.fromJson<ArrayList<QueueType>>(
                        parentObj["data"].toString(),
                        object : TypeToken<ArrayList<QueueType>>() {}.type
                    )

                mySpinnerQueueTypeArrayList = arrayList
                initSpinnerQueueTypeFunctionality()
            } else {
                showNoDataFoundMessage()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAAssociateList") {
            val parentObj = JSONObject(response)
            if (parentObj["data"] != null && parentObj["data"].toString() != "null") {

                val gson = Gson()
                mySpinnerUserRoleArrayList?.clear()
                myUserRoleArrayList?.clear()


                val arrayList =
                    gson.fromJson<ArrayList<SpinnerUserRole>>(
                        parentObj["data"].toString(),
                        object : TypeToken<ArrayList<SpinnerUserRole>>() {}.type
                    )

                mySpinnerUserRoleArrayList = arrayList
                initSpinnerUserRoleFunctionality()
            }

        } else if (responseCode == 0 && tag == "GetDBPMSPFTableData") {
            val parentObj = JSONObject(response)
            if (parentObj["data"] != null && parentObj["data"].toString() != "null") {
                // Content is shown before the empty check, and an empty array then switches
                // straight to the no-data view.
                requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                val resultAll: JSONArray = JSONArray(parentObj["data"].toString())

                if (resultAll.length() == 0) {
                    showNoDataFoundMessage()
                } else {
                    // The first row is passed on its own for its keys, and the whole array
                    // supplies the rows.
                    initializeData(
                        resultAll[0].toString(),
                        parentObj["data"].toString()
                    )
                }

            } else {
                showNoDataFoundMessage()
            }

        } else if (responseCode != 0) {
            showFailedMessage()
        }
    }

    /**
     * Timed-out view whose button runs the same retry handler.
     */
    private fun showTimeOutException() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(R.drawable.ic_timeout, 150, 150)
                        .title("OPERATION TIMED OUT!")
                        .message("A communication error occurred: \"Operation timed out\"")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))
        }
    }

    /**
     * The Refresh button uses clickListenerError, which re-requests only the table, not the
     * spinner lists.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(R.drawable.ic_nodata, 150, 150)
                        .title("NO DATA")
                        .message("There are no claim's available here")
                        .buttonText("Refresh")
                        .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Failed view shown for any non-zero response code, whatever the tag.
     */
    private fun showFailedMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(R.drawable.ic_failed, 150, 150)
                        .title("Failed!")
                        .message("Something went wrong, please try again")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))


        }
    }

    /**
     * Shown when the device reports no connection. Its button retries through the same handler.
     */
    private fun showNoInternetConnection() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful)
                .showCustom(
                    CustomStateOptions()
                        .image(R.drawable.icon_nointernet, 150, 150)
                        .title("NO INTERNET")
                        .message("You are not connected to Internet, please try later")
                        .buttonText("Try Again")
                        .buttonClickListener(clickListenerError))

        }
    }


}
