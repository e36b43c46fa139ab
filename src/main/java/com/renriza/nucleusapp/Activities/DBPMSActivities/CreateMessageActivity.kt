/*
 * Builds a form screen that collects a process, message category, message text, date range and
 * either a queue or an associate as the target, then posts the message to the DBPMS server. Every
 * server call goes through NetworkHelper.callDBPMS with this activity as the callback, and
 * onNetworkResponse routes each reply by its tag string to the matching spinner setup or to the
 * submit result. The process, category and associate lists are requested as soon as the screen
 * opens. Work types are requested only after a real process is picked, and queue types only after
 * a real work type is picked. Each spinner starts with a placeholder entry whose ID is "00", and
 * submit validation rejects that ID.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMBProcessAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMessageCategoryAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerMessageUserRoleAdapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerQueueTypedapter
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.SpinnerWorkTypedapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.MessageCategory
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType
import com.renriza.nucleusapp.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess
import com.renriza.nucleusapp.Model.DBPMSMoldels.TaskAllocation.SpinnerUserRole
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import es.dmoral.toasty.Toasty
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own network callback, so all replies from the requests below, in any order, arrive
 * at the single onNetworkResponse method.
 */
class CreateMessageActivity : AppCompatActivity(), OnNetworkResponse {

    /**
     * Set in getUserSavedPreferenceData. Every request builder dereferences it with !!, so none of
     * them may run before that method.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Raw list parsed from the server reply. Its items are copied into the matching adapter list
     * and then it is emptied, so after setup it holds nothing.
     */
    private var mySpinnerProcessArrayList: ArrayList<SpinnerProcess>? = null
    /**
     * Backing list of the process spinner adapter: position 0 is the "00" placeholder and
     * positions 1..n are the server items in reply order.
     */
    private var myProcessArrayList = ArrayList<SpinnerProcess>()
    /**
     * Stays null until the spinner reports a selection and is "00" while the placeholder is shown.
     * The submit handler treats both as "not selected".
     */
    private var selectedProcessID: String? = null
    private var mySpinnerMessageCategoryArrayList: ArrayList<MessageCategory>? = null
    private var myCategorArrayList = ArrayList<MessageCategory>()
    private var selectedMessageCategorID: String? = null
    /**
     * Holds the exact label text of the checked radio button, either "Queue Specific" or
     * "Associate Specific". It stays null until the user picks one.
     */
    private var selectedOption: String? = null

    private var mySpinnerUserRoleArrayList: ArrayList<SpinnerUserRole>? = null
    private var myUserRoleArrayList = ArrayList<SpinnerUserRole>()
    private var selectedAssociateID: String? = null

    private var mySpinnerWorkTypeArrayList: ArrayList<WorkType>? = null
    private var myWorkTypeArrayList = ArrayList<WorkType>()
    private var selectedWorkTypeID: String? = null

    private var mySpinnerQueueTypeArrayList: ArrayList<QueueType>? = null
    private var myQueueTypeArrayList = ArrayList<QueueType>()
    private var selectedQueueTypeID: String? = null

