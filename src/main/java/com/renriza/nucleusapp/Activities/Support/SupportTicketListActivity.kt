/*
 * Fetches the user's support tickets with a multipart POST through Ion, parses the "data" array
 * with Gson into mTicketArrayList, narrows it by the stored application or FAQ id, and shows the
 * result in a RecyclerView inside a StatefulLayout that also shows the loading and no-data states.
 * Each tap on the filter icon builds a new dialog with a date range, an application list read from
 * the locally saved drawer menus, and a status list. Submitting the dialog runs CommonHelper's
 * filter over the last fetched list without fetching again. A "refreshticketlist" broadcast starts
 * a new fetch; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.renriza.nucleusapp.Activities.Support

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SpinnerApplicationAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SupportTicketListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerSupport
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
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
 * The activity is its own network-response handler, fed by the Ion callback in
 * mGetSupportTicketList. It is also the click listener that SupportTicketListAdapter receives as
 * its first argument, so ticket taps arrive in OnClickCompleted.
 */
class SupportTicketListActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerSupport {

    /**
     * A new adapter is built for every list shown, fetched or filtered. It is lateinit, so
     * setUpRecyclerView may only run after one has been assigned.
     */
    private lateinit var mManageAlertAdapter: SupportTicketListAdapter
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    /**
     * Null until the first successful parse, and replaced as a whole by each fetch. The filter
     * paths only read it, so it always holds the last fetched, unfiltered tickets.
     */
    var mTicketArrayList: ArrayList<Ticket>? = null
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Rebuilt on each openFilterDialog, so it always refers to the most recently opened dialog.
     */
    private var dialogFilter: AlertDialog? = null
    /**
     * These dialog views are bound only in openFilterDialog, and reading any of them before the
     * first open throws UninitializedPropertyAccessException.
     */
    private lateinit var layout: View
    private lateinit var sdSubmitFilterButton: Button
    private lateinit var sdCancelFilterButton: Button
    private lateinit var dbpmsSRToDate: TextView
    private lateinit var dbpmsSRFromDate : TextView
    private lateinit var sdApplicationSpinner: Spinner;
    private lateinit var sdTicketStatusSpinner: Spinner;
    /**
     * Set by the application spinner. The value "00" belongs to the placeholder row, which the
     * submit handler rejects.
     */
    private var selectedApplicationID: String? = null
    /**
     * Holds the status row's display name, not its id, because the name is what reaches
     * CommonHelper.getFilterTicketListArray.
     */
    private var selectedFilterStatusName : String? = null
    private val myFilterTicketArrayList = ArrayList<TicketPriority>()
    /**
     * Rows for the application spinner: the "00" placeholder first, then the applications parsed
     * from preferences.
     */
    private val myTicketPriorityList = ArrayList<TicketPriority>()
    /**
     * Scratch list that holds the parsed applications only until they are copied into
     * myTicketPriorityList.
     */
    private var myTicketPriorityArrayList = ArrayList<TicketPriority>()
    private var selectedApplicationName: String? = null
    private var isClickedFilterIcon = true
    private val TAG = "SupportTicketListActivity"
    /**
     * The order matters: the toolbar must exist in the inflated layout before setActionBarTitle
     * looks it up, and initializeHere must create cd and userSavedPreferences before
     * initComponents uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_ticket_list)
        setActionBarTitle()
        initializeHere()
        initComponents()
    }

    private fun setActionBarTitle() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The non-null assertions hold because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setTitle("Ticket List")

        // Clears any fullscreen flag so the toolbar and the status bar stay visible on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initializeHere() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)
        // Paired with unregisterReceiver in onDestroy, so the refresh broadcast is only heard
        // while this activity exists.
        registerReceiver(mRefresTicketList, IntentFilter("refreshticketlist"))
    }

    /**
     * When the device is offline nothing is fetched and no state is set. From this screen, only
     * the refresh broadcast fetches again.
     */
    private fun initComponents() {
        if (cd!!.isConnectedToInternet) {
            mGetSupportTicketList()
        }
        findViewById<ImageView>(R.id.supportFilterIcon).setOnClickListener { openFilterDialog() }
    }

