/*
 * Lets the user view and edit email alert recipients for one ticket priority at a time, using a
 * single web service endpoint in two modes. The spinner is filled from a saved priority list
 * behind a "00" placeholder. Choosing a real priority stores its id in selectedTicketPriorityID
 * and sends a "select" request tagged GetConfigureDetails, whose reply onNetworkResponse parses
 * into mEmailAlertArrayList and turns into the expandable list adapter. Add, update and delete
 * actions from the adapter come back through OnClickCompleted, which rebuilds the rows with
 * CommonHelper and sends an "update" request. A successful update triggers a fresh "select", so
 * the list is reloaded from the server.
 */
package com.renriza.nucleusapp.Activities.Support

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.CreateTicketAdapters.SpinnerTicketPriorityAdapter
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.EmailAlertExpandableAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.OnClickListenerEmailAlert
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.Support.EmailAlert
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own network response handler and as the email alert click listener, so server
 * replies and adapter actions both return to this class.
 */
class ManageEmailAlertsActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerEmailAlert {


    private lateinit var mManageEmailAlertAdapter: EmailAlertExpandableAdapter
    private var clickListenerError: View.OnClickListener? = null
    /**
     * Set only by the spinner's selection listener, and read by OnClickCompleted and the response
     * handler, so a selection must have fired before them or Kotlin throws
     * UninitializedPropertyAccessException. Holds "00" while the placeholder is selected.
     */
    private lateinit var selectedTicketPriorityID: String
    private val TAG = "ManageEmailAlertsActivity"
    /**
     * Replaced by each parsed "select" reply and passed to the CommonHelper add, update and delete
     * builders, so those always work on the last list the server returned.
     */
    var mEmailAlertArrayList: ArrayList<EmailAlert> = ArrayList()

