/*
 * Lets the user write push notifications and send them to a list of users' devices through an FCM
 * HTTP endpoint. At start it loads remote config, copies the values into static fields on
 * SplashScreen and Constants, saves them to preferences, and fills nine preset message fields from
 * the saved simulation JSON. The recipient list arrives as JSON in an "sm_refresh_added_list"
 * broadcast, is kept in one ArrayList shared with the RecyclerView adapter, and shrinks when
 * OnClickCompleted is called with a position. Each send button checks the list and text, builds a
 * payload and posts it with PushNotificationRequest on a queue kept until onDestroy.
 */
package com.renriza.nucleusapp.Fragments.GenerateNotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Activities.SimulatorAcivities.ManageUsersActivity
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.Adapters.NotificationSimulatorAdapters.NotificationUserListAdapter
import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.DomainDetails
import com.renriza.nucleusapp.Model.Simulator.SimulatorDataFirebase
import com.renriza.nucleusapp.Model.Simulator.SimulatorUser
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class SimulatorFragment : Fragment(), OnNetworkResponse, OnClickListenerCheckBox {

    /**
     * Tag passed to HyperLog when onNetworkResponse gets an empty data field.
     */
    private val TAG = "SimulatorFragment"
    private var cd: ConnectionDetector? = null

    /**
     * Rebuilt by setupBotsProcessListView on each list change, always wrapping the same ArrayList
     * held in mGetAddedUsersListDataArry.
     */
    private var adapter: NotificationUserListAdapter? = null
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Recipient list, null until the first broadcast is parsed; sendButtonValidations refuses to
     * send while it is null or empty. Because the adapter shows this same instance, removing from
     * it in OnClickCompleted changes the displayed list too.
     */
    private var mGetAddedUsersListDataArry: ArrayList<SimulatorUser>? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Created on the first send and stopped in onDestroy.
     */
    private var mRequestQueue: RequestQueue? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): SimulatorFragment{
            val fragment = SimulatorFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard =  inflater.inflate(R.layout.fragment_notification_simulator, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters here: initHere creates userSavedPreferences, which InitializeAPIDomain and
     * bindNotificationMessageFromFirebase dereference, and setUpFirebaseConfig must set
     * mFirebaseRemoteConfig before fetchDataFromFireBase uses it. The view exists at this point
     * because onCreateView has returned, so the requireView lookups succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        initHere()
        setUpFirebaseConfig()
        fetchDataFromFireBase()
        setButtonClickListeners()
        // Binds whatever an earlier run saved right away; the fetch above is asynchronous, and
        // InitializeAPIDomain binds again once fresh values are saved.
        bindNotificationMessageFromFirebase()
    }

    private fun setUpFirebaseConfig() {
        FirebaseApp.initializeApp(requireActivity())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        // The XML defaults make getString return the packaged values for keys that no fetch has
        // activated yet.
        mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun fetchDataFromFireBase() {
        // Passed as the minimum fetch interval in seconds, so values fetched within the last 1000
        // seconds come from the cache rather than the network.
        val cacheExpiration: Long = 1000
        // This listener is tied to the activity and is dropped if the activity stops before the
        // fetch completes.
        mFirebaseRemoteConfig!!.fetch(cacheExpiration).addOnCompleteListener(requireActivity())
        { task ->
            if (task.isSuccessful) {
                // InitializeAPIDomain runs when activate completes, whether or not activation
                // changed anything or succeeded.
                mFirebaseRemoteConfig!!.activate().addOnCompleteListener { InitializeAPIDomain() }
            } else {
                // When the fetch fails, whatever is last activated, or the defaults,
                // gets copied and saved.
                InitializeAPIDomain()
            }
        }
    }

    /**
     * Copies the config values into static fields on SplashScreen and Constants, which act as
     * shared state; requestToSendPushNotification and PushNotificationRequest read
     * Constants.FCM_PUSH_URL and FCM_API_KEY at send time. It then packs most of the same values
     * into a DomainDetails and saves it, and that saved copy is what
     * bindNotificationMessageFromFirebase reads back.
     */
    private fun InitializeAPIDomain() {
        SplashScreen.DOMAINNAME = mFirebaseRemoteConfig!!.getString("v1_baseURL")
        SplashScreen.APIPATH = mFirebaseRemoteConfig!!.getString("v1_urlPath")
        SplashScreen.DBPMS_APIPATH = mFirebaseRemoteConfig!!.getString("urlPathDBPMS")
        SplashScreen.SESSIONTOKEN = mFirebaseRemoteConfig!!.getString("v1_sessionToken")
        SplashScreen.ACCESSTOKEN_USERNAME = mFirebaseRemoteConfig!!.getString("v1_session_token_user_name")
        SplashScreen.ACCESSTOKEN_PASSWORD = mFirebaseRemoteConfig!!.getString("v1_session_token_password")
        SplashScreen.FIREBASE_FCMUPDATETOKEN = ""
        SplashScreen.FIREBASE_NOTIFICATIONSTATUS = mFirebaseRemoteConfig!!.getString("updateNotificationStatus")
        SplashScreen.FIREBASE_APPUPDATECOUNT = mFirebaseRemoteConfig!!.getString("app_update_later_count")
        SplashScreen.FIREBASE_APPUPDATEMESSAGE = mFirebaseRemoteConfig!!.getString("android_app_update_message")
        SplashScreen.FIREBASE_APPFORCEUPDATE = mFirebaseRemoteConfig!!.getString("android_app_force_update")
        SplashScreen.FIREBASE_APPVERSIONCODE = mFirebaseRemoteConfig!!.getString("android_app_version")
        SplashScreen.FIREBASE_DRAWERMENURFRESH = mFirebaseRemoteConfig!!.getString("drawer_menu_refresh")

        SplashScreen.FIREBASE_SIMULATOR_DATA = mFirebaseRemoteConfig!!.getString("notification_simulation_data")
        // These two values go only into Constants, not into the saved DomainDetails.
        Constants.FCM_PUSH_URL = mFirebaseRemoteConfig!!.getString("fcm_push_url")
        Constants.FCM_API_KEY = mFirebaseRemoteConfig!!.getString("fcm_server_key")
        val fcmModel = DomainDetails()
        fcmModel.setDomainName(SplashScreen.DOMAINNAME)
        fcmModel.setApiPath(SplashScreen.APIPATH)
        fcmModel.setDbpmsApiPath(SplashScreen.DBPMS_APIPATH)
        fcmModel.setSessionTocken(SplashScreen.SESSIONTOKEN)
        fcmModel.setFirebaseUpadateFCM(SplashScreen.FIREBASE_FCMUPDATETOKEN)
        fcmModel.setUpadateNotificationStatus(SplashScreen.FIREBASE_NOTIFICATIONSTATUS)
        fcmModel.setAccessTokenUserName(SplashScreen.ACCESSTOKEN_USERNAME)
        fcmModel.setAccessTokenPassword(SplashScreen.ACCESSTOKEN_PASSWORD)
        // Locale.US keeps the digits and the AM/PM marker in a fixed form; hh is a 12-hour clock,
        // so the marker is what tells morning from afternoon.
        val date = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US).format(Calendar.getInstance().time)
        fcmModel.setLast_fetching_frm_firebase(date)
        fcmModel.setApp_update_later_count(SplashScreen.FIREBASE_APPUPDATECOUNT)
        fcmModel.setAndroid_app_update_message(SplashScreen.FIREBASE_APPUPDATEMESSAGE)
        fcmModel.setAndroid_app_force_update(SplashScreen.FIREBASE_APPFORCEUPDATE)
        fcmModel.setAndroid_app_version(SplashScreen.FIREBASE_APPVERSIONCODE)
        fcmModel.setDrawer_menu_refresh(SplashScreen.FIREBASE_DRAWERMENURFRESH)
        fcmModel.setUser_update_later_count("0")

        fcmModel.setNotification_simulation_data(SplashScreen.FIREBASE_SIMULATOR_DATA)

        fcmModel.setApp_update_build_version("16")
        // Saving must happen before the rebind below, since that rebind reads
        // notification_simulation_data back from preferences.
        userSavedPreferences!!.saveFireBaseData(fcmModel)

        // The saved data holds session tokens and credentials, so only the event is logged
        Timber.d("NIJI_Firebase Data saved")
        // The activate listener is not tied to the fragment, so it can run after the view is gone;
        // bindDataToEditText calls requireView, which throws when there is no view.
        if (view != null) bindNotificationMessageFromFirebase()
    }

    /**
     * Parses the saved simulation JSON into SimulatorDataFirebase and fills the preset message
     * fields; it does nothing while the saved simulation data is null.
     */
    private fun bindNotificationMessageFromFirebase() {
        if (userSavedPreferences!!.fireBaseData.notification_simulation_data != null) {
            val gson = Gson()
            val mySimulatorDataModel =
                gson.fromJson(userSavedPreferences!!.fireBaseData.notification_simulation_data, SimulatorDataFirebase::class.java)
            bindDataToEditText(mySimulatorDataModel)
        }
    }

    /**
     * Each preset field gets its matching model property. The send buttons read these fields at
     * click time, so the user's edits are what get sent, but a rebind after a later fetch
     * overwrites those edits.
     */
    private fun bindDataToEditText(mSimulatorDataFirebase: SimulatorDataFirebase) {

        val mSimulatorSLAMessage: EditText = requireView().findViewById(R.id.mSimulatorSLAMessageEdtTxt)
        mSimulatorSLAMessage.setText(mSimulatorDataFirebase.sla)

        val mSimulatorServPerfMessage: EditText = requireView().findViewById(R.id.mSimulatorServPerfMessageEdtTxt)
        mSimulatorServPerfMessage.setText(mSimulatorDataFirebase.serverPerformance)

        val mSimulatorBotStsPerfMessage: EditText = requireView().findViewById(R.id.mSimulatorBotStsMessageEdtTxt)
        mSimulatorBotStsPerfMessage.setText(mSimulatorDataFirebase.botStatus)

        val mSimulatorBotCpctyMessage: EditText = requireView().findViewById(R.id.mSimulatorBotCpctyMessageEdtTxt)
        mSimulatorBotCpctyMessage.setText(mSimulatorDataFirebase.botCapacity)

        val mSimulatorInflowOutflowMessage: EditText = requireView().findViewById(R.id.mSimulatorInflowOutflowMessageEdtTxt)
        mSimulatorInflowOutflowMessage.setText(mSimulatorDataFirebase.inflowOutflow)

        val mSimulatorBotProductivityMsg: EditText = requireView().findViewById(R.id.mSimulatorBotProductivityMessageEdtTxt)
        mSimulatorBotProductivityMsg.setText(mSimulatorDataFirebase.botProductivity)

        val mSimulatorVolumeTrendMessage: EditText = requireView().findViewById(R.id.mSimulatorVolumeTrendMessageEdtTxt)
        mSimulatorVolumeTrendMessage.setText(mSimulatorDataFirebase.volumeTrend)

        val mSimulatorAgingDaysMessage: EditText = requireView().findViewById(R.id.mSimulatorAgingDaysMessageEdtTxt)
        mSimulatorAgingDaysMessage.setText(mSimulatorDataFirebase.ageingDays)

        val mSimulatorIdlBtTrndMessage: EditText = requireView().findViewById(R.id.mSimulatorIdlBtTrndMessageEdtTxt)
        mSimulatorIdlBtTrndMessage.setText(mSimulatorDataFirebase.idleBotTrend)

    }

    /**
     * Every preset button pairs a fixed title with its own message field, and the field is looked
     * up inside each click so the current text is read. Only the custom button takes its title
     * from user input.
     */
    private fun setButtonClickListeners() {
        val goToAddUsersButton: ImageView =  requireView().findViewById(R.id.mSimulatorAddUserButton)
        goToAddUsersButton.setOnClickListener {
            startActivity(Intent(requireActivity(), ManageUsersActivity::class.java))
        }

        val mSimulatorCustomButton: Button = requireView().findViewById(R.id.mSimulatorCustomButton)
        mSimulatorCustomButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorCustomEdtxtMessage)

            val mSimulatorMessageTitleEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorCustomEdtxtTitle)
            val mSimulatorMessageTitle = mSimulatorMessageTitleEdtTxt.text.toString()

            // The custom title can be empty, in which case sendButtonValidations shows the
            // empty-message error and sends nothing.
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorResetButton: Button = requireView().findViewById(R.id.mSimulatorResetButton)
        // Clears only the custom title and message; the preset fields keep their text.
        mSimulatorResetButton.setOnClickListener {
            val mSimulatorMessageTitleEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorCustomEdtxtTitle)
            mSimulatorMessageTitleEdtTxt.text.clear()
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorCustomEdtxtMessage)
            mSimulatorMessageEdtTxt.text.clear()
        }

        val mSimulatorSLAButton: Button = requireView().findViewById(R.id.mSimulatorSLAButton)
        mSimulatorSLAButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorSLAMessageEdtTxt)
            val mSimulatorMessageTitle = "SLA Missed"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorServPerfButton: Button = requireView().findViewById(R.id.mSimulatorServPerfButton)
        mSimulatorServPerfButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorServPerfMessageEdtTxt)
            val mSimulatorMessageTitle = "Server Performance"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorBotStsPerfButton: Button = requireView().findViewById(R.id.mSimulatorBotStsPerfButton)
        mSimulatorBotStsPerfButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorBotStsMessageEdtTxt)
            val mSimulatorMessageTitle = "Bot Status"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorBotCpctyButton: Button = requireView().findViewById(R.id.mSimulatorBotCpctyButton)
        mSimulatorBotCpctyButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorBotCpctyMessageEdtTxt)
            val mSimulatorMessageTitle = "Bot Capacity"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorInflowOutflowButton: Button = requireView().findViewById(R.id.mSimulatorInflowOutflowButton)
        mSimulatorInflowOutflowButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorInflowOutflowMessageEdtTxt)
            val mSimulatorMessageTitle = "Inflow/Outflow"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorBotProductivityButton: Button = requireView().findViewById(R.id.mSimulatorBotProductivityButton)
        mSimulatorBotProductivityButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorBotProductivityMessageEdtTxt)
            val mSimulatorMessageTitle = "Bot Productivity"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorVolumeTrendButton: Button = requireView().findViewById(R.id.mSimulatorVolumeTrendButton)
        mSimulatorVolumeTrendButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorVolumeTrendMessageEdtTxt)
            val mSimulatorMessageTitle = "Volume Trend"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorAgingDaysButton: Button = requireView().findViewById(R.id.mSimulatorAgingDaysButton)
        mSimulatorAgingDaysButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorAgingDaysMessageEdtTxt)
            val mSimulatorMessageTitle = "Ageing Days"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

        val mSimulatorIdlBtTrndButton: Button = requireView().findViewById(R.id.mSimulatorIdlBtTrndButton)
        mSimulatorIdlBtTrndButton.setOnClickListener {
            val mSimulatorMessageEdtTxt: EditText = requireView().findViewById(R.id.mSimulatorIdlBtTrndMessageEdtTxt)
            val mSimulatorMessageTitle = "Idle Bot Trend"
            sendButtonValidations(mSimulatorMessageEdtTxt, mSimulatorMessageTitle)
        }

    }

    /**
     * Checks run in order: with no recipients the select-user error shows even if a message is
     * typed; with recipients, an empty message or title shows the empty-message error. Only when
     * both checks pass does a request go out, carrying the whole recipient list and an empty
     * message type.
     */
    private fun sendButtonValidations(mSimulatorMessageEdtTxt: EditText, mSimulatorMessageTitle: String) {
        if (mGetAddedUsersListDataArry != null && mGetAddedUsersListDataArry!!.isNotEmpty()) {
            if (mSimulatorMessageEdtTxt.text.isNotEmpty() && mSimulatorMessageTitle.isNotEmpty()) {
                val mSimulatorMessage = mSimulatorMessageEdtTxt.text.toString()
                requestToSendPushNotification(
                        mSimulatorMessageTitle,
                        mSimulatorMessage,
                        "",
                        mGetAddedUsersListDataArry!!
                )
            } else {
                Toasty.error(requireActivity(), R.string.error_empty_message, Toast.LENGTH_LONG).show()
            }
        } else {
            Toasty.error(requireActivity(), R.string.error_select_user, Toast.LENGTH_LONG).show()
        }
    }

    // Receives the added users list and refreshes the RecyclerView
    private val mRefreshAddesUsersListData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields null, which bindRecyclerViewData ignores, leaving the current
            // list unchanged.
            val getAddedUsersListData = intent.getStringExtra("mGetAddedUsersListData")
            bindRecyclerViewData(getAddedUsersListData)
        }
    }

    // Adding data to the RecyclerView
    private fun bindRecyclerViewData(getAddedUsersListData: String?) {
        if (getAddedUsersListData != null) {
            val gson = Gson()
            // Gson needs the TypeToken to keep SimulatorUser as the element type; each broadcast
            // replaces the whole list rather than merging into it.
            val addedUserListArray: ArrayList<SimulatorUser> =
                gson.fromJson(getAddedUsersListData, SimulatorUserListTypeToken().type)
            mGetAddedUsersListDataArry = addedUserListArray
            setupBotsProcessListView(addedUserListArray)
        }
    }

    private fun initHere() {
        networkHelper = NetworkHelper(requireActivity())
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)

        // Only broadcasts with action "sm_refresh_added_list" reach mRefreshAddesUsersListData,
        // and RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from being delivered. The
        // receiver is registered on the activity, so onDestroy unregisters it from the activity.
        val intentFilter = IntentFilter("sm_refresh_added_list")
        ContextCompat.registerReceiver(
            requireActivity(),
            mRefreshAddesUsersListData,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * All three lookups return the same RecyclerView; it gets a horizontal layout, the current
     * adapter and a fixed-size hint, then a full refresh. It has to run after adapter is assigned,
     * since adapter!! throws on null.
     */
    private fun setUpRecyclerView() {
        val notificationSimulatorRecyclerView: RecyclerView = requireView().findViewById(R.id.notificationSimulatorRecyclerView)
        notificationSimulatorRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        val mRecyclerView: RecyclerView = requireView().findViewById(R.id.notificationSimulatorRecyclerView)
        mRecyclerView.adapter = adapter

        val mRecyclerViewNew: RecyclerView = requireView().findViewById(R.id.notificationSimulatorRecyclerView)
        mRecyclerViewNew.setHasFixedSize(true)

        adapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the list size in the count label, then wraps the list in a new adapter with this
     * fragment as its click listener and reattaches it. For example, a broadcast with three users
     * sets the label to "3".
     */
    private fun setupBotsProcessListView(sSimulatorUserArrayList: ArrayList<SimulatorUser>) {
        val mAddedUsersCount: TextView = requireView().findViewById(R.id.mSimulatorAddedUserCount)
        mAddedUsersCount.text = sSimulatorUserArrayList.size.toString()
        adapter = NotificationUserListAdapter(this@SimulatorFragment, sSimulatorUserArrayList)
        setUpRecyclerView()
    }

    /**
     * Looks up the user at position, removes that user from the shared list, then rebuilds the
     * adapter and count. With three users and position 1, the list drops to two and the label
     * shows "2".
     */
    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        mGetAddedUsersListDataArry!!.remove(mGetAddedUsersListDataArry!![position])
        setupBotsProcessListView(mGetAddedUsersListDataArry!!)

        adapter!!.notifyDataSetChanged()
    }

    /**
     * Builds one payload addressing every recipient's FCM token, posts it with
     * PushNotificationRequest, and reports the server's success and failure counts in a toast.
     */
    private fun requestToSendPushNotification(messageTitle: String, messageDescriptions: String, messageType: String, tokenlist: ArrayList<SimulatorUser>) {
        requireActivity().getString(R.string.app_name)
        var jPayload: JSONObject? = null
        try {
            val jData: JSONObject
            val jNotification: JSONObject
            val aryReceipentID = JSONArray()
            val size = tokenlist.size
            // Users with a null fcmId are skipped, so registration_ids can be shorter than
            // tokenlist.
            for (i in 0 until size) {
                if (tokenlist[i].fcmId != null) {
                    aryReceipentID.put(tokenlist[i].fcmId)
                }
            }
            jData = JSONObject()
            jData.put("nId", "0001")
            // The title fills nType, nName and nTitle alike.
            jData.put("nType", messageTitle)
            jData.put("nName", messageTitle)
            jData.put("nTitle", messageTitle)
            jData.put("nDescription", messageDescriptions)
            val jD = JSONObject()
            // data.body holds the data object serialized to a string, not a nested object, so a
            // receiver must parse that string as JSON again.
            jD.put("body", jData.toString())
            jNotification = JSONObject()
            jNotification.put("title", messageTitle)
            jNotification.put("body", messageDescriptions)
            jNotification.put("badge", "1")
            jNotification.put("sound", "default")
            jPayload = JSONObject()
            jPayload.put("registration_ids", aryReceipentID)
            jPayload.put("data", jD)
            jPayload.put("notification", jNotification)

            Timber.e(jPayload.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Read at send time, so it reflects the most recent InitializeAPIDomain.
        val FCM_PUSH_URL: String = Constants.FCM_PUSH_URL
        val myReq = PushNotificationRequest(
            jPayload,
            FCM_PUSH_URL,
            Response.Listener { response ->
                Timber.e(response.toString())
                // Responses can arrive after the fragment is detached, when requireActivity would
                // throw, so the callback returns early.
                if (activity == null) return@Listener
                // The toast needs both counts; without them nothing is shown, but the keyboard is
                // still hidden.
                if (response.has("success") && response.has("failure")) {
                    // Counts the users that had an fcmId, the ones the message was sent to.
                    val length = tokenlist.count { it.fcmId != null }
                    // Example: three recipients, one without an fcmId, give registration_ids of
                    // two tokens and "to: 2 devices", followed by whatever counts the server
                    // returned, such as Success: 2 and Failed: 0.
                    Toasty.success(requireActivity(), "Message sent successfully to: $length devices, Success: ${response["success"]} devices, Failed: ${response["failure"]} devices.", Toast.LENGTH_LONG).show()
                }
                hideKeyboard()
            },
            Response.ErrorListener { error ->
                if (activity == null) return@ErrorListener
                Toasty.error(requireActivity(), "Message sending failed: $error", Toast.LENGTH_LONG).show()
                hideKeyboard()
                Timber.e(error.toString())
            })
        // One request queue is created on the first send and reused until the fragment is destroyed.
        val requestQueue = mRequestQueue ?: Volley.newRequestQueue(context).also { mRequestQueue = it }
        // Each attempt waits up to 60000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        myReq.setRetryPolicy(DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        requestQueue.add(myReq)
    }

    /**
     * Acts only when responseCode is 0 and tag is "GetProcessListData", and then only logs. The
     * data lookup throws JSONException if the response has no data key.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0) {
            if (tag == "GetProcessListData") {
                val jsonObject = JSONObject(response)
                // A JSON null prints as "null" and an empty array as "[]", so both land in the
                // HyperLog branch.
                if (jsonObject["data"].toString() != "null" && jsonObject["data"].toString() != "[]") {
                    Timber.e(jsonObject["data"].toString())
                } else {
                    HyperLog.i(TAG, "Response is Null or Empty " + jsonObject["data"])
                }
            }
        }
    }

    /**
     * Stopping the queue halts dispatch of pending requests, and clearing the field means a later
     * send would build a new queue.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRequestQueue?.stop()
        mRequestQueue = null
        try {
            // The receiver was registered on the activity in initHere, so it is removed from that
            // same context; a receiver that was never registered makes this throw
            // IllegalArgumentException.
            requireActivity().unregisterReceiver(mRefreshAddesUsersListData)
        } catch (e: IllegalArgumentException) {
            // Receiver not registered
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whatever field has focus without
     * needing a reference to it.
     */
    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
    }

}