    /**
     * Each call inflates a fresh layout and rebinds every dialog field, so listeners and spinner
     * selections from an earlier dialog do not carry over. All views are assigned before the
     * helper calls below, because each helper uses them.
     */
    private fun openFilterDialog() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent because AlertDialog.setView attaches it.
        layout = inflater.inflate(R.layout.dialog_support_ticket_filter, null)
        sdSubmitFilterButton = layout.findViewById<View>(R.id.sdSubmitFilterButton) as Button
        sdCancelFilterButton = layout.findViewById<View>(R.id.sdCancelFilterButton) as Button
        dbpmsSRFromDate = layout.findViewById<View>(R.id.dbpmsSRFromDate) as TextView
        dbpmsSRToDate = layout.findViewById<View>(R.id.dbpmsSRToDate) as TextView
        sdApplicationSpinner = layout.findViewById<View>(R.id.sdApplicationSpinner) as Spinner
        sdTicketStatusSpinner = layout.findViewById<View>(R.id.sdTicketStatusSpinner) as Spinner

        val dialogBuilder = AlertDialog.Builder(this).setView(layout)
        dialogFilter = dialogBuilder.create()
        // These window settings are applied after create() but before mHideShowFilterButton calls
        // show().
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with setCancelable(false), this means neither an outside touch nor back closes
        // the dialog; only the cancel button or a submitted filter does.
        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)

        this.datePickerFunctionality();
        this.mHideShowFilterButton();
        this.mGetSpinnerApplicationList();

        this.initSpinnerTicketPriorityFunctionality();
        this.bindSubmitFunctionality();
    }

    private fun bindSubmitFunctionality() {
        sdSubmitFilterButton.setOnClickListener {
            if (selectedApplicationID != "00") {
                // The dates are passed as the text on screen, either CommonHelper.currentDate or
                // the picker's M/d/yyyy form, and CommonHelper.getFilterTicketListArray parses
                // them.
                val mFilterFmDate = dbpmsSRFromDate.text.toString()
                val mFilterToDate = dbpmsSRToDate.text.toString()
                // While the ticket list is still null an empty list is filtered instead.
                // mTicketArrayList itself is never replaced here,
                // so every later filter runs against the fetched list.
                isClickedFilterIcon = true
                this.mSetupFilterRecyclerView(CommonHelper.getFilterTicketListArray(mFilterFmDate,mFilterToDate,selectedApplicationID, selectedFilterStatusName, mTicketArrayList ?: ArrayList()))
            } else {

                Toasty.error(
                        this@SupportTicketListActivity,
                        "Please select any one application.",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private fun mHideShowFilterButton() {
        // The flag alternates on each call and starts true, so the first open shows the dialog.
        // Only the cancel button and a submitted filter set it back to true.
        if (isClickedFilterIcon) {
            isClickedFilterIcon = false
            dialogFilter!!.show()
        } else {
            isClickedFilterIcon = true
            dialogFilter!!.dismiss()
        }
        // The listener is bound again on each open, because each open inflates a new cancel
        // button.
        sdCancelFilterButton.setOnClickListener {
            isClickedFilterIcon = true
            dialogFilter!!.dismiss()
        }
    }

    private fun datePickerFunctionality() {
        // Both fields start at today's date, so an untouched dialog filters a single-day range.
        setCurrentDate()
        dbpmsSRFromDate.setOnClickListener { openFromDatePicker() }
        dbpmsSRToDate.setOnClickListener { openToDatePicker() }

    }

    private fun setCurrentDate() {
        dbpmsSRFromDate.text = CommonHelper.currentDate
        dbpmsSRToDate.text = CommonHelper.currentDate
    }

    /**
     * The picker opens on today's date, not on the date already shown. Setting maxDate to now
     * keeps future days out of reach.
     */
    private fun openFromDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // The lambda's year parameter shadows the outer one, so the chosen year is the one
        // written. DatePicker months are zero-based, hence the +1, and nothing is zero-padded:
        // month index 2 and day 5 give "3/5/" followed by the year.
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year
            dbpmsSRFromDate.text = date
        }, year, month, day)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Mirrors openFromDatePicker but writes the end of the range. Nothing here compares it with
     * the start date.
     */
    private fun openToDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val date = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year
            dbpmsSRToDate.text = date
        }, year, month, day)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * The status rows are rebuilt on every open. "Select All" sits at position 0, so it is the
     * spinner's initial selection. Only priorityname is read from these rows, so their ids take no
     * part in filtering.
     */
    private fun initSpinnerTicketPriorityFunctionality() {
        myFilterTicketArrayList.clear()

        val ticketSttatusListModel = TicketPriority()
        ticketSttatusListModel.priorityId = "01"
        ticketSttatusListModel.priorityname = "Select All"

        val ticketStatusListModel1 = TicketPriority()
        ticketStatusListModel1.priorityId = "02"
        ticketStatusListModel1.priorityname = "Open"

        val ticketStatusListModel2 = TicketPriority()
        ticketStatusListModel2.priorityId = "03"
        ticketStatusListModel2.priorityname = "Closed"

        val ticketStatusListModel3 = TicketPriority()
        ticketStatusListModel3.priorityId = "04"
        ticketStatusListModel3.priorityname = "Cancelled"

        val ticketStatusListModel4 = TicketPriority()
        ticketStatusListModel4.priorityId = "04"
        ticketStatusListModel4.priorityname = "In Progress"

        myFilterTicketArrayList.add(ticketSttatusListModel)
        myFilterTicketArrayList.add(ticketStatusListModel1)
        myFilterTicketArrayList.add(ticketStatusListModel2)
        myFilterTicketArrayList.add(ticketStatusListModel3)
        myFilterTicketArrayList.add(ticketStatusListModel4)

        val spinnerArrayAdapter = SpinnerApplicationAdapter(this, myFilterTicketArrayList)
        sdTicketStatusSpinner.adapter = spinnerArrayAdapter
        sdTicketStatusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The non-null assertion holds because every row above is given a name.
                selectedFilterStatusName = myFilterTicketArrayList[position].priorityname!!
                selectedFilterStatusName == "00"
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        }
    }

    private fun mGetSpinnerApplicationList() {

        initSpinnerApplicationListFunctionality()
    }

    /**
     * The stored drawer-menu string must be a JSON object with a "data" array. That array is
     * serialized again and handed to CommonHelper.getApplicationArray, whose result is asserted
     * non-null.
     */
    private fun initSpinnerApplicationListFunctionality() {
        myTicketPriorityList.clear()
        val ticketPriorityListModel = TicketPriority()
        ticketPriorityListModel.priorityId = "00"
        ticketPriorityListModel.priorityname = "Select Application"
        myTicketPriorityList.add(ticketPriorityListModel)
        myTicketPriorityArrayList = CommonHelper.getApplicationArray(JSONObject(userSavedPreferences.getDrawerMenusFromLocall()).getJSONArray("data").toString())!!

        for (i in myTicketPriorityArrayList.indices) {
            myTicketPriorityList.add(myTicketPriorityArrayList[i])
        }
        // Clearing the scratch list does not affect the spinner rows, because myTicketPriorityList
        // already holds its own references to the same TicketPriority objects.
        myTicketPriorityArrayList.clear()
        val spinnerArrayAdapter = SpinnerApplicationAdapter(this, myTicketPriorityList)
        sdApplicationSpinner.adapter = spinnerArrayAdapter
        sdApplicationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Updated on every selection, including the "00" placeholder, so choosing the
                // placeholder again blocks a submit that would otherwise pass.
                selectedApplicationID = myTicketPriorityList[position].priorityId!!
                if (myTicketPriorityList[position].priorityId!! == "00") {
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
            }
        }
    }

    private fun mSetupRecyclerView() {
        mTicketArrayList!!.reverse()
        mManageAlertAdapter = SupportTicketListAdapter(this, mTicketArrayList!!)
        setUpRecyclerView()
    }

    /**
     * Each call installs a new LinearLayoutManager and the current adapter. setHasFixedSize(true)
     * tells the RecyclerView that adapter changes do not alter its own size.
     */
    private fun setUpRecyclerView() {
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView).adapter = mManageAlertAdapter
        findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView).setHasFixedSize(true)
        mManageAlertAdapter.notifyDataSetChanged()
    }

    /**
     * Home finishes the activity, and the event is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Used by both the fetch path and the filter submit. A non-empty list replaces the adapter and
     * shows the content state. An empty list shows the no-data view. Either way, any filter dialog
     * still open is dismissed.
     */
    private fun mSetupFilterRecyclerView(mFilteredTicketArrayList: ArrayList<Ticket>) {

        if (mFilteredTicketArrayList.size != 0) {
            findViewById<StatefulLayout>(R.id.stateful).showContent()
            if (dialogFilter != null) {
                dialogFilter!!.dismiss()
            }

            mManageAlertAdapter = SupportTicketListAdapter(this, mFilteredTicketArrayList)
            setUpRecyclerView()
        } else {
            if (dialogFilter != null) {
                dialogFilter!!.dismiss()
            }
            showNoDataFoundMessage()
        }
    }

    /**
     * Only the first string is forwarded to SupportEditTicketActivity, under the extra
     * "mTicketModel"; the second argument is not used.
     */
    override fun OnClickCompleted(mTicketArrayListModel: String?, mTicketArrayListModel1: String?) {
        val intent = Intent(this@SupportTicketListActivity, SupportEditTicketActivity::class.java)
        intent.putExtra("mTicketModel", mTicketArrayListModel as String?)
        startActivity(intent)
    }

    /**
     * The loading state is shown first. Every outcome then replaces it through onNetworkResponse:
     * content, or the no-data view.
     */
    private fun mGetSupportTicketList() {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mTHashMapHeaderRequestCode = HashMap<String, String>()
        // The authorization value is built as the token type, a space, then the access token, for
        // example "Bearer abc".
        if (userSavedPreferences.accessToken != null) {
            mTHashMapHeaderRequestCode[Constants.OAUTH] =
                    userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token
        }

        // This JSON object is only written to the logs. The request itself carries the same fields
        // as multipart parameters below.
        val mJsonObject = JsonObject()
        try {

            mJsonObject.addProperty(Constants.SUPPORT_TICKETID, 0)
            mJsonObject.addProperty(Constants.USERID, userSavedPreferences.getUserData().getUserID())
            mJsonObject.addProperty(Constants.SUPPORT_FAQID, userSavedPreferences.clickedFaqId)
            mJsonObject.addProperty(Constants.SUPPORT_TICKETTYPEID, userSavedPreferences.clickedTicketTypeId)
            mJsonObject.addProperty(Constants.SUPPORT_APPLICATIONID, userSavedPreferences.clickedApplicationId)
            mJsonObject.addProperty(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
            mJsonObject.addProperty(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
            mJsonObject.addProperty(Constants.SUPPORT_DESCRIPYION, "string")
            mJsonObject.addProperty(Constants.SUPPORT_COMMENTS, "string")
            mJsonObject.addProperty(Constants.SUPPORT_STATUSID, 0)
            mJsonObject.addProperty(Constants.SUPPORT_PRIORITYID, 0)
            mJsonObject.addProperty(Constants.SUPPORT_ACTION_EMAIL_FLAG, 0)
            mJsonObject.addProperty(Constants.SUPPORT_ACTION, "Select")
            mJsonObject.addProperty(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The response body is read as a plain string. Both success and failure are routed to
        // onNetworkResponse with code 0 and the tag "GetTicketList".
        Ion.with(this)
                .load("POST", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                .setHeader(Constants.OAUTH, mTHashMapHeaderRequestCode[Constants.OAUTH])
                .setMultipartParameter(Constants.SUPPORT_TICKETID, "0")
                .setMultipartParameter(Constants.SUPPORT_ACTION_COMMENT_ID, "0")
                .setMultipartParameter(Constants.SUPPORT_USERID, userSavedPreferences.getUserData().getUserID())
                .setMultipartParameter(Constants.SUPPORT_FAQID, userSavedPreferences.clickedFaqId)
                .setMultipartParameter(Constants.SUPPORT_TICKETTYPEID, userSavedPreferences.clickedTicketTypeId)
                .setMultipartParameter(Constants.SUPPORT_APPLICATIONID, userSavedPreferences.clickedApplicationId)
                .setMultipartParameter(Constants.SUPPORT_BUSINESSMAPID, userSavedPreferences.businessMapId)
                .setMultipartParameter(Constants.SUPPORT_SOURCEMODE, Constants.ANDROID)
                .setMultipartParameter(Constants.SUPPORT_DESCRIPYION, "string")
                .setMultipartParameter(Constants.SUPPORT_COMMENTS, "string")
                .setMultipartParameter(Constants.SUPPORT_STATUSID, "0")
                .setMultipartParameter(Constants.SUPPORT_PRIORITYID, "0")
                .setMultipartParameter(Constants.SUPPORT_ACTION_EMAIL_FLAG, "0")
                .setMultipartParameter(Constants.SUPPORT_ACTION, "Select")
                .setMultipartParameter(Constants.SUPPORT_ACTION_ATTACH_TYPE, "No")
                .asString()
                .setCallback { e, response ->
                    if (e != null) {
                        // On failure the exception text is passed on with code 0 and the same tag.
                        // Parsing it as JSON throws, and the catch in onNetworkResponse
                        // then shows the no-data state.
                        onNetworkResponse(0, e.toString(), "GetTicketList")
                        Log.e("  Request Tag    :", "GetTicketList")
                        Log.e("  RequestAPI     :", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                        Log.e("  Parameters     :", mJsonObject.toString())
                        Log.e("  Response     :", e.toString())
                    }

                    // A non-null body is handed on as-is, whether or not it contains a data field.
                    if (response != null) {
                        onNetworkResponse(0, response, "GetTicketList")
                        Log.e("  Request Tag    :", "GetTicketList")
                        Log.e("  RequestAPI     :", WebServicesUrlHelper.GET_SUPPORT_FAQS_FILE_UPLOAD)
                        Log.e("  Parameters     :", mJsonObject.toString())
                        Log.e("  Response     :", response.toString())
                    }
                }
    }

    /**
     * Only code 0 with the tag "GetTicketList" is handled; any other combination is ignored.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {
            if (tag == "GetTicketList") {
                try {
                    val secondaryJsonObject = JSONObject(response)
                    // JSONObject.get throws when "data" is missing, and that lands in the catch
                    // below. A JSON null comes back as JSONObject.NULL, whose text is "null", and
                    // that case shows the no-data view.
                    if (secondaryJsonObject["data"] == null || secondaryJsonObject["data"].toString() == "null") {
                        findViewById<StatefulLayout>(R.id.stateful).showContent()
                        showNoDataFoundMessage()
                        HyperLog.i(TAG, "Response is Null or Empty " + secondaryJsonObject["data"])
                    } else {
                        findViewById<StatefulLayout>(R.id.stateful).showContent()
                        val gson = Gson()
                        // The previous list is emptied before its reference is replaced by the
                        // newly parsed one.
                        mTicketArrayList?.clear()
                        mTicketArrayList = gson.fromJson(secondaryJsonObject["data"].toString(), object : TypeToken<ArrayList<Ticket?>?>() {}.type)
                        if (mTicketArrayList!!.size == 0) {
                            showNoDataFoundMessage()
                            HyperLog.i(TAG, "Response is Null or Empty " + secondaryJsonObject["data"])
                        } else {

                            // A clickedFaqId of "0" filters by the stored application id. Any
                            // other value, such as "12", filters by that FAQ id with a null
                            // application id. The two conditions exclude each other, so exactly
                            // one filter runs.
                            if (userSavedPreferences.clickedFaqId == "0") {
                                mSetupFilterRecyclerView(CommonHelper.getFilterByFaqIdTicketArray(userSavedPreferences.clickedApplicationId, null, mTicketArrayList!!))
                            }

                            if (userSavedPreferences.clickedFaqId != "0") {
                                mSetupFilterRecyclerView(CommonHelper.getFilterByFaqIdTicketArray(null, userSavedPreferences.clickedFaqId, mTicketArrayList!!))
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any failure while parsing or filtering, including the error text passed in
                    // by the Ion callback, ends in the no-data view rather than leaving the
                    // loading state.
                    showNoDataFoundMessage()
                }
            }
        }
    }

    /**
     * The null check lets this run safely even when the stateful layout is absent. When present,
     * the custom view replaces the loading or content state.
     */
    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            val optionsCustom = CustomStateOptions()
                    .image(R.drawable.ic_nodata, 100, 100)
                    .message("There are no ticket list here")
            findViewById<StatefulLayout>(R.id.stateful).showCustom(optionsCustom)
        }
    }


    /**
     * Each broadcast fetches again, which shows the loading state and rebuilds the adapter. Unlike
     * initComponents, it does not check ConnectionDetector first, so an offline request ends
     * through the error path.
     */
    private val mRefresTicketList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mGetSupportTicketList()
        }
    }


    private fun mBindFilterSelected() {

    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
     * catching it lets onDestroy finish either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(mRefresTicketList)
        } catch (r: IllegalArgumentException) {
            r.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
