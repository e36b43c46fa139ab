/*
 * Lets the user pick a process, work type and date range, load the matching imported claims, and
 * allocate them to an associate. The requests are chained through onNetworkResponse by tag: the
 * process list arrives first, selecting a process fetches its work types, the submit button
 * fetches claims, and a non-empty claim list fetches associates. Claims are allocated either as
 * the first N rows typed into a count field or as the rows ticked in the list, with one POST per
 * claim. The spinner selections, claim list, tick count and replying claim's position live in
 * fields shared by these callbacks, and "00" marks each spinner's placeholder row.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.balysv.materialripple.MaterialRippleLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSTaskAllocationListAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerWorkflowAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.ImportedClaims
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_BATCHID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_CLIENTID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_EMPID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_FROMDATE
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_PASSWORD
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_PROCESSID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_PROCESSID1
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_TODATE
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_USERID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.DBPMS_WORKTYPEID
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.OAUTH
import com.renriza.nucleusapp.WebUrlHelper.Constants.Companion.POST
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The same key strings that newInstance writes as literals into the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Every DBPMS reply for this screen comes through onNetworkResponse. The fragment also passes
 * itself to DBPMSTaskAllocationListAdapter as its OnClickListener, and OnClickCompleted keeps the
 * tick count.
 */
class TaskAllocationFragment constructor() : Fragment(), OnNetworkResponse, OnClickListener {
    /**
     * Inflated view; bindAuditInfoRecyclerView finds the claims RecyclerView through it.
     */
    private lateinit var rootViewDashboard: View
    /**
     * Created by bindAuditInfoRecyclerView. OnClickCompleted and the allocation reply call
     * notifyDataSetChanged on it, so a claims reply with rows must have arrived first.
     */
    private lateinit var adapter: DBPMSTaskAllocationListAdapter
    var networkHelper: NetworkHelper? = null
    /**
     * Passed as the button listener of every custom state this fragment shows.
     */
    private var clickListenerError: View.OnClickListener? = null

    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var taskAllocationListRecyclerView: RecyclerView
    /**
     * Assigned only by a claims reply; the tick handler and both allocation paths read it. Each
     * reload replaces it with newly parsed objects, so earlier ticks and allocated flags do not
     * carry over.
     */
    private lateinit var myClaimsArrayList: List<ImportedClaims>

    /**
     * Adapter-backed spinner lists: index 0 is always the "00" placeholder, followed by the server
     * rows.
     */
    private val myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    private val myWorkflowArrayList: ArrayList<WorkType> = ArrayList()
    private val myUserRoleArrayList: ArrayList<SpinnerUserRole> = ArrayList()

    /**
     * Hold the Gson result of the latest reply only until the matching init method copies it in
     * after the placeholder and clears it.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    private var mySpinnerWorkflowArrayList: ArrayList<WorkType>? = null
    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null

    /**
     * Null until the process spinner reports a selection, and "00" while its placeholder is
     * selected; sent as the process id in the work type and claims requests.
     */
    private var selectedProcessID: String? = null
    /**
     * Set only by the allocation reply wrapper, just before the shared handler reads it.
     */
    private var position: Int? = null

    private var selectedWorkflowID: String? = null
    /**
     * empID of the chosen associate, sent as DBPMS_EMPID; "00" while the placeholder is selected.
     */
    private var selectedAssociateID: String? = null
    /**
     * Count typed into dbpmsTANoOfTask; that many claims, counted from the top of the list, are
     * allocated.
     */
    private var allocatedAssociate: Int? = null
    /**
     * Number of ticked rows. OnClickCompleted adds or subtracts one per change, and it is reset to
     * 0 on start, on each submit and after each successful allocation; ticking three rows and then
     * unticking one leaves 2.
     */
    var selectedTaskCount: Int? = 0
    var width: Int? = selectedTaskCount