    /**
     * Filled only in submitDataToServer as "1" or "0" from the acknowledgement radio button. The
     * display flag below is filled the same way.
     */
    private var isAcknowledge: String? = null
    private var isDisplay: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_message)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Clears the fullscreen window flag so the toolbar and status bar are shown, but only on
        // KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Runs all setup once per activity creation. The three list requests start here, so their
        // replies can arrive in any order.
        InitComponents()
    }

    private fun InitComponents() {
        // Must run first: the request methods called next use the preferences and the network
        // helper with !!, and would throw if this step were moved after them.
        getUserSavedPreferenceData()
        mGetSpinnerProcessListFromServer()
        mGetSpinnerCategoryListFromServer()
        mGetSpinnerAssociateListFromServer()
        showRadioGroupLayout()
        showEditTextFunctionality()
        datePickerFunctionality()
        submitButtonFunctionality()
    }

    ///////////////////Get UserSaved Data from Preferences////////////////////////////////
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    ////////////////Get Spinner Process List From Server Responses Here//////////////////////////
    private fun mGetSpinnerProcessListFromServer() {
        // Adds the auth header only when a token is saved. A token_type of "Bearer" with
        // access_token "xyz" gives the value "Bearer xyz". With no token, the request goes out
        // with no headers.
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        // The body carries the user and client identifiers from preferences. The reply comes back
        // to onNetworkResponse under the tag "GetDBPMSMSGProcessList".
        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_SPINNER_PROCESS_DATA,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSMSGProcessList",
            this
        )
    }
    /////////////////////////////Spinner Process Adapter Function Starts Here///////////////////////////
    private fun initSpinnerProcessFunctionality() {

        // Inserts the placeholder at position 0 so that the spinner shows a prompt first. Its ID
        // "00" is the value that validation and the listener test for.
        val spinnerProcess = SpinnerProcess()
        spinnerProcess.processID = "00"
        spinnerProcess.processName = "Select Process"
        myProcessArrayList.add(spinnerProcess)

        // Appends the server items after the placeholder. For example, 3 processes from the server
        // make a 4-entry adapter list, and picking position 2 selects the second server process.
        for (i in 0 until mySpinnerProcessArrayList!!.size) {
            myProcessArrayList.add(mySpinnerProcessArrayList!![i])
        }
        // Empties the raw list once it is copied, so the adapter list is the only copy that holds
        // the items.
        mySpinnerProcessArrayList!!.clear()

        val mySpinnerProcessAdapter = SpinnerMBProcessAdapter(this@CreateMessageActivity, myProcessArrayList)
        findViewById<Spinner>(R.id.dbpmsMBSpinnerProcess).adapter = mySpinnerProcessAdapter
        // The selection handler records the ID for whatever position is chosen, including the
        // placeholder, so picking the prompt again resets selectedProcessID to "00".
        findViewById<Spinner>(R.id.dbpmsMBSpinnerProcess).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedProcessID = myProcessArrayList[position].processID!!
                // Only a real process starts the work type request, because that request sends
                // selectedProcessID. Each new process choice fetches a fresh work type list.
                if (myProcessArrayList[position].processID!! != "00") {
                    mGetSpinnerWorkTypeListFromServer()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }
    ////////////////Get Spinner Category List From Server Responses Here//////////////////////////
    private fun mGetSpinnerCategoryListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }
        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_CATEGORY_LIST,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSMSGCategoryList",
            this
        )
    }
    /////////////////////////////Spinner Category Adapter Function Starts Here///////////////////////////
    private fun initSpinnerCategoryFunctionality() {

        // Uses the same placeholder scheme as the process spinner. Here the ID field is messageID,
        // and submit checks it as selectedMessageCategorID.
        val spinnerMessageCategory = MessageCategory()
        spinnerMessageCategory.messageID = "00"
        spinnerMessageCategory.messageCategoryName = "Select Category"
        myCategorArrayList.add(spinnerMessageCategory)

        for (i in 0 until mySpinnerMessageCategoryArrayList!!.size) {
            myCategorArrayList.add(mySpinnerMessageCategoryArrayList!![i])
        }
        mySpinnerMessageCategoryArrayList!!.clear()

        val adapter = SpinnerMessageCategoryAdapter(this@CreateMessageActivity, myCategorArrayList)
        findViewById<Spinner>(R.id.dbpmsMBSpinnerCategory).adapter = adapter
        // Only records the chosen category ID, since no further list depends on the category.
        findViewById<Spinner>(R.id.dbpmsMBSpinnerCategory).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedMessageCategorID = myCategorArrayList[position].messageID!!
                if (myCategorArrayList[position].messageID!! != "00") {
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }


    //////////////////Radio Button Selected Show Layout Functionality Here//////////////////////////////
    private fun showRadioGroupLayout() {
        // Switches between the queue section and the associate section so that only one is
        // visible. The checked label is also stored for validation and for building the request.
        findViewById<RadioGroup>(R.id.dbpmsSelectedRadioButton).setOnCheckedChangeListener { group, i ->
            val radioButton = findViewById<View>(i) as RadioButton
            // Matches the button's visible text against literal strings, so a change to the radio
            // button labels in the layout would stop both branches from running.
            if (radioButton.text == "Queue Specific") {
                findViewById<LinearLayout>(R.id.showQueueLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.showAssociateLayout).visibility = View.GONE
                selectedOption = "Queue Specific"
            }
            if (radioButton.text == "Associate Specific") {
                findViewById<LinearLayout>(R.id.showAssociateLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.showQueueLayout).visibility = View.GONE
                selectedOption = "Associate Specific"
            }
        }
    }

    ////////////////Get Spinner Associate List From Server Responses Here//////////////////////////
    private fun mGetSpinnerAssociateListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This reply is tagged "GetDBPMSTAAssociateList" and fills the associate spinner, which is
        // shown only in the "Associate Specific" mode.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.GET_DBPMS_ASSOCIATE_LIST_DATA,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSTAAssociateList",
            this
        )
    }
    /////////////////////////////Spinner UserRole Adapter Function Starts Here///////////////////////////
    private fun initSpinnerUserRoleFunctionality() {

        // Placeholder for the associate spinner. Its "00" is stored in empID, and submit checks it
        // as selectedAssociateID.
        val spinnerUserRole = SpinnerUserRole()
        spinnerUserRole.empID = "00"
        spinnerUserRole.userName = "Select Associate"
        myUserRoleArrayList.add(spinnerUserRole)

        for (i in 0 until mySpinnerUserRoleArrayList!!.size) {
            myUserRoleArrayList.add(mySpinnerUserRoleArrayList!![i])
        }
        mySpinnerUserRoleArrayList!!.clear()

        val mySpinnerProcessAdapter = SpinnerMessageUserRoleAdapter(this@CreateMessageActivity, myUserRoleArrayList)
        findViewById<Spinner>(R.id.dbpmsMBUserRoleSpinner).adapter = mySpinnerProcessAdapter
        findViewById<Spinner>(R.id.dbpmsMBUserRoleSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedAssociateID = myUserRoleArrayList[position].empID!!
                if (myUserRoleArrayList[position].empID!! != "00") {
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    ////////////////Get Spinner WorkType List From Server Responses Here//////////////////////////
    private fun mGetSpinnerWorkTypeListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // selectedProcessID is not null here, because this method is only called from the
            // process listener after a non-"00" ID has been stored.
            request.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSTAWorkTypeList",
            this
        )
    }
    /////////////////////////////Spinner WorkType Adapter Function Starts Here///////////////////////////
    private fun initSpinnerWorkTypeFunctionality() {

        val spinnerWorkType = WorkType()
        spinnerWorkType.workTypeID = "00"
        spinnerWorkType.workTypeName = "Select Work type"
        myWorkTypeArrayList.add(spinnerWorkType)

        for (i in 0 until mySpinnerWorkTypeArrayList!!.size) {
            myWorkTypeArrayList.add(mySpinnerWorkTypeArrayList!![i])
        }
        mySpinnerWorkTypeArrayList!!.clear()

        val mySpinnerProcessAdapter = SpinnerWorkTypedapter(this@CreateMessageActivity, myWorkTypeArrayList)
        findViewById<Spinner>(R.id.dbpmsMBWorkTypeSpinner).adapter = mySpinnerProcessAdapter
        // Each selection stores the work type ID. A real work type triggers the queue request,
        // which needs both this ID and the process ID.
        findViewById<Spinner>(R.id.dbpmsMBWorkTypeSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedWorkTypeID = myWorkTypeArrayList[position].workTypeID!!
                // Picking a different work type requests a new queue list. The queue adapter list
                // is rebuilt from scratch in initSpinnerQueueTypeFunctionality.
                if (myWorkTypeArrayList[position].workTypeID!! != "00") {
                    mGetSpinnerQueueTypeListFromServer()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }
    ////////////////Get Spinner QueueType List From Server Responses Here//////////////////////////
    private fun mGetSpinnerQueueTypeListFromServer() {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            request.addProperty(Constants.DBPMS_MB_PROCESSID, selectedProcessID!!)
            // Sends the chosen work type ID as the parent ID, so the queue types returned belong
            // to that work type under the selected process.
            request.addProperty(Constants.DBPMS_MB_PARENTID, selectedWorkTypeID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSMSGQueueTypeList",
            this
        )
    }
    /////////////////////////////Spinner QueueType Adapter Function Starts Here///////////////////////////
    private fun initSpinnerQueueTypeFunctionality() {

        // Clears the old queue entries before adding the placeholder. Without this, each new work
        // type choice would add its queue list to the previous one.
        myQueueTypeArrayList?.clear()

        val spinnerQueueType = QueueType()
        spinnerQueueType.queueID = "00"
        spinnerQueueType.queueName = "Select Queue type"
        myQueueTypeArrayList.add(spinnerQueueType)

        for (i in 0 until mySpinnerQueueTypeArrayList!!.size) {
            myQueueTypeArrayList.add(mySpinnerQueueTypeArrayList!![i])
        }
        mySpinnerQueueTypeArrayList!!.clear()

        val mySpinnerProcessAdapter = SpinnerQueueTypedapter(this@CreateMessageActivity, myQueueTypeArrayList)
        findViewById<Spinner>(R.id.dbpmsQueueTypeSpinner).adapter = mySpinnerProcessAdapter
        findViewById<Spinner>(R.id.dbpmsQueueTypeSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedQueueTypeID = myQueueTypeArrayList[position].queueID!!
                if (myQueueTypeArrayList[position].queueID!! != "00") {
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /////////////////////////Date Picker Functionality Coding Here/////////////////////////////
    private fun datePickerFunctionality() {
        // Fills both date fields with the current date from CommonHelper before any picker is
        // opened, so submit always has two dates to send.
        setCurrentDate()
        findViewById<TextView>(R.id.dbpms_MBFromDate).setOnClickListener{openFromDatePicker()}
        findViewById<TextView>(R.id.dbpms_MBToDate).setOnClickListener{openToDatePicker()}
    }

    private fun setCurrentDate() {
        //assign current date to textview
        findViewById<TextView>(R.id.dbpms_MBFromDate).text = CommonHelper.getCurrentDate()
        findViewById<TextView>(R.id.dbpms_MBToDate).text = CommonHelper.getCurrentDate()
    }

    private fun openFromDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The picker opens on today's date. The month is zero-based, so 1 is added: selectedMonth
        // 0 and selectedDay 7 give "1/7/" followed by the year, in month/day/year order.
        val datePickerDialog = DatePickerDialog(this@CreateMessageActivity, DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = (selectedMonth + 1).toString() + "/" + selectedDay +
                    "/" + selectedYear
            findViewById<TextView>(R.id.dbpms_MBFromDate).text = selectedDate
        }, year, month, day)
        val date = System.currentTimeMillis()
        // Sets the upper limit to the current moment, so the start date cannot be later than
        // today.
        datePickerDialog.datePicker.maxDate = date
        datePickerDialog.show()
    }

    private fun openToDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Same conversion as the start picker: the month is raised by one and the parts are joined
        // with slashes as month/day/year.
        val datePickerDialog = DatePickerDialog(this@CreateMessageActivity, DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = (selectedMonth + 1).toString() + "/" + selectedDay +
                    "/" + selectedYear
            findViewById<TextView>(R.id.dbpms_MBToDate).text = selectedDate
        }, year, month, day)
        val date = System.currentTimeMillis()
        // The earliest selectable day is today, so the expiry can be today or any later day.
        datePickerDialog.datePicker.minDate = date
        datePickerDialog.show()
    }

    /////////////////////////////Submit Button Functionality Coding Starts Here//////////////////////////
    private fun submitButtonFunctionality() {

        // Checks the fields in a fixed order and shows an error toast for the first failure only.
        // The checks are process, category, message type, then message text, then the checks for
        // the chosen mode.
        findViewById<Button>(R.id.dbpmsMBSubmitButton).setOnClickListener{
            // Both null and the "00" placeholder mean nothing is selected, so the check catches
            // the case where the spinner was never touched as well as the case where the prompt is
            // still showing.
            if (selectedProcessID == null || selectedProcessID == "00"){
                Toasty.error(this, "Please select Process", Toast.LENGTH_LONG, true).show()
            }else if (selectedMessageCategorID == null || selectedMessageCategorID == "00"){
                Toasty.error(this, "Please select Message Category", Toast.LENGTH_LONG, true).show()
            }else if (selectedOption == null){
                Toasty.error(this, "Please select Message Type", Toast.LENGTH_LONG, true).show()
            }else if (findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.isEmpty()){
                Toasty.error(this, "Please enter your message", Toast.LENGTH_LONG, true).show()
            }else if(selectedOption == "Queue Specific"){
                if (selectedWorkTypeID == null || selectedWorkTypeID == "00"){
                    Toasty.error(this, "Please select Work Type", Toast.LENGTH_LONG, true).show()
                }else if (selectedQueueTypeID == null || selectedQueueTypeID == "00"){
                    Toasty.error(this, "Please select Queue Type", Toast.LENGTH_LONG, true).show()
                }else {
                    submitDataToServer()
                }
            }else if (selectedOption == "Associate Specific"){
                if (selectedAssociateID == null || selectedAssociateID == "00"){
                    Toasty.error(this, "Please select Associate", Toast.LENGTH_LONG, true).show()
                }else{
                    submitDataToServer()
                }
            }
        }
        // Resets only the message text. Spinner selections, dates and radio choices keep their
        // current values.
        findViewById<Button>(R.id.dbpmsMBclearButton).setOnClickListener{
            findViewById<EditText>(R.id.dbpms_MbDetailsMessage).setText(Editable.Factory.getInstance().newEditable(""))
        }
    }
    /////////////////////////Submit Data to Server Start Here///////////////////////////
    private fun submitDataToServer() {

        // Each check box state is turned into the string "1" or "0" for the request, reading
        // whatever the buttons show at submit time.
        isAcknowledge = if (findViewById<RadioButton>(R.id.rbAcknowledgement).isChecked){"1"} else {"0"}
        isDisplay = if (findViewById<RadioButton>(R.id.rbDisplayMessageInInbox).isChecked){"1"} else {"0"}

        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken.access_token
        }

        val request = JsonObject()
        try {
            request.addProperty(Constants.DBPMS_PASSWORD, "")
            request.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            request.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // selectedMessageCategorID is not null here, because the submit handler already
            // rejected null and "00" before calling this method.
            request.addProperty(Constants.DBPMS_MB_MSGCATID, selectedMessageCategorID!!)
            request.addProperty(Constants.DBPMS_MB_MESSAGE, findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.toString())
            // The creator field is sent as the fixed value "1" and not taken from the user
            // preferences.
            request.addProperty(Constants.DBPMS_MB_CREATEDBY, "1")
            request.addProperty(Constants.DBPMS_MB_ACKN, isAcknowledge)
            request.addProperty(Constants.DBPMS_MB_DISPLAY, isDisplay)
            // The end date text is sent exactly as shown, which is either CommonHelper's
            // current-date format or the month/day/year string built by the picker.
            request.addProperty(Constants.DBPMS_MB_EXPDATE, findViewById<TextView>(R.id.dbpms_MBToDate).text.toString())
            // Associate mode sends the chosen associate's empID. Queue mode sends the fixed value
            // "1" in this field.
            request.addProperty(Constants.DBPMS_MB_EMP, if (selectedOption == "Associate Specific") selectedAssociateID else "1")
            request.addProperty(Constants.DBPMS_MB_ACTDATE, findViewById<TextView>(R.id.dbpms_MBFromDate).text.toString())
            request.addProperty(Constants.DBPMS_MB_ISEMPUPDATE, "")
            // The queue ID is sent in both modes, holding whatever was last stored. In associate
            // mode that may be null, "00", or a queue picked before the mode was switched.
            request.addProperty(Constants.DBPMS_MB_QUEUEID, selectedQueueTypeID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The result comes back under the tag "GetDBPMSMSGSubmitData". The user can press submit
        // again before it arrives, which sends another request.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MB_INSERT_MESSAGE,
            headers,
            request,
            Priority.HIGH,
            "GetDBPMSMSGSubmitData",
            this
        )
    }


    /////////////////Network Response Here////////////////////////////////
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 is handled. Any other code, or an unknown tag, falls through every
        // branch and changes nothing on screen.
        if (responseCode == 0 && tag.equals("GetDBPMSMSGProcessList")) {
            val jsonObject = JSONObject(response)
            // The second test catches a JSON null "data" value, which prints as "null". In that
            // case the spinner is not built and keeps its previous adapter.
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {

                val gson = Gson()
                mySpinnerProcessArrayList?.clear()
                myProcessArrayList.clear()
                // Gson needs the TypeToken to keep the element type of the generic ArrayList, so
                // each array item becomes a SpinnerProcess. The adapter list is cleared first, so
                // a repeated reply replaces the entries instead of adding to them.
                mySpinnerProcessArrayList = gson.fromJson<ArrayList<SpinnerProcess>>(jsonObject["data"].toString(), object : TypeToken<ArrayList<SpinnerProcess>>(){}.type) as ArrayList<SpinnerProcess>
                initSpinnerProcessFunctionality()
            }
        }else if (responseCode == 0 && tag.equals("GetDBPMSMSGCategoryList")) {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {

                val gson = Gson()
                mySpinnerMessageCategoryArrayList?.clear()
                myCategorArrayList.clear()
                mySpinnerMessageCategoryArrayList = gson.fromJson<ArrayList<MessageCategory>>(jsonObject["data"].toString(), object : TypeToken<ArrayList<MessageCategory>>(){}.type) as ArrayList<MessageCategory>
                initSpinnerCategoryFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSTAWorkTypeList")) {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {

                val gson = Gson()
                mySpinnerWorkTypeArrayList?.clear()
                myWorkTypeArrayList.clear()
                // The work type adapter list was cleared two lines above, so choosing another
                // process rebuilds the work type spinner with only the new items.
                mySpinnerWorkTypeArrayList = gson.fromJson<ArrayList<WorkType>>(jsonObject["data"].toString(), object : TypeToken<ArrayList<WorkType>>(){}.type) as ArrayList<WorkType>
                initSpinnerWorkTypeFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSTAAssociateList")) {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerUserRoleArrayList?.clear()
                myUserRoleArrayList.clear()
                mySpinnerUserRoleArrayList = gson.fromJson<ArrayList<SpinnerUserRole>>(jsonObject["data"].toString(), object : TypeToken<ArrayList<SpinnerUserRole>>(){}.type) as ArrayList<SpinnerUserRole>
                initSpinnerUserRoleFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSMSGQueueTypeList")) {
            val jsonObject = JSONObject(response)
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {
                val gson = Gson()
                mySpinnerQueueTypeArrayList?.clear()
                // Unlike the other branches, this one leaves the queue adapter list to be cleared
                // inside initSpinnerQueueTypeFunctionality.
                mySpinnerQueueTypeArrayList = gson.fromJson<ArrayList<QueueType>>(jsonObject["data"].toString(), object : TypeToken<ArrayList<QueueType>>(){}.type) as ArrayList<QueueType>
                initSpinnerQueueTypeFunctionality()
            }
        } else if (responseCode == 0 && tag.equals("GetDBPMSMSGSubmitData")) {
            val jsonObject = JSONObject(response)
            // A non-null "data" value is shown as a toast and the screen stays open. Only a null
            // or missing-as-"null" value shows the fixed success text and closes the activity.
            if (jsonObject.get("data") != null && jsonObject["data"].toString() != "null") {
                Toasty.success(this, jsonObject["data"].toString(), Toast.LENGTH_SHORT, true).show()
            }else{
                Toasty.success(this, "Created Message Successfully!", Toast.LENGTH_SHORT, true).show()
                finish()
            }
        }
    }

    /**
     * The toolbar's up arrow closes this screen. The call still passes to the superclass and
     * returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this@CreateMessageActivity.finish()
        }
        return super.onOptionsItemSelected(item)
    }
    /////////////////////////////Validation Edittext SET Functionality//////////////////////////
    private fun showEditTextFunctionality() {

    }
}
