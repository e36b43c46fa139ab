/*
 * Lets a user filter approve/reject entries by process, associate, down time type and a date
 * range, then lists the results. On setup, both date fields get the current date, and the process
 * and associate lists are requested. Each list reply fills a spinner with a "00" placeholder at
 * index 0. Picking a real associate requests the down time types, which fill the third spinner.
 * Every request passes this fragment as the callback, and onNetworkResponse routes each reply by
 * its tag string, reading the "data" field with Gson and the TypeToken classes. Submit checks the
 * selections and dates, then posts the filters; tapping a result row opens a details activity for
 * that row.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.nucleusapp.Activities.DBPMSActivities.ApproveRejectDetailsActivity
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.ApproveRejectAdapters.SpinnerDownTimeAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSTaskApproveListAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.TaskAllocationAdapters.SpinnerUserRoleAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerForApproveList
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveReject
import com.renriza.nucleusapp.Model.DBPMSMoldels.ApproveRejectModels.DownTimeType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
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

import kotlinx.android.synthetic.main.fragment_approve_or_reject.*

import org.json.JSONException
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ApproveRejectFragment : Fragment(), OnClickListenerForApproveList, OnNetworkResponse {

    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    private var clickListenerError: View.OnClickListener? = null
    private var adapter: DBPMSTaskApproveListAdapter? = null
    /**
     * Rows from the last list reply. The row click handler indexes it by adapter position, so it
     * must stay the same list the adapter was built from.
     */
    private var myAuditInfoArrayList: List<ApproveReject>? = null

    /**
     * Raw server entries from the latest process reply. They are copied into myProcessArrayList
     * and then cleared.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * List the process spinner adapter shows. Index 0 is the "00" placeholder and index i holds
     * server entry i-1, so spinner positions index it directly.
     */
    private val myProcessArrayList: ArrayList<SpinnerProcess> = ArrayList()
    /**
     * Holds "00" while the placeholder is selected, which submit rejects.
     */
    private var selectedProcessID: String? = null

    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    private val myUserRoleArrayList: ArrayList<SpinnerUserRole> = ArrayList()
    private var selectedAssociateID: String? = null

    private var mySpinnerDownTimeTypeArrayList: ArrayList<DownTimeType>? = null
    private val myDownTimeTypeArrayList: ArrayList<DownTimeType> = ArrayList()
    private var selectedDownTimeTypeID: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_approve_or_reject, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so the synthetic view references used by initComponents resolve to
     * the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * The preferences and network helpers are created first because every request method reads
     * them. The process and associate requests are fired back to back, and their replies may
     * arrive in either order.
     */
    private fun initComponents() {
        getUserSavedPreferenceData()
        datePickerFunctionality()
        mGetSpinnerProcessListFromServer()
        mGetSpinnerAssociateListFromServer()
        // Posts a scroll to the top that runs 600 ms later on the view's message queue.
        nestedScrollView.postDelayed({
            nestedScrollView.fullScroll(View.FOCUS_UP)
        }, 600)
        submitButtonFunctionality()
        // Assigned before showNoDataFoundMessage runs, because each state screen captures this
        // listener for its button, which then re-runs the submit handler.
        clickListenerError = View.OnClickListener { submitButtonApprvRjct.performClick() }
        // Before any submit, the screen starts on the NO DATA state, whose Refresh button triggers
        // submit.
        showNoDataFoundMessage()
    }

    private fun getUserSavedPreferenceData() {
        // Each call here uses activity!!, so it throws if the fragment is not attached.
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun datePickerFunctionality() {
        // Both fields start at today's date as formatted by CommonHelper. Submit later parses them
        // with MM/dd/yyyy.
        setCurrentDate()
        dbpms_TApprvRjctFromDate!!.setOnClickListener { openFromDatePicker() }
        dbpms_ApprvRjctToDate!!.setOnClickListener { openToDatePicker() }
    }

    private fun setCurrentDate() {
        dbpms_TApprvRjctFromDate!!.text = CommonHelper.getCurrentDate()
        dbpms_ApprvRjctToDate!!.text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DatePicker months are zero-based, hence the +1. For example, month 0 and day 9 write
        // "1/9/" followed by the year. The dialog always opens at today, not at the date in the
        // field.
        val dialog =
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> dbpms_TApprvRjctFromDate!!.text = "${monthOfYear + 1}/$dayOfMonth/$year" }, year, month, day)
        // Days after now cannot be picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog =
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> dbpms_ApprvRjctToDate!!.text = "${monthOfYear + 1}/$dayOfMonth/$year" }, year, month, day)
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /*DBPMS Spinner Process*/
    private fun mGetSpinnerProcessListFromServer() {
        val heashMap = HashMap<String, String>()
        // The OAUTH header is token_type, a space, then access_token. It is left out when no token
        // is stored.
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            heashMap[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val mRequestJson = JsonObject()
        try {
            mRequestJson.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            mRequestJson.addProperty(Constants.DBPMS_PASSWORD, "")
            mRequestJson.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSARProcessList" is how onNetworkResponse recognises this reply and sends
        // it to initSpinnerProcessFunctionality.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA, heashMap, mRequestJson, Priority.HIGH, "GetDBPMSARProcessList", this)
    }

    /*Function to handle spinner Process entry values*/
    private fun initSpinnerProcessFunctionality() {
        // The placeholder ID "00" is the value the submit handler treats as "nothing chosen".
        val obj_list_filter = SpinnerProcess()
        obj_list_filter.processID = "00"
        obj_list_filter.processName = "Select Process"
        myProcessArrayList.add(obj_list_filter)
        for (i in mySpinnerProcessArrayList!!.indices) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        // The server list is emptied once copied, so only myProcessArrayList holds these entries.
        mySpinnerProcessArrayList!!.clear()

        val adapter = SpinnerProcessAdapter(activity!!, myProcessArrayList)
        dbpmsApprvRjctSpinnerProcess!!.adapter = adapter
        // True only when the server sent at least one entry; index 1 is the first server entry.
        if (myProcessArrayList.size > 1) {
            dbpmsApprvRjctSpinnerProcess!!.setSelection(1) //select by default
        }
        dbpmsApprvRjctSpinnerProcess!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                // !! throws if a server entry arrives without a processID.
                selectedProcessID = myProcessArrayList[position].processID!!
                if (myProcessArrayList[position].processID == "00") {
                } else {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /*DBPMS Spinner Associate*/
    private fun mGetSpinnerAssociateListFromServer() {
        val heashMap = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            heashMap[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val mRequestJson = JsonObject()
        try {
            mRequestJson.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            mRequestJson.addProperty(Constants.DBPMS_PASSWORD, "")
            mRequestJson.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA, heashMap, mRequestJson, Priority.HIGH, "GetDBPMSARAssociateList", this)
    }

    /*Function to handle spinner Userrole entry values*/
    private fun initSpinnerUserRoleFunctionality() {
        val obj_list_filter = SpinnerUserRole()
        obj_list_filter.empID = "00"
        obj_list_filter.userName = "Select Associate"
        myUserRoleArrayList.add(obj_list_filter)
        for (i in mySpinnerUserRoleArrayList!!.indices) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()

        val adapter = SpinnerUserRoleAdapter(activity!!, myUserRoleArrayList)
        dbpmsApprvRjctSpinnerUserRole!!.adapter = adapter
        // Preselecting position 1 makes the first associate the default. Once the spinner reports
        // that selection, the down time type request fires.
        if (myUserRoleArrayList.size > 1) {
            dbpmsApprvRjctSpinnerUserRole!!.setSelection(1) //select by default
        }
        dbpmsApprvRjctSpinnerUserRole!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                // Every associate ID is stored, including "00", so submit can reject the
                // placeholder.
                selectedAssociateID = myUserRoleArrayList[position].empID!!
                if (myUserRoleArrayList[position].empID == "00") {
                } else {
                    // Each change to a real associate re-requests the down time types, and each
                    // reply rebuilds the type spinner.
                    mGetSpinnerDownTimeTypeListFromServer()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /*DBPMS Spinner Down Time Type*/
    private fun mGetSpinnerDownTimeTypeListFromServer() {
        val heashMap = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            heashMap[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val mRequestJson = JsonObject()
        try {
            mRequestJson.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            mRequestJson.addProperty(Constants.DBPMS_PASSWORD, "")
            mRequestJson.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSARDownTimeList" routes this reply to
        // initSpinnerDownTimeTypeFunctionality.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_AR_DOWNTIMETYPE, heashMap, mRequestJson, Priority.HIGH, "GetDBPMSARDownTimeList", this)
    }

    /*Function to handle spinner Down Time Type entry values*/
    private fun initSpinnerDownTimeTypeFunctionality() {
        // The placeholder ID "00" makes submit show "Please select type" until a real type is
        // chosen.
        val obj_list_filter = DownTimeType()
        obj_list_filter.dtid = "00"
        obj_list_filter.downtimereason = "Select type"
        myDownTimeTypeArrayList.add(obj_list_filter)
        for (i in mySpinnerDownTimeTypeArrayList!!.indices) {
            myDownTimeTypeArrayList.add(mySpinnerDownTimeTypeArrayList!![i])
        }
        mySpinnerDownTimeTypeArrayList!!.clear()

        val adapter = SpinnerDownTimeAdapter(activity!!, myDownTimeTypeArrayList)
        dbpmsApprvRjctSpinnerType!!.adapter = adapter
        // As with the other spinners, position 1 is the first server entry and is preselected only
        // when one exists.
        if (myDownTimeTypeArrayList.size > 1) {
            dbpmsApprvRjctSpinnerType!!.setSelection(1) //select by default
        }
        dbpmsApprvRjctSpinnerType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                selectedDownTimeTypeID = myDownTimeTypeArrayList[position].dtid!!
                if (myDownTimeTypeArrayList[position].dtid == "00") {
                } else {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    /*Bind Data to Recycler view via Model*/
    private fun bindAuditInfoRecyclerView() {
        // This fragment is passed as the click listener, so row taps come back to
        // OnClickCompletedForApproveList with a position into myAuditInfoArrayList.
        adapter = DBPMSTaskApproveListAdapter(this, myAuditInfoArrayList!!)
        dbpmsApproveRejectRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        dbpmsApproveRejectRecyclerView!!.adapter = adapter
        dbpmsApproveRejectRecyclerView!!.setHasFixedSize(true)
        // Same delayed scroll to top as in setup, so the filter area is in view after the list is
        // bound.
        nestedScrollView.postDelayed({
            nestedScrollView.fullScroll(View.FOCUS_UP)
        }, 600)
    }

    /*Button Click Events Handler*/
    private fun submitButtonFunctionality() {
        submitButtonApprvRjct.setOnClickListener {
            // Validate the selections and dates before requesting the list
            if (selectedProcessID == "00") {
                Toasty.error(activity!!, "Please select process", Toast.LENGTH_LONG, true).show()
            } else if (selectedAssociateID == "00") {
                Toasty.error(activity!!, "Please select associate", Toast.LENGTH_LONG, true).show()
            } else if (selectedDownTimeTypeID == "00") {
                Toasty.error(activity!!, "Please select type", Toast.LENGTH_LONG, true).show()
            } else {
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val startDate = dbpms_TApprvRjctFromDate!!.text as String
                // A date field holding today parses to midnight, which is before now, so today
                // passes. If either date is not before now, the click does nothing.
                if (simpleDateFormat.parse(startDate).before(Date())) {
                    val simpleDateFormatOne = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    val endDate = dbpms_ApprvRjctToDate!!.text as String
                    if (simpleDateFormatOne.parse(endDate).before(Date())) {
                        // The request is only sent when connected. Otherwise the NO INTERNET state
                        // is shown, and its button retries submit.
                        if (cd!!.isConnectedToInternet) {
                            mGetListFromServer()
                        } else {
                            showNoInternetConnection()
                        }
                    }
                }
            }
        }
    }

    /*Request Web Service*/
    private fun mGetListFromServer() {
        val heashMap = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            heashMap[Constants.OAUTH] =
                userSavedPreferences!!.dbpmsAccessToken.token_type.toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val mRequestJson = JsonObject()
        try {
            mRequestJson.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            mRequestJson.addProperty(Constants.DBPMS_PASSWORD, "")
            mRequestJson.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // Sends the three selected IDs and both date fields exactly as shown, in the same M/d
            // or MM/dd form the field holds.
            mRequestJson.addProperty(Constants.DBPMS_EMPID_CPE, selectedAssociateID)
            mRequestJson.addProperty(Constants.DBPMS_AR_PROCESSID, selectedProcessID)
            mRequestJson.addProperty(Constants.DBPMS_DOWNTIME, selectedDownTimeTypeID)
            mRequestJson.addProperty(Constants.DBPMS_AR_FROMDATE, dbpms_TApprvRjctFromDate.text.toString())
            mRequestJson.addProperty(Constants.DBPMS_AR_TODATE, dbpms_ApprvRjctToDate.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetDBPMSARBindDownTimeGridList" routes this reply to the list-binding branch.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_AR_LIST, heashMap, mRequestJson, Priority.HIGH, "GetDBPMSARBindDownTimeGridList", this)
    }

    /*Recycler view Item Click Interface Listener*/
    override fun OnClickCompletedForApproveList(position: Int, flag: Boolean) {
        // Pass the selected item to the detail page
        val intent = Intent(activity, ApproveRejectDetailsActivity::class.java)
        // The row is passed by its adapter position. This putExtra call resolves to the Parcelable
        // or Serializable overload, which is what lets the item travel in the Intent.
        intent.putExtra("passApproveDetails", myAuditInfoArrayList!![position])
        startActivity(intent)
    }

    /*Web Service Class Response handler*/
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Replies with responseCode 0 are routed by tag; any other code shows the failed state.
        if (responseCode == 0 && tag == "GetDBPMSARProcessList") {
            // JSONObject throws JSONException if the response body is not a JSON object.
            val jObj = JSONObject(response)
            if (jObj["data"] != null) {
                // A JSON null in "data" prints as the string "null", so this test skips
                // deserialising an absent list.
                if (jObj["data"].toString() != "null") {
                    val gson = Gson()
                    // Both lists are emptied before re-reading, so a repeated reply does not stack
                    // a second placeholder or duplicate entries.
                    if (mySpinnerProcessArrayList != null) {
                        mySpinnerProcessArrayList!!.clear()
                    }
                    if (myProcessArrayList != null) {
                        myProcessArrayList.clear()
                    }
                    val type = SpinnerProcessListType().type
                    mySpinnerProcessArrayList = gson.fromJson(jObj["data"].toString(), type) as ArrayList<SpinnerProcess>
                    initSpinnerProcessFunctionality()
                }
            }
        } else if (responseCode == 0 && tag == "GetDBPMSARDownTimeList") {
            val jObj = JSONObject(response)
            if (jObj["data"] != null) {
                if (jObj["data"].toString() != "null") {
                    val gson = Gson()
                    // Only the display list is cleared here. This stops repeated associate
                    // selections from stacking placeholders, and the server list is replaced by
                    // the next line.
                    myDownTimeTypeArrayList.clear()
                    val type = DownTimeTypeListType().type
                    mySpinnerDownTimeTypeArrayList = gson.fromJson(jObj["data"].toString(), type) as ArrayList<DownTimeType>
                    initSpinnerDownTimeTypeFunctionality()
                }
            }
        } else if (responseCode == 0 && tag == "GetDBPMSTAClaimsList") {
        } else if (responseCode == 0 && tag == "GetDBPMSARAssociateList") {
            val jObj = JSONObject(response)
            if (jObj["data"] != null) {
                if (jObj["data"].toString() != "null") {
                    val gson = Gson()
                    val type = SpinnerUserRoleListType().type
                    mySpinnerUserRoleArrayList = gson.fromJson(jObj["data"].toString(), type) as ArrayList<SpinnerUserRole>
                    initSpinnerUserRoleFunctionality()
                }
            }
        } else if (responseCode == 0 && tag == "GetDBPMSARBindDownTimeGridList") {
            val jObj = JSONObject(response)
            if (jObj["data"] != null) {
                if (jObj["data"].toString() != "null") {
                    // The content is shown before binding, so the stateful layout swaps from any
                    // error or empty screen to the list.
                    stateful.showContent()
                    val gson = Gson()
                    val type = ApproveRejectListType().type
                    myAuditInfoArrayList = gson.fromJson(jObj["data"].toString(), type) as ArrayList<ApproveReject>
                    bindAuditInfoRecyclerView()
                }else{
                    // "data" of JSON null means the filters matched nothing, so the NO DATA screen
                    // is shown.
                    showNoDataFoundMessage()
                }
            }
        } else if (responseCode != 0) {
            showFailedMessage()
        }
    }

    /**
     * Shows a timeout screen whose Try Again button re-runs submit via clickListenerError.
     */
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions()
                .image(R.drawable.ic_timeout, 150, 150)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoDataFoundMessage() {
        // Each state helper checks the stateful view for null before drawing on it.
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions()
                .image(R.drawable.ic_nodata, 150, 150)
                .title("NO DATA")
                .message("There are no claim's available here")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Failed state for any non-zero responseCode. Its button re-runs submit.
     */
    private fun showFailedMessage() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions()
                .image(R.drawable.ic_failed, 150, 150)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
            )
        }
    }

    /**
     * Shown when ConnectionDetector reports no connection at submit time.
     */
    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions()
                .image(R.drawable.icon_nointernet, 150, 150)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
            )
        }
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        @JvmStatic
        fun newInstance(param1: String, param2: String): ApproveRejectFragment {
            val fragment = ApproveRejectFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