    /**
     * Runs after onCreateView, so requireView in initComponents finds the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * getUserSavedPreferenceData must run first because every request method uses its helpers. The
     * no-data state is the starting screen until a claims search replaces it, and the
     * allocate-selected button starts hidden because no rows are ticked.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        datePickerFunctionality()
        mGetSpinnerProcessListFromServer()
        submitButtonFunctionality()
        submitAllocateFunctionality()
        hideKeyboardFrom(requireActivity(), requireView().findViewById(R.id.dbpmsTANoOfTask))
        showNoDataFoundMessage()
        selectedTaskCount = 0
        requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton).visibility =
            View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootViewDashboard = inflater.inflate(
            R.layout.fragment_task_allocation, container,
            false
        )
        return rootViewDashboard
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TaskAllocationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): TaskAllocationFragment {
            val fragment = TaskAllocationFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so this runs only from
     * onActivityCreated.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
    }

    /**
     * Posts the saved user and client ids tagged GetDBPMSTAProcessList; the reply handler fills
     * the process spinner from it.
     */
    private fun mGetSpinnerProcessListFromServer() {
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        // The header is sent only when a token is saved; a token_type of "Bearer" and an
        // access_token of "abc" give "Bearer abc".
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                DBPMS_USERID,
                userSavedPreferences.dbpmsUserId
            )
            jsonObject.addProperty(
                DBPMS_PASSWORD,
                ""
            )
            jsonObject.addProperty(
                DBPMS_CLIENTID,
                userSavedPreferences.dbpmsClientId
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers, jsonObject, Priority.HIGH, "GetDBPMSTAProcessList",
            this
        )
    }

    /**
     * The placeholder goes first, then the server rows: two processes give three spinner rows, and
     * setSelection(1) picks the first real one. When the listener reports that row, the work type
     * request follows without a tap.
     */
    private fun initSpinnerProcessFunctionality() {
        val s0 = SpinnerProcess()
        s0.processID = ("00")
        s0.processName = "Select Process"
        myProcessArrayList.add(s0)
        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        // After this clear, the server rows live only in myProcessArrayList, the list the adapter
        // shows.
        mySpinnerProcessArrayList!!.clear()
        val spinnerProcessAdapter =
            SpinnerProcessAdapter(requireActivity(), myProcessArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess).adapter =
            spinnerProcessAdapter
        if (myProcessArrayList.size > 1)
            requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess)
                .setSelection(1)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerProcess).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Every selection overwrites selectedProcessID, the placeholder included, so
                    // the submit check sees "00" when the placeholder is chosen.
                    selectedProcessID = myProcessArrayList[position].processID!!
                    // Only a real process triggers a work type request; choosing the placeholder
                    // keeps whatever work type list is already shown.
                    if (myProcessArrayList[position].processID != "00") {
                        mGetSpinnerWorkflowListFromServer()
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {}
            }
    }

    /**
     * Same body as the process request plus the selected process id, so selectedProcessID must be
     * set; tagged GetDBPMSTAWorkflowList.
     */
    private fun mGetSpinnerWorkflowListFromServer() {
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                DBPMS_USERID,
                userSavedPreferences.dbpmsUserId
            )
            jsonObject.addProperty(
                DBPMS_PASSWORD,
                ""
            )
            jsonObject.addProperty(
                DBPMS_CLIENTID,
                userSavedPreferences.dbpmsClientId
            )
            jsonObject.addProperty(
                DBPMS_PROCESSID,
                selectedProcessID!!
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers, jsonObject, Priority.HIGH,
            "GetDBPMSTAWorkflowList", this
        )
    }

    /**
     * Mirrors the process spinner: one work type gives two rows, and index 1, the real one, is
     * preselected.
     */
    private fun initSpinnerWorkflowFunctionality() {
        val s0 = WorkType()
        s0.workTypeID = "00"
        s0.workTypeName = "Select Work Type"
        myWorkflowArrayList.add(s0)
        for (i in 0 until mySpinnerWorkflowArrayList!!.size) {
            myWorkflowArrayList.add(mySpinnerWorkflowArrayList!![i])
        }
        mySpinnerWorkflowArrayList!!.clear()
        val spinnerWorkflowAdapter =
            SpinnerWorkflowAdapter(requireActivity(), myWorkflowArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType).adapter =
            spinnerWorkflowAdapter
        if (myWorkflowArrayList.size > 1)
            requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType)
                .setSelection(1)
        requireView().findViewById<Spinner>(R.id.dbpmsTaskAllocationSpinnerWorkType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Tracks every selection, including the "00" placeholder, which the submit
                    // button rejects.
                    selectedWorkflowID = myWorkflowArrayList[position].workTypeID!!
                    if (myWorkflowArrayList[position].workTypeName!! == "00") {
                    } else {
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {}
            }
    }

    /**
     * Both date fields start with CommonHelper's current date; tapping either one opens its
     * picker.
     */
    private fun datePickerFunctionality() {
        setCurrentDate()
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate)
            .setOnClickListener { openFromDatePicker() }
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate)
            .setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate)
            .setText(CommonHelper.getCurrentDate())
        requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate)
            .setText(CommonHelper.getCurrentDate())
    }

    /**
     * DatePicker months are zero-based, hence the +1: monthOfYear 2 and dayOfMonth 5 write "3/5/"
     * followed by the year, with no zero padding. Setting maxDate to now blocks future days.
     */
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate)
                    .setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)
            }, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Same as the from-date picker, but writes to the to-date field.
     */
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate)
                    .setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year)
            }, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Checks the process first, then the work type, then whether both dates are before now.
     * MM/dd/yyyy also reads the unpadded picker text, and a date picked as today parses to
     * midnight, which is before now, so it passes. If either date is not before now, nothing
     * happens and no message is shown.
     */
    private fun submitButtonFunctionality() {
        requireView().findViewById<Button>(R.id.submitButton)
            .setOnClickListener {
                if (selectedProcessID == null || selectedProcessID == "00") {
                    Toasty.error(
                        requireActivity(),
                        "Please select process", Toasty.LENGTH_LONG, true
                    ).show()
                } else if (selectedWorkflowID == "00") {
                    Toasty.error(
                        requireActivity(),
                        "Please select workflow", Toasty.LENGTH_LONG, true
                    ).show()
                } else {
                    val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    if (sdf.parse(
                            requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate)
                                .text.toString()
                        ).before(Date()) &&
                        sdf.parse(
                            requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).text.toString()
                        ).before(Date())
                    ) {
                        // A new search resets the tick count and hides the allocate-selected
                        // button, because the reload brings fresh rows.
                        selectedTaskCount = 0
                        requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton).visibility =
                            View.GONE
                        // Without a connection, the no-internet state is shown and no request is
                        // sent.
                        if (cd.isConnectedToInternet) {
                            mGetClaimsListFromServer()
                        } else {
                            showNoInternetConnection()
                        }
                    }
                }
            }
    }

    /**
     * Shows loading, then posts the selected process, the work type and both dates with slashes
     * turned into dashes, so "3/5/" followed by the year is sent as "3-5-" followed by the year.
     * Tagged GetDBPMSTAClaimsList; it also runs after each successful allocation to reload the
     * list.
     */
    private fun mGetClaimsListFromServer() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                DBPMS_USERID,
                userSavedPreferences.dbpmsUserId
            )
            jsonObject.addProperty(
                DBPMS_PASSWORD,
                ""
            )
            jsonObject.addProperty(
                DBPMS_CLIENTID,
                userSavedPreferences.dbpmsClientId
            )
            jsonObject.addProperty(
                DBPMS_PROCESSID1,
                selectedProcessID!!
            )
            jsonObject.addProperty(
                DBPMS_WORKTYPEID,
                selectedWorkflowID
            )
            jsonObject.addProperty(
                DBPMS_FROMDATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).getText()
                    .toString().replace("/", "-")
            )
            jsonObject.addProperty(
                DBPMS_TODATE,
                requireView().findViewById<TextView>(R.id.dbpms_TaskAllocationToDate).getText()
                    .toString().replace("/", "-")
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            POST,
            WebServicesUrlHelper.GET_DBPMS_IMPORTED_CLAIMS_DATA,
            headers, jsonObject, Priority.HIGH,
            "GetDBPMSTAClaimsList", this
        )
    }

    /**
     * Receives a row index and its new tick state, stores the tick on that claim and adjusts the
     * count. Each call that leaves a non-zero count sets the allocate-selected button's click
     * listener again, replacing the previous one; that listener allocates the ticked rows ("2")
     * when the chosen associate is not the placeholder. notifyDataSetChanged then redraws every
     * row.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        myClaimsArrayList[position].isCheckedAlloted = flag
        if (flag) {
            selectedTaskCount =
                selectedTaskCount!! + 1
        } else {
            selectedTaskCount =
                selectedTaskCount!! - 1
        }
        if (selectedTaskCount == 0) {
            requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton).visibility =
                View.GONE
        } else {
            requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton)
                .setOnClickListener {
                    if (selectedAssociateID != "00") {
                        allocateClaimsToAssociate("2")
                    } else {
                        Toasty.error(
                            requireActivity(),
                            "Please select any associate", Toasty.LENGTH_LONG, true
                        ).show()
                    }
                }
            requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton).visibility =
                View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }

    private fun bindAuditInfoRecyclerView() {
        // For 12 claims this shows the allocate layout and "Pending Task : 12". With an empty list
        // the layout is hidden, and the reply handler still switches to the content state
        // afterwards.
        if (myClaimsArrayList!!.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.showAllocateLayout).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.dbpmsTAShowPendingTask).text =
                "Pending Task : " + myClaimsArrayList!!.size

            taskAllocationListRecyclerView =
                rootViewDashboard.findViewById(R.id.dbpmsTaskAllocationRecyclerView)
            // Passes this fragment as the row click listener, and builds a new adapter for each
            // search.
            adapter = DBPMSTaskAllocationListAdapter(this, myClaimsArrayList)
            taskAllocationListRecyclerView.layoutManager = LinearLayoutManager(activity)
            taskAllocationListRecyclerView.adapter = adapter
            taskAllocationListRecyclerView.setHasFixedSize(true)
            // Associates are requested only once the claims reply has rows, and again on every
            // such reply.
            mGetSpinnerAssociateListFromServer()
        } else {
            requireView().findViewById<LinearLayout>(R.id.showAllocateLayout).visibility =
                View.GONE
        }
    }

    /**
     * Same body as the process request, tagged GetDBPMSTAAssociateList.
     */
    private fun mGetSpinnerAssociateListFromServer() {
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                DBPMS_USERID,
                userSavedPreferences.dbpmsUserId
            )
            jsonObject.addProperty(
                DBPMS_PASSWORD,
                ""
            )
            jsonObject.addProperty(
                DBPMS_CLIENTID,
                userSavedPreferences.dbpmsClientId
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers, jsonObject, Priority.HIGH,
            "GetDBPMSTAAssociateList", this
        )
    }

    /**
     * Clears its own adapter list first, unlike the process and work type lists, which the reply
     * handler clears. Nothing is preselected, so the "00" placeholder stays at index 0 until the
     * user picks someone, and both allocate paths reject "00".
     */
    private fun initSpinnerUserRoleFunctionality() {
        myUserRoleArrayList.clear()
        val s0 = SpinnerUserRole()
        s0.empID = "00"
        s0.userName = "Select Associate"
        myUserRoleArrayList.add(s0)
        for (i in 0 until mySpinnerUserRoleArrayList!!.size) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()
        val spinnerUserRoleAdapter =
            SpinnerUserRoleAdapter(requireActivity(), myUserRoleArrayList)
        requireView().findViewById<Spinner>(R.id.dbpmsTASpinnerUserRole).adapter =
            spinnerUserRoleAdapter
        requireView().findViewById<Spinner>(R.id.dbpmsTASpinnerUserRole).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Stores the empID of whatever row is selected, the placeholder included.
                    selectedAssociateID = myUserRoleArrayList[position].empID!!
                    if (myUserRoleArrayList[position].empID == "00") {
                    } else {
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {}
            }
    }

    /**
     * Count path: with 10 claims, typing 4 allocates rows 0 to 3, while typing 0 or 11 shows an
     * error. The keyboard is hidden after every tap, whatever the outcome.
     */
    private fun submitAllocateFunctionality() {
        requireView().findViewById<Button>(R.id.dbpms_btn_Allocate)
            .setOnClickListener {
                if (selectedAssociateID == null || selectedAssociateID == "00") {
                    Toasty.error(
                        requireActivity(),
                        "Please select any associate", Toasty.LENGTH_LONG, true
                    ).show()
                } else if (requireView().findViewById<EditText>(R.id.dbpmsTANoOfTask)
                        .getText().length > 0
                ) {
                    // The typed text is converted with toInt and kept for
                    // allocateClaimsToAssociate.
                    allocatedAssociate =
                        requireView().findViewById<EditText>(R.id.dbpmsTANoOfTask).getText()
                            .toString().toInt()
                    if (allocatedAssociate!! <= myClaimsArrayList!!.size) {
                        if (allocatedAssociate == 0) {
                            Toasty.error(
                                requireActivity(),
                                "Please allocate available claims", Toasty.LENGTH_LONG, true
                            ).show()
                        } else {
                            allocateClaimsToAssociate("1")
                        }
                    } else {
                        Toasty.error(
                            requireActivity(),
                            "Please allocate available claims", Toasty.LENGTH_LONG, true
                        ).show()
                    }
                } else {
                    Toasty.error(
                        requireActivity(),
                        "Please enter number of task to be allocate", Toasty.LENGTH_LONG, true
                    ).show()
                }
                hideKeyboardFrom(
                    requireActivity(),
                    requireView().findViewById(R.id.dbpmsTANoOfTask)
                )
            }
    }

    /**
     * "1" allocates the first allocatedAssociate rows in list order, and "2" allocates every
     * ticked row; any other value does nothing.
     */
    private fun allocateClaimsToAssociate(comingFrom: String) {
        if (comingFrom == "1") {
            // This local position shadows the field of the same name. A typed 4 gives 3 here, and
            // the inclusive range 0..3 sends four requests.
            val position = allocatedAssociate?.minus(1)
            if (myClaimsArrayList!!.size != 0) {
                if (position!! >= 0) {
                    for (i in 0..position) {
                        mAllocateClaimsToAssociates(i, myClaimsArrayList!!.get(i).taskNumber)
                    }
                }
            } else {
                Toasty.error(
                    requireActivity(),
                    "Please allocate available claims", Toasty.LENGTH_LONG, true
                ).show()
            }
        }
        if (comingFrom == "2") {
            // Only rows whose tick is true are sent; with rows 1 and 4 ticked, two requests go out
            // in that order.
            for (i in 0 until myClaimsArrayList!!.size) {
                if (myClaimsArrayList!!.get(i).isCheckedAlloted != null && myClaimsArrayList!!.get(
                        i
                    ).isCheckedAlloted == true
                ) {
                    mAllocateClaimsToAssociates(i, myClaimsArrayList!!.get(i).taskNumber)
                }
            }
        }

    }

    /**
     * Each reply sets the position field to its own claim's row in the list as it is then (-1 once
     * a reload has left that claim out), so the allocation response handler marks that row.
     */
    private fun mAllocateClaimsToAssociates(posn: Int, mTaskNumber: String?) {
        // The claim object is captured here so the reply wrapper can look it up again; posn is not
        // used after this line.
        val claim = myClaimsArrayList[posn]
        val params = HashMap<String, String>()
        val headers = HashMap<String, String>()
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[OAUTH] =
                userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(
                DBPMS_USERID,
                userSavedPreferences.dbpmsUserId
            )
            jsonObject.addProperty(
                DBPMS_PASSWORD,
                ""
            )
            jsonObject.addProperty(
                DBPMS_CLIENTID,
                userSavedPreferences.dbpmsClientId
            )
            // The claim's task number is sent as the batch id. With one request per claim, N
            // claims produce N separate replies.
            jsonObject.addProperty(
                DBPMS_BATCHID,
                mTaskNumber
            )
            jsonObject.addProperty(
                DBPMS_EMPID,
                selectedAssociateID!!
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            POST,
            WebServicesUrlHelper.POST_DBPMS_ALLOCATE_CLAIMS,
            headers, jsonObject, Priority.HIGH,
            "GetDBPMSTAAllocateClaims", object : OnNetworkResponse {
                override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
                    position = myClaimsArrayList.indexOf(claim)
                    this@TaskAllocationFragment.onNetworkResponse(responseCode, response, tag)
                }
            }
        )
    }

    /**
     * Dispatches replies by tag. A reply with a non-zero responseCode matches no branch and
     * changes nothing, so a claims search in that case stays in the loading state.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0 && tag == "GetDBPMSTAProcessList") {
            val mainObject = JSONObject(response)
            if (mainObject.get("data") != null && mainObject.get("data").toString() != "null") {
                val gson = Gson()
                // Both lists are cleared before parsing, so a repeated process reply does not
                // stack a second placeholder or duplicate rows.
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList.clear()
                // The TypeToken subclass keeps the element type, so Gson builds SpinnerProcess
                // objects.
                mySpinnerProcessArrayList = gson.fromJson<ArrayList<SpinnerProcess>>(
                    mainObject.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerProcess>>() {

                    }.type
                )
                initSpinnerProcessFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAWorkflowList") {
            val mainObject = JSONObject(response)
            if (mainObject.get("data") != null && mainObject.get("data").toString() != "null") {
                val gson = Gson()
                mySpinnerWorkflowArrayList?.clear()
                // Cleared for the same reason as the process lists: each work type reply rebuilds
                // the spinner from scratch.
                myWorkflowArrayList.clear()
                mySpinnerWorkflowArrayList = gson.fromJson<ArrayList<WorkType>>(
                    mainObject.get("data").toString(),
                    object : TypeToken<ArrayList<WorkType>>() {

                    }.type
                )
                initSpinnerWorkflowFunctionality()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAClaimsList") {
            val mainObject = JSONObject(response)
            if (mainObject.get("data") != null && mainObject.get("data").toString() != "null") {
                val gson = Gson()
                // Replaces the whole claim list with newly parsed objects, dropping earlier ticks.
                myClaimsArrayList = gson.fromJson<ArrayList<ImportedClaims>>(
                    mainObject.get("data").toString(),
                    object : TypeToken<ArrayList<ImportedClaims>>() {

                    }.type
                )
                // The list is bound before the content state is shown; an empty list hides the
                // allocate layout but still reaches showContent.
                bindAuditInfoRecyclerView()
                requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
            } else {
                // A JSON null under data prints as "null" and lands here; the previous list and
                // adapter are kept behind the no-data state.
                showNoDataFoundMessage()
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAAssociateList") {
            val mainObject = JSONObject(response)
            if (mainObject.get("data") != null && mainObject.get("data").toString() != "null") {
                val gson = Gson()
                // Parsed into the holding list; initSpinnerUserRoleFunctionality copies it after
                // the placeholder and clears it.
                mySpinnerUserRoleArrayList = gson.fromJson<ArrayList<SpinnerUserRole>>(
                    mainObject.get("data").toString(),
                    object : TypeToken<ArrayList<SpinnerUserRole>>() {

                    }.type
                )
                initSpinnerUserRoleFunctionality()
            }

        } else if (responseCode == 0 && tag == "GetDBPMSTAAllocateClaims") {
            // Success depends only on responseMessage being exactly "Allocated Success"; any other
            // text shows the failure toast.
            val json = JSONObject(response)
            if (json.get("responseMessage") != null && json.get("responseMessage")
                    .toString() == "Allocated Success"
            ) {
                if (json.get("responseMessage").toString() == "Allocated Success") {
                    Toasty.success(
                        requireActivity(),
                        "Allocated Success",
                        Toasty.LENGTH_LONG,
                        true
                    ).show()
                    // A position of -1 is skipped. Every successful reply starts its own reload,
                    // so allocating four claims triggers four reloads. The count reset and hidden
                    // button match the reload, which drops all ticks.
                    if (position!! >= 0) myClaimsArrayList[position!!].allocated = true
                    adapter.notifyDataSetChanged()
                    mGetClaimsListFromServer()
                    selectedTaskCount = 0
                    requireView().findViewById<MaterialRippleLayout>(R.id.mSubmitAllocateButton).visibility =
                        View.GONE
                } else {
                    Toasty.error(requireActivity(), "Allocate Failed!", Toasty.LENGTH_LONG, true)
                        .show()
                }
            } else {
                Toasty.error(requireActivity(), "Allocate Failed!", Toasty.LENGTH_LONG, true)
                    .show()
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds view, with no flags.
     */
    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each custom state here uses a 150 by 150 image and a button wired to clickListenerError.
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
                        .buttonClickListener(clickListenerError)
                )
        }
    }

    /**
     * This is the starting state and the result of a claims reply whose data is null.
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
                        .buttonClickListener(clickListenerError)
                )
        }
    }

    /**
     * Failure state with a Try Again button wired to clickListenerError.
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
                        .buttonClickListener(clickListenerError)
                )
        }
    }

    /**
     * Shown by the submit button when ConnectionDetector reports no connection.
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

}