    /**
     * Spinner backing list: index 0 is always the "00" placeholder, followed by the saved
     * priorities.
     */
    private val myTicketPriorityArrayList = ArrayList<TicketPriority>()
    private lateinit var mySpinnerTicketPriorityArrayList: ArrayList<TicketPriority>
    private lateinit var userSavedPreferences: UserSavedPreferences
    lateinit var networkHelper: NetworkHelper
    private lateinit var cd: ConnectionDetector
    /**
     * Order matters: the layout must be set before any findViewById, and initializeHere must run
     * before initComponents because the spinner setup reads userSavedPreferences and its listener
     * uses cd and networkHelper, all lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_email_alerts)
        setActionBarTitle()
        initializeHere()
        initComponents()
    }

    /**
     * This method is used to set the title to this activity
     */
    private fun setActionBarTitle() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Manage Email Alerts"
        // Clears any fullscreen flag on API 19 and above so the status bar is shown along with the
        // toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * This method to initialize all objects here
     */
    private fun initializeHere() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)
    }

    /**
     * This method is used to initialize all view components like spinner any typography
     */
    private fun initComponents() {
        mGetSpinnerTicketPriorityListFromServer()
        bindExpandableClickListeners()
    }

    /**
     * This method is used to checks and gets the Priority list is available in shared preferences or not
     */
    private fun mGetSpinnerTicketPriorityListFromServer() {
        // Only builds the spinner from saved preferences; no request is made here.
        initSpinnerTicketPriorityFunctionality()
    }

    /**
     * This method is used to initialize adapter to priority spinner component which get the data from shared preferences
     */
    private fun initSpinnerTicketPriorityFunctionality() {
        // Placeholder entry whose id "00" the selection listener treats as no priority chosen.
        val mTicketPriorityModel = TicketPriority()
        mTicketPriorityModel.priorityId = "00"
        mTicketPriorityModel.priorityname = "Select Priority"
        myTicketPriorityArrayList.add(mTicketPriorityModel)
        // The preference is unset, or holds the text "null", when no priority list is saved. In
        // that case the spinner offers only the placeholder entry.
        if ((userSavedPreferences.smStatusPriorityList ?: "null") != "null") {
            mySpinnerTicketPriorityArrayList = CommonHelper.getpriArray(userSavedPreferences.smStatusPriorityList)
        } else {
            // Shows the no data state at once, since with only the placeholder the listener never
            // sends a request that could load alerts.
            showNoDataFoundMessage()
            mySpinnerTicketPriorityArrayList = ArrayList()
        }
        // Appending after the placeholder keeps it first; for a saved list of three priorities the
        // spinner holds four entries.
        for (i in mySpinnerTicketPriorityArrayList.indices) {
            myTicketPriorityArrayList.add(mySpinnerTicketPriorityArrayList[i])
        }
        // Clearing the source list does not change the spinner, because myTicketPriorityArrayList
        // already holds its own references to the entries.
        mySpinnerTicketPriorityArrayList.clear()
        val arraySpinnerAdapter =
                SpinnerTicketPriorityAdapter(this, myTicketPriorityArrayList)
        findViewById<Spinner>(R.id.mSpinnerTicketPriority).adapter =
                arraySpinnerAdapter // set Adapter to spinner view
        // Preselects the first saved priority when at least one exists, so the listener receives a
        // real id and alerts load without user input; with four entries, position 1 is the first
        // saved priority.
        if (myTicketPriorityArrayList.size >= 2) {
            findViewById<Spinner>(R.id.mSpinnerTicketPriority).setSelection(1)
        }
        findViewById<Spinner>(R.id.mSpinnerTicketPriority).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // The !! throws if a priority has a null id. The id is stored even for the
                        // placeholder, so later actions would then use "00".
                        selectedTicketPriorityID = myTicketPriorityArrayList[position].priorityId!!
                        val mSelectedPriorityID = myTicketPriorityArrayList[position].priorityId!!
                        if (mSelectedPriorityID != "00") {
                            // Without a connection nothing is requested and the current view state
                            // is left as it is.
                            if (cd.isConnectedToInternet()) {
                                postAlertsCategoryList()
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
    }

    /**
     * This method is used to bind the group and child click listeners of the accordion
     */
    private fun bindExpandableClickListeners() {

        // Returning true consumes the click, so the list's default toggle does not run; this
        // listener expands or collapses the group itself and swaps the arrow to match. The group
        // row must contain an ImageView with id help_group_indicator, or the cast throws.
        findViewById<ExpandableListView>(R.id.mExpandableListView)
                .setOnGroupClickListener { parent: ExpandableListView, v: View, groupPosition: Int, _: Long ->
                    val mSetGroupIndicator =
                            v.findViewById<View>(R.id.help_group_indicator) as ImageView
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition)
                        mSetGroupIndicator
                                .setBackgroundResource(R.drawable.expand_arrow)
                    } else {
                        parent.expandGroup(groupPosition)
                        mSetGroupIndicator
                                .setBackgroundResource(R.drawable.collapse_arrow)
                    }
                    true
                }

        // Both branches return false, so child clicks are never consumed and default handling
        // proceeds.
        findViewById<ExpandableListView>(R.id.mExpandableListView)

                .setOnChildClickListener { parent: ExpandableListView?, _: View?, groupPosition: Int, childPosition: Int, _: Long ->
                    if (groupPosition == 0) {
                       false
                    } else false
                }
    }

    /**
     * This method is used to show content in the accordion
     * @param emailAlertTitleArray emailAlertTitleArray contains the array of string which holds the
     * title data of accordion
     * @param mExpandableListArray mExpandableListArray contains the array of string which holds the
     * child content data of accordion
     */
    private fun mSetupRecyclerView(
            emailAlertTitleArray: List<String>,
            mExpandableListArray: Map<String, List<String>>
    ) {
        // A new adapter is built on every successful load, with the activity passed for both of
        // its first two parameters, and set on the list, replacing whatever it showed before.
        mManageEmailAlertAdapter =
                EmailAlertExpandableAdapter(this, this, emailAlertTitleArray, mExpandableListArray)
        setUpRecyclerView()
    }

    /**
     * This method is used to set adapter to recycler view which holds the accordion data like title group and child
     */
    private fun setUpRecyclerView() {
        findViewById<ExpandableListView>(R.id.mExpandableListView).setAdapter(
                mManageEmailAlertAdapter
        )
    }


    /**
     * Dispatches on comingFrom; any other value, including null, does nothing. Each branch builds
     * a title-to-emails map from mEmailAlertArrayList for the current priority, turns it into
     * EmailAlert rows and posts the notify id of the first row. The cast to LinkedHashMap throws
     * if the helper returns another map type, and the !! calls show which arguments each action
     * requires.
     */
    override fun OnClickCompleted(
            mDeletedEmailId: String?,
            mChildName: String?,
            comingFrom: String?,
            mAddedEmailEditTextValue: String?
    ) {
        when (comingFrom) {
            "mComingFromAddEmail" -> {


                // Add needs the new address and the child name; an empty post list makes index 0
                // throw.
                val mEmailAlertMap = CommonHelper.mAddEmailAlertList(this.mEmailAlertArrayList, mAddedEmailEditTextValue!!, mChildName!!, selectedTicketPriorityID) as LinkedHashMap<String, List<String>>
                val mEmailAlertPostArrayList: ArrayList<EmailAlert> =
                        CommonHelper.mPostEmailAlertMappingList(mEmailAlertMap, this.mEmailAlertArrayList, selectedTicketPriorityID)
                postAddEmailToServer(mEmailAlertPostArrayList[0].emailNotifyId!!, mEmailAlertPostArrayList)
            }
            "mComingFromUpdateEmail" -> {

                // Update needs the child name, the new value and the id of the address it
                // replaces.
                val mEmailAlertMap = CommonHelper.mUpdateEmailAlertList(
                        this.mEmailAlertArrayList,
                        mChildName!!,
                        mAddedEmailEditTextValue!!,
                        mDeletedEmailId!!,
                        selectedTicketPriorityID
                ) as LinkedHashMap<String, List<String>>
                val mEmailAlertPostArrayList = CommonHelper.mPostEmailAlertMappingList(
                        mEmailAlertMap,
                        this.mEmailAlertArrayList,
                        selectedTicketPriorityID
                )

                postAddEmailToServer(mEmailAlertPostArrayList[0].emailNotifyId!!, mEmailAlertPostArrayList)


            }
            "mComingFromDeleteEmail" -> {


                // Delete needs the removed address and the child name; the edit text value is not
                // used.
                val mEmailAlertMap = CommonHelper.mDeleteEmailAlertList(this.mEmailAlertArrayList, mDeletedEmailId!!, mChildName!!, selectedTicketPriorityID) as LinkedHashMap<String, List<String>>
                val mEmailAlertPostArrayList = CommonHelper.mPostEmailAlertMappingList(mEmailAlertMap, this.mEmailAlertArrayList, selectedTicketPriorityID)
                postAddEmailToServer(mEmailAlertPostArrayList[0].emailNotifyId!!, mEmailAlertPostArrayList)
            }
        }
    }

    /**
     * Loads alerts in mode "select" with notify id "0" and config details sent as the string "{}".
     * The reply reaches onNetworkResponse under tag GetConfigureDetails.
     */
    private fun postAlertsCategoryList() {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mHeaderArrayList = HashMap<String, String>()
        // The header is added only when a token is saved, as token type and access token joined by
        // one space, for example "Bearer abc".
        if (userSavedPreferences.accessToken != null) {
            mHeaderArrayList[Constants.OAUTH] =
                    userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token.toString()
        }
        val mRequestBody = JsonObject()
        try {
            mRequestBody.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            mRequestBody.addProperty(Constants.USERID, userSavedPreferences.userId)
            mRequestBody.addProperty(Constants.EMAILNOTIFYID, "0")
            mRequestBody.addProperty(Constants.MODE, "select")
            mRequestBody.addProperty(Constants.CONFIGDETAILS, "{}")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper.call(
                Constants.POST,
                WebServicesUrlHelper.GET_EMAIL_ALERT_DETAILS,
                mHeaderArrayList,
                mRequestBody,
                Priority.HIGH,
                "GetConfigureDetails",
                this
        )
    }

    /**
     * Saves add, update and delete alike, always in mode "update", with config details as a JSON
     * array holding only the first row.
     */
    private fun postAddEmailToServer(emailNotificationId: String, mPostEmailArrayList: ArrayList<EmailAlert>) {
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mHeaderArrayList = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null) {
            mHeaderArrayList[Constants.OAUTH] =
                    userSavedPreferences.accessToken.token_type.toString() + " " + userSavedPreferences.accessToken.access_token.toString()
        }
        val mRequestBody = JsonObject()
        // A missing flag defaults to "0" so it can be sent as a number below.
        if (mPostEmailArrayList[0].isAlertMailNotification == null) {
            mPostEmailArrayList[0].isAlertMailNotification = "0"
        }

        val mConfigDetails = JsonObject()
        // The id and flag are sent as integers; a non-numeric string throws NumberFormatException
        // here, before any request is made.
        mConfigDetails.addProperty("EmailNotifyId", mPostEmailArrayList[0].emailNotifyId!!.toInt())
        mConfigDetails.addProperty("ToEmailId", mPostEmailArrayList[0].toEmailId)
        mConfigDetails.addProperty("CCEmailId", mPostEmailArrayList[0].CCEmailId)
        mConfigDetails.addProperty("BCCEmailId", mPostEmailArrayList[0].BCCEmailId)
        mConfigDetails.addProperty("IsAlertMailNotification", mPostEmailArrayList[0].isAlertMailNotification!!.toInt())


        val mConfigDetailsJsonArray = JsonArray()
        mConfigDetailsJsonArray.add(mConfigDetails)

        try {
            // The business map id is sent as an integer here but unconverted in the select
            // request; a null id throws.
            mRequestBody.addProperty(
                    Constants.GETBUSINESSMAPID,
                    userSavedPreferences.businessMapId!!.toInt()
            )
            mRequestBody.addProperty(Constants.USERID, userSavedPreferences.userId)
            mRequestBody.addProperty(Constants.EMAILNOTIFYID, emailNotificationId.toInt())
            mRequestBody.addProperty(Constants.MODE, "update")
            mRequestBody.add(Constants.CONFIGDETAILS, mConfigDetailsJsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag mPostEmailAddDetails routes the reply to the reload branch in onNetworkResponse.
        networkHelper.call(
                Constants.POST,
                WebServicesUrlHelper.GET_EMAIL_ALERT_DETAILS,
                mHeaderArrayList,
                mRequestBody,
                Priority.HIGH,
                "mPostEmailAddDetails",
                this
        )
    }

    /**
     * Routes each reply by the tag that was passed to networkHelper.call.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only response code 0 is handled. For any other code the loading state is replaced with
        // a message.
        if (responseCode == 0) {
            if (tag == "GetConfigureDetails") {
                // JSONObject throws JSONException on a body that is not JSON, and the data lookup
                // throws if the key is absent.
                val responseJson = JSONObject(response)
                // A JSON null in data prints as "null", so the text comparison catches it as well.
                if (responseJson["data"] != null && responseJson["data"].toString() != "null") {
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    val gson = Gson()
                    val listType: Type = object : TypeToken<ArrayList<EmailAlert>>() {}.type
                    // Gson builds a new list typed through the TypeToken, replacing the previous
                    // alerts.
                    mEmailAlertArrayList = gson.fromJson<Any>(
                            responseJson["data"].toString(),
                            listType
                    ) as ArrayList<EmailAlert>
                    // The mapping for the selected priority is built twice, once to test for
                    // entries and once for the adapter; an empty mapping shows the no data state
                    // instead of the list.
                    if (CommonHelper.bindEmailAlertHashMapMapping(mEmailAlertArrayList, selectedTicketPriorityID).isNotEmpty()) {
                        mSetupRecyclerView(CommonHelper.emailAlertTitleArray,
                                CommonHelper.bindEmailAlertHashMapMapping(mEmailAlertArrayList, selectedTicketPriorityID))
                    }
                    else{
                        showNoDataFoundMessage()
                    }
                } else {
                    showNoDataFoundMessage()
                    HyperLog.i(TAG, "Response is Null or Empty " + responseJson["data"])
                }
            } else if (tag == "mPostEmailAddDetails") {
                val responseJson = JSONObject(response)
                if (responseJson["data"] != null && responseJson["data"].toString() != "null") {
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    // A successful save reloads the alerts from the server rather than editing the
                    // list locally, so the screen shows what was stored.
                    postAlertsCategoryList()
                } else {
                    showNoDataFoundMessage()
                    HyperLog.i(TAG, "Response is Null or Empty " + responseJson["data"])
                }
            }
        } else {
            HyperLog.i(TAG, "Request failed with response code $responseCode for $tag")
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions().image(R.drawable.ic_nodata, 100, 100)
                            .message("Unable to load email alerts. Please try again.")
            )
        }
    }


    private fun showNoDataFoundMessage() {
        // Skips the call when the layout has no stateful view.
        if (findViewById<View>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                    CustomStateOptions().image(R.drawable.ic_nodata, 100, 100)
                            .message("There are no email alert's list here")
            )
        }
    }

    /**
     * This method is used to handle the tool bar back button navigation
     * @param item The menu item that was selected. This value cannot be null.
     * @return Return false to allow normal menu processing to proceed, true to consume it here.
     * @see .onCreateOptionsMenu
     * @see .onPrepareOptionsMenu
     * @see .onOptionsItemSelected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen; super still runs and its result is returned unchanged.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
