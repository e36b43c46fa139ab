/*
 * Runs the app's main screen: a left drawer built from a server menu, a right drawer of stored
 * notifications, a custom action bar and one fragment area. onCreate finds views, registers
 * broadcast receivers and starts network requests whose answers all come back to
 * onNetworkResponse, told apart by tag. The current-fragment name in UserSavedPreferences is the
 * shared state: screen switches write it, and redirectToMainDashboard, the refresh receiver and
 * the server-details reply read it to choose which fragment to show again. Picking a leaf in the
 * filter tree broadcasts "refresh_process_id", which this activity receives itself to store the
 * business map and reload.
 */
package com.renriza.nucleusapp.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room

import com.androidnetworking.common.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Activities.Support.SupportTicketListActivity
import com.renriza.nucleusapp.Adapters.CustomExpandableListAdapter
import com.renriza.nucleusapp.Adapters.NotificationListAdapter
import com.renriza.nucleusapp.Fragments.AdvanceCommandCenter.AdvancedCenterFragment
import com.renriza.nucleusapp.Fragments.CommandCenterFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.DBPMSDashboardFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.VirtualResourceFragment
import com.renriza.nucleusapp.Fragments.Support.SupportDashboardFragment
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Interfaces.NavigationManager
import com.renriza.nucleusapp.LocalDatabase.AppDatabase
import com.renriza.nucleusapp.Model.Filter
import com.renriza.nucleusapp.Model.FilterJson
import com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu.Drawer
import com.renriza.nucleusapp.Model.Notification
import com.renriza.nucleusapp.Model.ServerDetails
import com.renriza.nucleusapp.Model.WireFrameAccess
import com.renriza.nucleusapp.NavigationManager.ExpandableListDataSource
import com.renriza.nucleusapp.NavigationManager.FragmentNavigationManager
import com.renriza.nucleusapp.NotificationUtility.NotificationItem
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.TreeView.AndroidTreeView
import com.renriza.nucleusapp.TreeView.IconTreeItemHolder
import com.renriza.nucleusapp.TreeView.TreeNode
import com.renriza.nucleusapp.WearDataSharingHelper.WearDataSharing
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import es.dmoral.toasty.Toasty

import me.leolin.shortcutbadger.ShortcutBadger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnNetworkResponse so that each networkHelper.call made here with this as listener
 * reports back to onNetworkResponse, which routes the reply by its tag string.
 */
class HomeDrawerActivity : AppCompatActivity(), OnNetworkResponse {

    private val TAG = "HomeDrawerActivity"

    /**
     * Hidden only by the About group when the child map holds more than three entries; nothing in
     * this class makes it visible again.
     */
    private var hideTopActionBarIcons: LinearLayout? = null
    /**
     * Opens the left drawer; the support receiver and the group click handler swap its visibility
     * with support_button, so only one of the two shows at a time.
     */
    private var left_button: ImageView? = null
    private var support_button: ImageView? = null
    /**
     * Opens the right drawer, which holds the notification list filled by
     * loadNotificationListFromDatabase.
     */
    private var iconNotification: ImageView? = null
    /**
     * Shown by most screen switches and hidden by DBPMS screens and several fixed drawer entries;
     * a tap opens the business-process filter dialog.
     */
    private var iconFilterImag: ImageView? = null
    /**
     * Its background tells which screen the next tap leads to: icon_advanced_cc while on Command
     * Center, icon_process while on the advanced screen.
     */
    private var iconAdvancedCommandCenter: ImageView? = null
    private var iconSupportList: ImageView? = null
    private var iconSupport: ImageView? = null
    /**
     * Holds both drawers; onBackPressed closes an open one before doing anything else.
     */
    private var drawer_layout: DrawerLayout? = null
    /**
     * Records the name of the screen or child item last shown; written by the show methods and by
     * child clicks.
     */
    internal var addStackTrace: String? = null
    private var mExpandableListView: ExpandableListView? = null
    private var mExpandableListAdapter: CustomExpandableListAdapter? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Maps a group title to its child labels, built by ExpandableListDataSource.getData; the group
     * click handler uses its entry count to choose between opening a screen and expanding a group.
     */
    private var mExpandableListData: Map<String, List<String>>? = null
    /**
     * Group titles in drawer order, so an index here equals the ExpandableListView group position:
     * server application names first, then "Support", an optional "AFTE Calculator", "Settings"
     * and "About".
     */
    private val mExpandableListTitle = ArrayList<String>()
    /**
     * Only the server application names, in the same order as the start of mExpandableListTitle;
     * the child click handler compares its indexes 2 to 4 with the tapped group title.
     */
    private val items = ArrayList<String>()
    /**
     * Null until the first GetFilterData reply; the filter icon and the open_filter_dialog
     * receiver open the dialog from it or, while null, request it.
     */
    private var filterMenuList: List<Filter>? = null
    private var mNavigationManager: NavigationManager? = null
    private var layout: View? = null
    /**
     * Shared by the filter dialog and the exit dialog, so it holds whichever opened last;
     * setProcessId dismisses whatever it holds.
     */
    private var dialogFilter: AlertDialog? = null
    private var tView: AndroidTreeView? = null

    private var containerView: ViewGroup? = null

    private var btnDialogApply: Button? = null
    private var mNavUserName: TextView? = null
    private var mUserNameFirst: TextView? = null
    /**
     * Wraps the main content and switches it between content, "NO DATA" and "NO INTERNET" states.
     */
    private var stateful: StatefulLayout? = null
    /**
     * Opened in bindNotificationData and closed in onDestroy; loadData and
     * loadNotificationListFromDatabase dereference it, so bindNotificationData must run before
     * either.
     */
    private var db: AppDatabase? = null

    private var txtUnread: TextView? = null
    private var aClassesListAdapter: NotificationListAdapter? = null
    private var notificationRecyclerview: RecyclerView? = null

    /**
     * Created in getUserSavedPreferenceData; getDrawerDataAndFilterPopupData dereferences it, so
     * that setup has to come first in onCreate.
     */
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Holds the messaging token, taken from the token task or read back from the "ah_firebase"
     * preferences, where a missing value yields the string "null".
     */
    internal var fcmID: String? = null
    /**
     * Set together with selectedBusinessMapId from the refresh broadcast extras; onNetworkResponse
     * treats null, empty or "null" as no selection.
     */
    private var selectedBusinessMapName: String? = null
    private var selectedBusinessMapId: String? = null
    // "Refresh" / "Try Again" of the no-data and no-internet states ask for the drawer menu again
    private var clickListenerError: View.OnClickListener? = View.OnClickListener { getDrawerDataAndFilterPopupData() }

    /**
     * Creates the ConnectionDetector used for the online check before the drawer and filter
     * requests.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate and before anything else, because nearly every later step
        // reads it through a non-null assertion.
        userSavedPreferences = UserSavedPreferences(this)

        super.onCreate(savedInstanceState)
        // Drops any full-screen flag so the custom action bar and system bars stay visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_homedrawer)
        hideKeyboard()
        getUserSavedPreferenceData()
        // Finds views and registers receivers; btnClickListeners and redirectToMainDashboard
        // dereference those views, so this must come first.
        initComponents()
        btnClickListeners()
        // Shows the fragment named by the saved current-fragment value before any server reply, so
        // the last screen type comes back at once.
        redirectToMainDashboard()
        // Opens the Room database and fills the notification badge and list, and forwards a
        // notification launch to its detail screen.
        bindNotificationData()
        mGetWireFrameAccess()
        // Starts the drawer and filter requests, or shows the no-internet state when offline.
        getDrawerDataAndFilterPopupData()
        firebaseAnalytics()
        checkForAppUpdate()
        // Runs only while the token is not yet acknowledged by the server.
        checkFCMIDRegister()

        // The boolean result is not used; a missing permission leads to a system prompt or the
        // rationale dialog.
        getAccessForDeviceCamera()

        // Builds the drawer from the cached menu so it shows before the server replies; when the
        // cache is not a JSON object, parsing throws and displayDrawerMenuItems logs it and
        // returns.
        val drawerMenuItem = userSavedPreferences!!.getDrawerMenusFromLocall()
        displayDrawerMenuItems(drawerMenuItem)
    }

    // Ask app for camera permission request
    private val MY_PERMISSIONS_REQUEST_CAMERA = 99
    /**
     * Returns true only when camera access is already granted. Otherwise it asks for camera and
     * external-storage access under MY_PERMISSIONS_REQUEST_CAMERA, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun getAccessForDeviceCamera(): Boolean {
        // Only CAMERA decides whether anything is requested; the storage permission is asked for
        // alongside it but never checked on its own here.
        val permissionCheck = ContextCompat.checkSelfPermission(this@HomeDrawerActivity,
            Manifest.permission.CAMERA)

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The rationale flag is true after an earlier denial without "don't ask again"; then
            // the request waits for the user to tap "Grant", and dismissing the dialog sends no
            // request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@HomeDrawerActivity,
                    Manifest.permission.CAMERA)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                val alertBuilder = AlertDialog.Builder(this@HomeDrawerActivity).setTitle(
                    "Please grant the location permission")
                val alert = alertBuilder.apply {
                    setPositiveButton("Grant") { dialog, which ->
                        ActivityCompat.requestPermissions(this@HomeDrawerActivity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA),
                            MY_PERMISSIONS_REQUEST_CAMERA)
                    }
                }.create()
                alert.show()
            } else {
                // First-time path, or after "don't ask again", where the system may answer at once
                // without showing a prompt.
                ActivityCompat.requestPermissions(this@HomeDrawerActivity,
                    arrayOf(Manifest.permission.CAMERA, "android.permission.WRITE_EXTERNAL_STORAGE"),
                    MY_PERMISSIONS_REQUEST_CAMERA)
            }
            return false
        }
        return true
    }

    /**
     * Receives answers for MY_PERMISSIONS_REQUEST_CAMERA only; any other request code falls
     * through the when with no effect.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first result is checked. An empty array (a cancelled request) or a denial
            // runs getAccessForDeviceCamera again only while a rationale may still be shown.
            MY_PERMISSIONS_REQUEST_CAMERA -> {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    val read_write_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    when {
                        read_write_storage == PackageManager.PERMISSION_GRANTED -> {

                        }
                    }

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    getAccessForDeviceCamera()
                }
                return
            }
        }
    }

    /**
     * Maps the saved screen name to a fragment: "CommandCenter", "Settings", "About", "Support"
     * and "Helpdesk(VFTE)" all land on Command Center; "Dashboard", "VRM" and "Dbpms" get their
     * own screen; any other name, or null, shows nothing here. Each show method writes a name none
     * of the later tests match, so at most one branch runs per call.
     */
    private fun redirectToMainDashboard() {
        when {
            userSavedPreferences!!.getCurrentFragment() != null && userSavedPreferences!!.getCurrentFragment() == "CommandCenter" ->
                showCommandCenter()

            userSavedPreferences!!.getCurrentFragment() == "Settings" ->
                showCommandCenter()

            userSavedPreferences!!.getCurrentFragment() == "About" ->
                showCommandCenter()

            userSavedPreferences!!.getCurrentFragment() == "Support" ->
                showCommandCenter()

            userSavedPreferences!!.getCurrentFragment() == "Helpdesk(VFTE)" ->
                showCommandCenter()
        }

        // Example: a saved "Dashboard" skips the when above, shows the bottom-menu dashboard here,
        // and the VRM and Dbpms tests below then fail.
        if (userSavedPreferences!!.getCurrentFragment() != null && userSavedPreferences!!.getCurrentFragment() == "Dashboard") {
            showDashboard()
        }

        if (userSavedPreferences!!.getCurrentFragment() != null && userSavedPreferences!!.getCurrentFragment() == "VRM") {
            showVirtualResourceManagement()
            vrmActionbarColor()
        }

        // showDbpmsDashboardFragment does not write the screen name; "Dbpms" is already stored,
        // which is how this branch was reached.
        if (userSavedPreferences!!.getCurrentFragment() != null && userSavedPreferences!!.getCurrentFragment() == "Dbpms") {
            showDbpmsDashboardFragment()
            dbpmsActionbarTheme()
            hideFilterIcon()
        }
    }

    private fun hideFilterIcon() {
        iconFilterImag!!.visibility = View.GONE
    }

    /**
     * Both requests go out only while online; offline, the no-internet state's "Try Again" calls
     * this method again.
     */
    private fun getDrawerDataAndFilterPopupData() {
        if (cd!!.isConnectedToInternet) {
            getNavigationDrawerDataFromServer()
            getFilterWindowData()
        } else {
            showNoInternetConnection()
        }
    }

    private fun checkFCMIDRegister() {

        // The flag turns true only when the sendFcmUrlToServer reply carries data, so every launch
        // retries until the server acknowledges the token.
        if (userSavedPreferences!!.getIsRegisteredFcmId() == false) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token fetch is only logged; the flag stays false and the next
                    // onCreate tries again.
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }
                val token = task.result
                // Save the token
                val sharedPref = applicationContext.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
                fcmID = token
                sharedPref.edit().putString("regId", fcmID).commit()

                // postFCMIDToServer reads fcmID with a non-null assertion, so the assignment above
                // has to happen first.
                postFCMIDToServer()

            })
        }
    }

    // In App Updates
    private fun checkForAppUpdate() {
        // Prefers a flexible update over an immediate one. The install listener is registered only
        // for the flexible type, because its DOWNLOADED state is what shows the restart snackbar.
        // When neither type is allowed, type stays null and no flow starts; the outcome arrives in
        // onActivityResult under APP_UPDATE_REQUEST_CODE.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                try {
                    var type: Int? = null
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        type = AppUpdateType.FLEXIBLE

                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        type = AppUpdateType.IMMEDIATE
                    }

                    if (type == AppUpdateType.FLEXIBLE) {
                        appUpdateManager.registerListener(appUpdatedListener)
                    }
                    if (type != null) appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        type!!,
                        this,
                        APP_UPDATE_REQUEST_CODE)

                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()

                }
            }
        }

    }

    /**
     * Lazy so a single instance exists; the same object registered in checkForAppUpdate is the one
     * removed on INSTALLED and in onDestroy.
     */
    private val appUpdatedListener: InstallStateUpdatedListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                when {
                    // DOWNLOADED prompts the user to restart through completeUpdate; INSTALLED
                    // removes this listener so it fires no more.
                    installState.installStatus() == InstallStatus.DOWNLOADED -> popupSnackbarForCompleteUpdate()
                    installState.installStatus() == InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(this)
                }
            }
        }
    }

    /**
     * To get the app update manager instance
     */
    internal val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * These views live here so that fragments can change the title and bar colour through
     * showActionbar and showSupportActionbar. initComponents sets them, and the non-null
     * assertions throw if either helper runs before that. They point at the views of whichever
     * instance ran initComponents last.
     */
    companion object {
        var setBackground: LinearLayout? = null
        private const val APP_UPDATE_REQUEST_CODE = 1991
        var customActionBarTitle: TextView? = null
        fun showActionbar(mTitle: String) {
            customActionBarTitle!!.text = mTitle
        }

        fun showSupportActionbar(mTitle: String) {
            setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
            customActionBarTitle!!.text = mTitle

        }

    }

    /**
     * Indefinite length keeps the snackbar up until the user taps RESTART, which asks the update
     * manager to install the downloaded update.
     */
    internal fun popupSnackbarForCompleteUpdate() {

        val snackbar = Snackbar.make(findViewById(R.id.linearLayout), "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction("RESTART") { view -> appUpdateManager.completeUpdate() }

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.red))
        snackbar.show()


    }

    /**
     * Covers returning to the app mid-update: a finished flexible download shows the restart
     * snackbar again, and a developer-triggered update still in progress is resumed as an
     * immediate flow.
     */
    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard hidden whenever the screen comes back.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        //In Application Update
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                }

                try {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // If an in-app update is already running, resume the update.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            APP_UPDATE_REQUEST_CODE)
                    }

                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * For the update request, any result other than RESULT_OK, cancel included, shows the toast;
     * checkForAppUpdate runs again on the next onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //In app updates
        if (requestCode == APP_UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            Toast.makeText(this, "App Update failed, please try again on the next app launch.",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a SELECT_CONTENT event carrying user id and name, and sets business-map user
     * properties only when a map id is stored.
     */
    private fun firebaseAnalytics() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userSavedPreferences!!.getUserData().userID)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, userSavedPreferences!!.getUserData().userName)

        if (userSavedPreferences!!.getBusinessMapId() != null) {
            firebaseAnalytics.setUserProperty("business_map_id",
                userSavedPreferences!!.getBusinessMapId())
            firebaseAnalytics.setUserProperty("business_map_name",
                userSavedPreferences!!.getBusinessMapName())
        }
        firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    private fun btnClickListeners() {
        // Toggles: on the advanced screen the tap returns to Command Center, from anywhere else it
        // opens the advanced screen.
        iconAdvancedCommandCenter!!.setOnClickListener {

            if (userSavedPreferences!!.getCurrentFragment().equals("AdvancedCommandCenter")) {
                showCommandCenter()
            } else {
                showAdvancedCenterFragment()
            }
        }

        // Without filter data the tap only requests it; the reply opens the dialog by itself only
        // when no business map is stored and the screen is not Dbpms.
        iconFilterImag!!.setOnClickListener {

            if (filterMenuList != null) {
                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
            } else {
                getFilterWindowData()
            }

        }

        left_button!!.setOnClickListener {
            drawer_layout!!.openDrawer(Gravity.LEFT)
        }

        support_button!!.setOnClickListener {
            sendBroadCastToSupportFragment()
        }

        iconNotification!!.setOnClickListener { drawer_layout!!.openDrawer(Gravity.RIGHT) }



        // Both logout controls clear all saved preferences, unlike logout(), which clears only the
        // user data, and restart at SplashScreen with this activity finished.
        findViewById<Button>(R.id.logoutBtn).setOnClickListener {
            userSavedPreferences!!.clearPrefernces()
            Toasty.success(this@HomeDrawerActivity, R.string.success_logout_message, Toast.LENGTH_SHORT,
                true).show()
            startActivity(Intent(this@HomeDrawerActivity, SplashScreen::class.java))
            finish()
        }

        findViewById<RelativeLayout>(R.id.materialRippleLayoutLogout).setOnClickListener {
            userSavedPreferences!!.clearPrefernces()
            Toasty.success(this@HomeDrawerActivity, R.string.success_logout_message, Toast.LENGTH_SHORT,
                true).show()
            startActivity(Intent(this@HomeDrawerActivity, SplashScreen::class.java))
            finish()
        }

        // Opens the ticket list as a separate activity on top of this one.
        iconSupportList!!.setOnClickListener {
            startActivity(Intent(this@HomeDrawerActivity, SupportTicketListActivity::class.java))
        }

        // Tells the support fragment by broadcast to show its dashboard; this class does not
        // receive that action.
        iconSupport!!.setOnClickListener {
            sendBroadCastToSupportFragmentShowDashboard()
        }

    }

    /**
     * Replaces the fragment area without adding to the back stack; back navigation goes through
     * onBackPressed instead.
     */
    private fun showDashboard() {

        val fragment = MainBottomMenuFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout,
            fragment.newInstance(0, ""),
            "" + "Dashboard")
            .commit()

        // Name, title, filter icon and saved screen name are updated together so a restart through
        // redirectToMainDashboard lands here again.
        addStackTrace = "Dashboard"
        showActionbar("Dashboard")

        iconFilterImag!!.visibility = View.VISIBLE
        userSavedPreferences!!.setCurrentFragment("Dashboard")

        setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
        window.navigationBarColor = Color.parseColor("#F9F9F9")
    }

    /**
     * Command Center gets the darker blue theme and the advanced icon set to lead to the advanced
     * screen.
     */
    private fun showCommandCenter() {

        val fragment = CommandCenterFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout,
            fragment.newInstance(0, ""),
            "" + "CommandCenter")
            .commit()

        addStackTrace = "CommandCenter"
        showActionbar("Command Center")

        iconFilterImag!!.visibility = View.VISIBLE
        iconAdvancedCommandCenter!!.visibility = View.VISIBLE
        userSavedPreferences!!.setCurrentFragment("CommandCenter")
        iconAdvancedCommandCenter!!.setBackgroundResource(R.drawable.icon_advanced_cc)
        setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
        window.navigationBarColor = Color.parseColor("#113A66")

    }

    /**
     * Uses the same fragment tag as Command Center but saves "AdvancedCommandCenter", which the
     * advanced icon reads to toggle back, and switches that icon to icon_process.
     */
    private fun showAdvancedCenterFragment() {

        val fragment = AdvancedCenterFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout,
            fragment.newInstance(0, ""),
            "" + "CommandCenter")
            .commit()

        addStackTrace = "AdvancedCommandCenter"
        showActionbar("Command Center")

        iconFilterImag!!.visibility = View.VISIBLE
        userSavedPreferences!!.setCurrentFragment("AdvancedCommandCenter")
        iconAdvancedCommandCenter!!.setBackgroundResource(R.drawable.icon_process)

    }

    /**
     * Saves "SupportDashboard", a name redirectToMainDashboard does not map, so a restart does not
     * reopen this screen.
     */
    private fun showSupportModule() {
        val fragment = SupportDashboardFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout,
            fragment,
            "" + "CommandCenter").commit()
        addStackTrace = "Support Dashboard"
        showActionbar("Support Dashboard")
        setBackground!!.setBackgroundColor(Color.parseColor("#0E2349"))

        userSavedPreferences!!.setCurrentFragment("SupportDashboard")

    }

    /**
     * Leaves the saved screen name alone; the caller has already stored "Dbpms".
     */
    private fun showDbpmsDashboardFragment() {

        val fragment = DBPMSDashboardFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout,
            fragment.newInstance("", "")!!,
            "" + "DBPMS")
            .commit()

        addStackTrace = "Dbpms"
        showActionbar("Dashboard")

        iconFilterImag!!.visibility = View.VISIBLE
    }

    /**
     * Callers also apply vrmActionbarColor, since this method sets only the fragment, title,
     * filter icon and saved name.
     */
    private fun showVirtualResourceManagement() {

        val fragment = VirtualResourceFragment()
        supportFragmentManager.beginTransaction().replace(R.id.drawerFrameLayout, fragment.newInstance(0, ""),
            "" + "VRM")
            .commit()

        addStackTrace = "VRM"
        showActionbar("VRM")

        iconFilterImag!!.visibility = View.VISIBLE
        userSavedPreferences!!.setCurrentFragment("VRM")
    }

    /**
     * Registers the six receivers as not exported and then finds views. An exception anywhere
     * stops the remaining steps silently, leaving later fields null.
     */
    private fun initComponents() {
        try {
            ContextCompat.registerReceiver(this, mOpenFilterDialog, IntentFilter("open_filter_dialog"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, mRefreshDashboardData, IntentFilter("refresh_process_id"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, mRefreshNotificationData, IntentFilter("refresh_notif"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, mLogout, IntentFilter("logout"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, mSetBackIconForSupportPage, IntentFilter("setsupporticon"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, mSetTitleChange, IntentFilter("setsupportchangeticketfragmetn"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            val inflater = LayoutInflater.from(applicationContext)
            left_button = findViewById(R.id.homeDrawerIcons)
            support_button = findViewById(R.id.homeDrawerSupportIcons)
            drawer_layout = findViewById(R.id.drawer_layout)
            iconNotification = findViewById(R.id.iconNotification)
            iconFilterImag = findViewById(R.id.iconFilterImag)
            iconAdvancedCommandCenter = findViewById(R.id.iconAdvancedCommandCenter)
            iconSupportList = findViewById(R.id.iconSupportList)
            iconSupport = findViewById(R.id.iconSupport)
            customActionBarTitle = findViewById(R.id.customActionBarTitle)
            setBackground = findViewById(R.id.customActionBar)
            hideTopActionBarIcons = findViewById(R.id.hideTopActionBarIcons)
            txtUnread = findViewById<View>(R.id.txtUnread) as TextView
            networkHelper = NetworkHelper(this)
            stateful = findViewById(com.renriza.nucleusapp.R.id.stateful)
            mNavUserName = findViewById(R.id.navUserName)
            // addDrawerItems later overwrites this text with the name as stored, without
            // upper-casing.
            mNavUserName!!.text = userSavedPreferences!!.getUserData()!!.userName!!.toUpperCase()

        } catch (ex: Exception) {

        }
    }


    /*========================================================================================
	 | CallBack methods                                                                       |
	 =========================================================================================*/
    private val mRefreshDashboardData = object : BroadcastReceiver() {
        // Receives "refresh_process_id", sent by nodeClickListener when a filter leaf is tapped.
        override fun onReceive(context: Context, intent: Intent) {
            selectedBusinessMapId = intent.getStringExtra("processId")
            selectedBusinessMapName = intent.getStringExtra("processName")

            // setProcessId must run before getServerDetails, because that request reads the
            // business map id back from preferences; in reverse order the old id would be sent.
            setProcessId()
            getServerDetails()
            sendProcessIdToWear()

            // Update Dashboard
            if (userSavedPreferences!!.getCurrentFragment()
                != null && userSavedPreferences!!.getCurrentFragment()
                == "Settings") {
                // Settings and About are left for Command Center once a new business map is
                // chosen.
                showCommandCenter()
            } else if (userSavedPreferences!!.getCurrentFragment()
                != null && userSavedPreferences!!.getCurrentFragment()
                == "About") {
                showCommandCenter()
            }

            // The advanced screen is rebuilt here; Dashboard and Command Center are rebuilt when
            // the GetServerData reply arrives.
            if (userSavedPreferences!!.getCurrentFragment()
                != null && userSavedPreferences!!.getCurrentFragment()
                == "AdvancedCommandCenter") {
                showAdvancedCenterFragment()
            }
        }
    }

    private val mRefreshNotificationData = object : BroadcastReceiver() {
        // Receives "refresh_notif" and reloads both the unread badge and the full notification
        // list from the database.
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
            loadNotificationListFromDatabase()
        }
    }

    private val mSetBackIconForSupportPage = object : BroadcastReceiver() {
        // Receives "setsupporticon" to switch the bar to the support look and save "Support" as
        // the current screen.
        override fun onReceive(context: Context, intent: Intent) {
            showSupportActionbar("Support")

            if (Build.VERSION.SDK_INT >= 21) {
                val window = window
                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))

                window.navigationBarColor = Color.parseColor("#ffffff")
            }
            iconSupportList!!.visibility = View.VISIBLE
            iconSupport!!.visibility = View.VISIBLE
            userSavedPreferences!!.setCurrentFragment("Support")
            // "mClickedSubMenu" means a support sub-page is open: the support back button and
            // dashboard icon replace the drawer button. Otherwise the drawer button returns and
            // all support icons hide.
            if (userSavedPreferences!!.getBackIconSupportPage().equals("mClickedSubMenu")) {
                support_button!!.visibility = View.VISIBLE
                iconSupport!!.visibility = View.VISIBLE
                left_button!!.visibility = View.GONE
            } else {
                iconSupportList!!.visibility = View.GONE
                support_button!!.visibility = View.GONE
                iconSupport!!.visibility = View.GONE
                left_button!!.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Registered for "setsupportchangeticketfragmetn" and unregistered in onDestroy with the other
     * receivers.
     */
    private val mSetTitleChange = HomeDrawerTitleChangeReceiver()
    private val mLogout = object : BroadcastReceiver() {
        // Receives "logout" and runs logout(), which signs out with an "Authentication Failed"
        // message.
        override fun onReceive(context: Context, intent: Intent) {
            logout()
        }
    }

    private val mOpenFilterDialog = object : BroadcastReceiver() {
        // Same choice as the filter icon: open the dialog from cached data, or fetch the data
        // first.
        override fun onReceive(context: Context, intent: Intent) {

            if (filterMenuList != null) {
                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
            } else {
                getFilterWindowData()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops install-state callbacks before the activity goes away and closes the Room
        // database.
        appUpdateManager.unregisterListener(appUpdatedListener)
        db?.close()
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // the first throw ends the sequence and is only printed.
            this.unregisterReceiver(mRefreshDashboardData)
            this.unregisterReceiver(mRefreshNotificationData)
            this.unregisterReceiver(mLogout)
            this.unregisterReceiver(mOpenFilterDialog)
            this.unregisterReceiver(mSetBackIconForSupportPage)
            this.unregisterReceiver(mSetTitleChange)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A response code of 0 is required by every branch. Each later branch also skips any reply
     * whose JSON object has a "Message" key, and parse errors inside the branches are swallowed.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0 && tag == "GetFilterData" && response != "") {
            try {
                // The filter reply is a top-level JSON array of Filter nodes, turned into
                // filterMenuList through Gson.
                val jsonArray = JSONArray(response)
                if (jsonArray.toString() != "null") {
                    val dataBeanList = Gson().fromJson<List<Filter>>(response,
                        object : TypeToken<List<Filter>>() {}.type)
                    filterMenuList = dataBeanList

                    // The dialog opens by itself only when no business map exists in memory or in
                    // preferences and the saved screen is neither null nor "Dbpms". Example: a
                    // first login with nothing stored opens the non-cancellable filter dialog
                    // until a leaf is picked.
                    if (selectedBusinessMapId == null || selectedBusinessMapId == "" || selectedBusinessMapId == "null") {

                        if (userSavedPreferences!!.getBusinessMapId() == null || userSavedPreferences!!.getBusinessMapId() == ""
                            || userSavedPreferences!!.getBusinessMapId() == "null")
                            if (userSavedPreferences!!.getCurrentFragment() != null && userSavedPreferences!!.getCurrentFragment() != "Dbpms") {
                                openFilterDialog(this@HomeDrawerActivity, filterMenuList!!)
                            }
                    }

                } else {
                    HyperLog.i(TAG, "Response is Empty $jsonArray")
                }
            } catch (ex: Exception) {
            }

        } else if (responseCode == 0 && tag == "GetServerData" && !JSONObject(response).has("Message")) {
            // Saves the ServerDetails found under "data", then rebuilds Dashboard, Command Center
            // or the advanced screen whether or not data came back, so they reload for the newly
            // chosen business map.
            try {
                val jsonObj = JSONObject(response)
                if (jsonObj.get("data") != null && jsonObj.get("data").toString() != "null") {
                    val gson = Gson()
                    val mNotificationList = JSONObject(response)

                    userSavedPreferences!!.saveServerDetails(gson.fromJson(mNotificationList.getJSONObject("data")
                        .toString(), ServerDetails::class.java))

                    if (userSavedPreferences!!.getCurrentFragment() == "Dashboard") {
                        showDashboard()
                    } else if (userSavedPreferences!!.getCurrentFragment() == "CommandCenter") {
                        showCommandCenter()
                    } else if (userSavedPreferences!!.getCurrentFragment() == "AdvancedCommandCenter") {
                        showAdvancedCenterFragment()
                    }
                } else {
                    if (userSavedPreferences!!.getCurrentFragment() == "Dashboard") {
                        showDashboard()
                    } else if (userSavedPreferences!!.getCurrentFragment() == "CommandCenter") {
                        showCommandCenter()
                    } else if (userSavedPreferences!!.getCurrentFragment() == "AdvancedCommandCenter") {
                        showAdvancedCenterFragment()
                    }

                    HyperLog.i(TAG, "Response is Empty $jsonObj")
                }
            } catch (ex: Exception) {
            }

        } else if (responseCode == 0 && tag == "GetDrawerMenu" && !JSONObject(response).has("Message")) {
            // The drawer reply is passed on whole, because displayDrawerMenuItems also caches the
            // raw response for the next start.
            displayDrawerMenuItems(response)
        } else if (responseCode == 0 && tag == "sendFcmUrlToServer" && !JSONObject(response).has("Message")) {
            // A non-null "data" marks the token as registered, which stops checkFCMIDRegister on
            // later launches; anything else keeps it false for a retry.
            try {
                val mNotificationList = JSONObject(response)

                if (mNotificationList.get("data") != null && mNotificationList.get(
                        "data").toString() != "null"
                ) {
                    userSavedPreferences!!.setIsRegisteredFcmId(true)
                } else {
                    userSavedPreferences!!.setIsRegisteredFcmId(false)
                    HyperLog.i(TAG, "Response is Null or Empty $mNotificationList")
                }
            } catch (ex: Exception) {
            }

        } else if (responseCode == 0 && tag == "GetWireFrameAccess" && !JSONObject(response).has("Message")) {
            // "data" is an array of objects each holding a WFList of wireframe entries, whose
            // statuses are written to access flags in preferences.
            try {
                val mNotificationList = JSONObject(response)
                if (mNotificationList.get("data") != null && mNotificationList.get(
                        "data").toString() != "null"
                ) {
                    try {
                        val jsonArray = mNotificationList.getJSONArray("data")
                        val gson = Gson()
                        var wireFrameAccessList: ArrayList<WireFrameAccess> = ArrayList()

                        wireFrameAccessList.clear()
                        for (i in 0 until jsonArray.length()) {
                            if ((jsonArray.get(i) as JSONObject).getJSONArray("WFList").toString() != "[]") {
                                val dataList = gson.fromJson<ArrayList<WireFrameAccess>>((jsonArray.get(i) as JSONObject).getJSONArray("WFList").toString(),
                                    object : TypeToken<ArrayList<WireFrameAccess>>() {

                                    }.type)

                                wireFrameAccessList.clear()
                                wireFrameAccessList.addAll(dataList)

                            }

                        }

                        // Each known wireframe name sets its own flag from getStatus; names not
                        // listed leave their flags as they were. Example: an entry
                        // "WireFrame_AFTECalculator" with status "True" makes initDrawerItems add
                        // the "AFTE Calculator" group.
                        if (wireFrameAccessList.size != 0) {

                            for (i in wireFrameAccessList.indices) {

                                // Give Access to ...
                                if (wireFrameAccessList[i].getWFName() == "WireFrame_BotSetting") {
                                    userSavedPreferences!!.setisGivenAccessToBotControl(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_NotificationSettings") {
                                    userSavedPreferences!!.setisGiveAccessToNotification(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_AFTECalculator") {
                                    userSavedPreferences!!.setisGiveAccessToCalculator(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_EventNotification") {
                                    userSavedPreferences!!.setisGiveAccessToEventNotification(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_NotificationSimulation") {
                                    userSavedPreferences!!.setisGiveAccessToSimulator(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_TicketStatus_Dropdown") {
                                    userSavedPreferences!!.setisGiveAccessToDropdown(wireFrameAccessList[i].getStatus())
                                }

                                if (wireFrameAccessList[i].getWFName() == "WireFrame_TicketStatus_CancelButton") {
                                    userSavedPreferences!!.setisGiveAccessToCancelButton(wireFrameAccessList[i].getStatus())
                                }
                                if (wireFrameAccessList[i].getWFName() == "WireFrame_ConfigureEmailId") {
                                    userSavedPreferences!!.setisGiveAccessToConfigureEmail(wireFrameAccessList[i].getStatus())
                                }

                            }

                        } else {
                            // Set Access to Bot Controll
                            userSavedPreferences!!.setisGivenAccessToBotControl("False")

                            // Set Access to Notification Controll
                            userSavedPreferences!!.setisGiveAccessToNotification("False")

                            // Set Access to Event Notification and Simulation Controll
                            userSavedPreferences!!.setisGiveAccessToEventNotification("False")
                            userSavedPreferences!!.setisGiveAccessToSimulator("False")

                            // Set Access to Calculator Controll
                            userSavedPreferences!!.setisGiveAccessToCalculator("False")

                            // Set Access to Ticket Handling Controll
                            userSavedPreferences!!.setisGiveAccessToCancelButton("False")
                            userSavedPreferences!!.setisGiveAccessToDropdown("False")

                            // Set Access to Configure Email Controll
                            userSavedPreferences!!.setisGiveAccessToConfigureEmail("False")
                        }

                        // Rebuilds the drawer from the cached menu so that the access flags just
                        // written, such as the calculator one, take effect; skipped when the
                        // stored menu equals "False".
                        if (userSavedPreferences!!.getDrawerMenusFromLocall() != "False") {

                            // The cache holds the whole menu response; its "data" entries with KPIs are the drawer's.
                            val dataBeanList = ArrayList(gson.fromJson<ArrayList<Drawer>>(JSONObject(userSavedPreferences!!.getDrawerMenusFromLocall()).get("data").toString(),
                                object : TypeToken<ArrayList<Drawer>>() {

                                }.type).filter { it.getKpiList()!!.size != 0 })

                            // The rebuild runs only on API 21 and above.
                            if (Build.VERSION.SDK_INT >= 21) {
                                initDrawerItems(dataBeanList)
                            }
                        }
                    } catch (ex: Exception) {
                        HyperLog.i(TAG, "Response is Null or Empty $ex")
                    }

                }
            } catch (ex: Exception) {
            }


        }

    }

    /**
     * Takes the full response object with a "data" array, either from the server or from the copy
     * cached in onCreate. Any parse or null failure is logged and otherwise ignored.
     */
    private fun displayDrawerMenuItems(response: String) {
        try {
            val jsonObj = JSONObject(response)
            // A missing or JSON-null "data" goes to the else branch: Command Center plus the
            // no-data state.
            if (jsonObj.get("data") != null && jsonObj.get("data").toString() != "null") {
                val dataBeanList = Gson().fromJson<ArrayList<Drawer>>(jsonObj.get("data").toString(),
                    object : TypeToken<ArrayList<Drawer>>() {

                    }.type)

                val mList = ArrayList<Drawer>()

                // Keeps only applications whose KPI list is non-empty; a null list counts as
                // empty.
                for (i in 0 until dataBeanList.size) {
                    if ((dataBeanList[i].getKpiList()?.size ?: 0) != 0) {
                        mList.add(dataBeanList[i])
                    }
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    initDrawerItems(mList)
                    // The raw response is cached, not the filtered list, so the cache and a fresh
                    // reply pass through the same filtering.
                    userSavedPreferences!!.saveDrawerMenuLocally(response)

                } else {
                    initDrawerItems(mList)
                    userSavedPreferences!!.saveDrawerMenuLocally(response)

                }

                // With no usable application the user lands on Command Center.
                if (mList.size == 0) {
                    userSavedPreferences!!.setCurrentFragment("CommandCenter")
                    redirectToMainDashboard()
                }

                // redirect to particular fragment here
                if (mList.isNotEmpty() && mList[0].getApplicationName()!!.contains("Nucleus")) {
                    userSavedPreferences!!.setCurrentFragment("CommandCenter")
                    redirectToMainDashboard()
                }

                if (mList.isNotEmpty() && mList[0].getApplicationName()!!.contains("DBPMS")) {
                    userSavedPreferences!!.setCurrentFragment("Dbpms")
                    redirectToMainDashboard()
                }
            } else {
                // The no-data state is shown after the redirect, so it covers the fragment just
                // placed.
                userSavedPreferences!!.setCurrentFragment("CommandCenter")
                redirectToMainDashboard()
                HyperLog.i(TAG, "Response is Null or Empty $jsonObj")
                showNoDataFoundMessage()
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Drawer menu could not be displayed", ex)
        }

    }

    /**
     * The "Refresh" button runs clickListenerError, which repeats the drawer and filter requests.
     */
    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful!!.showCustom(CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .title("NO DATA")
                .message("There are no drawer list here.")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful!!.showCustom(CustomStateOptions()
                .image(R.drawable.icon_nointernet, 200, 200)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
        }
    }

    /*========================================================================================
   | Implementation                                                                     |
   =========================================================================================*/
    private fun getNavigationDrawerDataFromServer() {
        // With a stored token, the header value is token_type and access_token joined by a space,
        // e.g. "Bearer abc"; without one, the request goes out with no auth header.
        val mHeaders = HashMap<String, String>()
        // Headers
        if (userSavedPreferences!!.getAccessToken() != null) {
            mHeaders[Constants.OAUTH] =
                "${userSavedPreferences!!.getAccessToken()!!.token_type} ${userSavedPreferences!!.getAccessToken()!!.access_token}"
        }


        val jsonObject = JsonObject()
        try {
            // The authentication property is sent empty for this request, unlike the filter and
            // server-details requests.
            jsonObject.addProperty(Constants.AUTHENTICATION, "")
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserData()!!.userID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply arrives in onNetworkResponse under the tag "GetDrawerMenu".
        networkHelper!!.call(Constants.POST,
            WebServicesUrlHelper.GET_DRAWER_LIST,
            mHeaders,
            jsonObject,
            Priority.HIGH,
            "GetDrawerMenu",
            this)
    }

    /**
     * Example: applications "Nucleus" and "DBPMS" with the calculator flag "True" give items
     * [Nucleus, DBPMS] and titles [Nucleus, DBPMS, Support, AFTE Calculator, Settings, About]. An
     * empty list leaves the drawer untouched and shows the no-data state.
     */
    private fun initDrawerItems(drawerMenuList: ArrayList<Drawer>) {
        if (drawerMenuList.size != 0) {
            // Both lists are cleared first because this runs more than once: from the cache, from
            // the server reply, and after the wireframe reply.
            mExpandableListTitle.clear()
            items.clear()
            // Removes any earlier no-data or no-internet state now that there is a menu to show.
            stateful!!.showContent()
            for (i in 0 until drawerMenuList.size) {
                items.add(drawerMenuList[i].getApplicationName()!!)
                mExpandableListTitle.add(items[i])
            }
            mExpandableListTitle.add("Support")

            if (userSavedPreferences!!.getisGiveAccessToCalculator() == "True") {
                mExpandableListTitle.add("AFTE Calculator")
            }

            mExpandableListTitle.add("Settings")
            mExpandableListTitle.add("About")

            // Only the application names and drawer entries go to getData; the fixed titles added
            // above are not passed to it.
            mExpandableListData =
                ExpandableListDataSource.getData(this@HomeDrawerActivity, items, drawerMenuList)

            mNavigationManager = FragmentNavigationManager.obtain(this)

            addDrawerItems()
        } else {
            showNoDataFoundMessage()
        }
    }

    private fun addDrawerItems() {
        // Builds a new adapter on each rebuild, so group expansion state is not kept across
        // rebuilds.
        mExpandableListView = findViewById<View>(R.id.navList) as ExpandableListView
        mNavUserName = findViewById<View>(R.id.navUserName) as TextView
        mUserNameFirst = findViewById(R.id.mUserNameFirst)
        try {
            mNavUserName!!.text = userSavedPreferences!!.getUserData()!!.userName
            // The avatar shows the first letter of the user name in upper case; an empty or
            // missing name throws, and the catch leaves both texts as they were.
            mUserNameFirst!!.text = userSavedPreferences!!.getUserData()!!.userName!!.substring(
                0,
                1).toUpperCase()
        } catch (ex: Exception) {
        }

        mExpandableListAdapter =
            CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData!!)
        mExpandableListView!!.setAdapter(mExpandableListAdapter)
        // Replaced by the child click listener set further down in this method.
        mExpandableListView!!.setOnChildClickListener { expandableListView, view, i, i1, l -> false }
        // The default indicator is removed; each group row has its own help_group_indicator arrow,
        // switched by hand below.
        mExpandableListView!!.setGroupIndicator(null)

        // Resets the top icons to the plain drawer look, then handles expand and collapse itself.
        // Returning true consumes the click so the list does not toggle the group as well.
        mExpandableListView!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            val helpExpandableBtn = v.findViewById<View>(R.id.help_group_indicator) as ImageView

            iconFilterImag!!.visibility = View.VISIBLE
            iconSupportList!!.visibility = View.GONE
            left_button!!.visibility = View.VISIBLE
            iconSupport!!.visibility = View.GONE
            support_button!!.visibility = View.GONE

            // A tap on an open group just closes it; DBPMS groups also hide the filter icon.
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
                helpExpandableBtn.setImageResource(R.drawable.expand_arrow)

                if (mExpandableListTitle[groupPosition].contains("DBPMS")) {
                    iconFilterImag!!.visibility = View.GONE
                }
            } else {
                // For a closed group: group 0 expands, any other position collapses group 0 first.
                // Example: tapping group 2 collapses group 0, then each title test below either
                // handles the title or collapses another group.
                if (groupPosition != 0) {
                    parent.collapseGroup(0)
                } else {
                    parent.expandGroup(groupPosition)
                    helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                }
                if (mExpandableListTitle[groupPosition].contains("DBPMS")) {
                    iconFilterImag!!.visibility = View.GONE
                }


                // The title tests that follow share one rule: a matching title opens its screen
                // only when mExpandableListData has at most three entries, and otherwise the group
                // expands to show its children.
                if ("ICS Use Case" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("ICS Use Case")
                        mNavigationManager!!.showFragmentIcsUseCase("ICS Use Case")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.ics_use_case_light_bg)
                                setBackground!!.setBackgroundColor(Color.parseColor("#0E2349"))
                            }
                        }
                        // "ICS Use Case" is not mapped by redirectToMainDashboard, so a restart
                        // does not reopen this screen.
                        userSavedPreferences!!.setCurrentFragment("ICS Use Case")
                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }


                // Support additionally hides the support-list and advanced icons, and writes the
                // support page markers that other support screens read.
                if ("Support" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        iconSupportList!!.visibility = View.GONE
                        iconAdvancedCommandCenter!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Support")
                        mNavigationManager!!.showFragmentSupport("Support")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.aboutStatusbarColor)
                                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
                                window.navigationBarColor = Color.parseColor("#ffffff")
                            }
                        }
                        userSavedPreferences!!.setCurrentFragment("Support")
                        userSavedPreferences!!.setComingFromSupportPage("SupportPage")
                        userSavedPreferences!!.setComingFromSupportFAQPage("Supp78ortPage")

                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }

                if ("Create ticket" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Create ticket")
                        mNavigationManager!!.showFragmentCreateTicket("Create ticket")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.bgTaskAllocation)
                                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
                                window.navigationBarColor = Color.parseColor("#ffffff")
                            }
                        }

                        userSavedPreferences!!.setCurrentFragment("Create ticket")
                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }


                // The "AFTE Calculator" title opens the screen titled "Bot Calculator" and saves
                // that name as the current screen.
                if ("AFTE Calculator" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Bot Calculator")
                        mNavigationManager!!.showFragmentCalculator("Bot Calculator")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.bgTaskAllocation)
                                setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                                window.navigationBarColor = Color.parseColor("#17559B")
                            }
                        }

                        userSavedPreferences!!.setCurrentFragment("Bot Calculator")
                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }


                // This title is not among the fixed ones added in initDrawerItems; it can match
                // only a server application name.
                if ("Notification Simulator" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Notification Simulator")
                        mNavigationManager!!.showFragmentSimulator("Notification Simulator")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.bgTaskAllocation)
                                setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                                window.navigationBarColor = Color.parseColor("#17559B")
                            }
                        }
                        userSavedPreferences!!.setCurrentFragment("Notification Simulator")
                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }

                // Settings saves its name before the window colours change;
                // redirectToMainDashboard later maps "Settings" back to Command Center.
                if ("Settings" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Settings")
                        mNavigationManager!!.showFragmentSetting("Settings")
                        userSavedPreferences!!.setCurrentFragment("Settings")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.aboutStatusbarColor)
                                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
                                window.navigationBarColor = Color.parseColor("#ffffff")
                            }
                        }
                    } else {
                        parent.expandGroup(groupPosition)
                        helpExpandableBtn.setImageResource(R.drawable.collapse_arrow)
                    }
                } else {
                    parent.collapseGroup(1)
                }

                // Helpdesk opens a separate activity, with no check on the child map size.
                if ("Helpdesk(VFTE)" == mExpandableListTitle[groupPosition]) {
                    drawer_layout!!.closeDrawer(Gravity.LEFT)
                    startActivity(Intent(this@HomeDrawerActivity, HelpDiskActivity::class.java))
                } else {
                    parent.collapseGroup(1)
                }


                // About with more than three map entries opens the Help screen and hides the top
                // action bar icons instead of expanding.
                if ("About" == mExpandableListTitle[groupPosition]) {
                    if (mExpandableListData!!.size <= 3) {
                        iconFilterImag!!.visibility = View.GONE
                        userSavedPreferences!!.setCurrentFragment("About")
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("About")
                        mNavigationManager!!.showFragmentAbout("About")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.aboutStatusbarColor)
                                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
                                window.navigationBarColor = Color.parseColor("#ffffff")
                            }
                        }
                    } else {
                        hideTopActionBarIcons!!.visibility = View.GONE
                        drawer_layout!!.closeDrawer(Gravity.LEFT)
                        showActionbar("Help")
                        mNavigationManager!!.showFragmentHelp("Help")
                    }
                } else {
                    parent.collapseGroup(2)
                }


            }
            true
        }

        // The child label decides the target. Groups whose title has neither "AFTE" nor "Nucleus"
        // go through the DBPMS and other-group path; the rest route by substrings of the label.
        // Returning false leaves default child handling in place.
        mExpandableListView!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val text = mExpandableListData!!.getValue(mExpandableListTitle[groupPosition])[childPosition]
            drawer_layout!!.closeDrawer(Gravity.LEFT)
            // The tapped child label becomes the recorded screen name.
            addStackTrace = text
            if (!mExpandableListTitle[groupPosition].contains("AFTE") &&
                !mExpandableListTitle[groupPosition].contains("Nucleus")
            ) {

                // DBPMS children are chosen by position, 0 to 5 in the order below; a higher
                // position opens nothing but still applies the DBPMS theme and hides the filter
                // icon.
                if (mExpandableListTitle[groupPosition].contains("DBPMS")) {
                    when (childPosition) {
                        0 -> {
                            // These names are not mapped by redirectToMainDashboard, so a restart
                            // after a DBPMS sub-screen falls back to nothing being shown there.
                            userSavedPreferences!!.setCurrentFragment("Task Allocation")
                            mNavigationManager!!.showFragmentDBPMSTaskAllocation("Task Allocation")
                            showActionbar(text)
                        }
                        1 -> {
                            userSavedPreferences!!.setCurrentFragment("Approve/Reject")
                            mNavigationManager!!.showFragmentDBPMSApproveList("Approve/Reject")
                            showActionbar(text)
                        }
                        2 -> {
                            userSavedPreferences!!.setCurrentFragment("Message Broadcasting")
                            mNavigationManager!!.showFragmentDBPMSMessageBroadcastingList(
                                "Message Broadcasting")
                            showActionbar(text)
                        }
                        3 -> {
                            userSavedPreferences!!.setCurrentFragment("Message Inbox")
                            mNavigationManager!!.showFragmentDBPMSMessageInboxList("Message Inbox")
                            showActionbar(text)
                        }
                        4 -> {
                            userSavedPreferences!!.setCurrentFragment("Standard Report")
                            mNavigationManager!!.showFragmentDBPMSStandardReports("Standard Report")
                            showActionbar(text)
                        }
                        5 -> {
                            userSavedPreferences!!.setCurrentFragment("DBPMS Dashboard")
                            mNavigationManager!!.showFragmentDBPMSDashboard("DBPMS Dashboard")
                            showActionbar(text)
                        }
                    }
                    dbpmsActionbarTheme()
                    hideFilterIcon()

                } else if (items.getOrNull(2) != mExpandableListTitle[groupPosition] && items.getOrNull(3) != mExpandableListTitle[groupPosition] && items.getOrNull(4) != mExpandableListTitle[groupPosition]) {
                    // Any other group title that is not items[2], items[3] or items[4] is logged
                    // as unsupported and opens nothing.
                    Log.w(TAG, "Not supported fragment type")
                }
            } else {


                // First match wins in this order. Example: a label "Ground Station View" opens the
                // ground station screen and saves "Dashboard", so a restart shows the bottom-menu
                // dashboard.
                when {
                    text.contains("Ground Station") -> {
                        iconFilterImag!!.visibility = View.VISIBLE
                        mNavigationManager!!.showFragmentGroundStationView(text)
                        parent.setItemChecked(childPosition, true)

                        showActionbar("Dashboard")
                        userSavedPreferences!!.setCurrentFragment("Dashboard")
                        // Both the screen name and the dashboard sub-screen name are saved as
                        // "Dashboard".
                        userSavedPreferences!!.setDashboardCurrentFragment("Dashboard")

                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.aboutStatusbarColor)
                                setBackground!!.setBackgroundColor(Color.parseColor("#5876AA"))
                                window.navigationBarColor = Color.parseColor("#F9F9F9")
                            }
                        }
                    }
                    // Command Center also brings back the advanced icon in its "go to advanced"
                    // form.
                    text.contains("Command Center") -> {
                        iconFilterImag!!.visibility = View.VISIBLE
                        iconAdvancedCommandCenter!!.visibility = View.VISIBLE


                        iconAdvancedCommandCenter!!.setBackgroundResource(R.drawable.icon_advanced_cc)

                        mNavigationManager!!.showFragmentCommandCenter(text)
                        showActionbar(text)
                        userSavedPreferences!!.setCurrentFragment("CommandCenter")

                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.bgTaskAllocation)
                                setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                                window.navigationBarColor = Color.parseColor("#113A66")


                            }
                        }

                    }
                    text.contains("Multi Factor Client") -> {
                        mNavigationManager!!.showFragmentMultiFactorAuth(text)
                        showActionbar(text)
                        userSavedPreferences!!.setCurrentFragment("MultiFactorAuth")
                        when {
                            Build.VERSION.SDK_INT >= 21 -> {
                                val window = window
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                window.statusBarColor = ContextCompat.getColor(this,
                                    R.color.bgTaskAllocation)
                                setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
                            }
                        }
                    }
                    // Sets the title directly rather than through showActionbar, then opens the
                    // VRM fragment through the navigation manager.
                    text.contains("Virtual Resource Management") || text.contains("VRM") -> {
                        customActionBarTitle!!.text = ("VRM")
                        userSavedPreferences!!.setCurrentFragment("VRM")
                        mNavigationManager!!.showFragmentMyBuddy("VRM")
                        vrmActionbarColor()

                    }
                }

            }
            false
        }
    }

    /**
     * Applies the DBPMS bar colours on API 21 and above; the navigation bar colour is left as it
     * was.
     */
    private fun dbpmsActionbarTheme() {
        when {
            Build.VERSION.SDK_INT >= 21 -> {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.bgTaskAllocation)
                setBackground!!.setBackgroundColor(Color.parseColor("#17559B"))
            }
        }
    }

    /**
     * Applies the dark VRM colour to status, action and navigation bars on API 21 and above.
     */
    private fun vrmActionbarColor() {
        when {
            Build.VERSION.SDK_INT >= 21 -> {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(this,
                    R.color.vrm_statusbar)
                setBackground!!.setBackgroundColor(Color.parseColor("#1d123a"))

                window.navigationBarColor = Color.parseColor("#1d123a")
            }
        }
    }

    private fun bindNotificationData() {
        notificationRecyclerview = findViewById<View>(R.id.notificationRecyclerView) as RecyclerView
        // The token saved by checkFCMIDRegister is read back here; without one fcmID becomes the
        // string "null".
        val sharedPreferences = applicationContext.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
        fcmID = sharedPreferences.getString("regId", "null")
        // Main-thread queries are allowed because loadNotificationListFromDatabase reads the table
        // on the UI thread.
        db =
            Room.databaseBuilder<AppDatabase>(this, AppDatabase::class.java, "niji_android")
                .allowMainThreadQueries()
                .build()
        loadData()
        loadNotificationListFromDatabase()
        // When launched from a notification, its "data" extra is forwarded to the detail screen,
        // which opens on top of this activity.
        val mComeFrom = intent.getStringExtra("comeFrom")
        if (mComeFrom != null) {
            if (mComeFrom.equals("Notification", ignoreCase = true)) {
                val mNotification = intent.getStringExtra("data")
                // Open the Activity from here
                val intent = Intent(this@HomeDrawerActivity, NotificationDetailedViewActivity::class.java)
                intent.putExtra("notificationDetails", mNotification)
                startActivity(intent)
            }
        }
    }

    private fun loadData() {
        // The unread query runs in doInBackground off the UI thread; onPostExecute updates the
        // badge and text on the UI thread.
        object : AsyncTask<Void, Void, List<NotificationItem>>() {

            override fun doInBackground(vararg params: Void): List<NotificationItem> {
                val notificationLists = db!!.notificationDao.unreadAll
                return notificationLists

            }

            override fun onPostExecute(adapterCategories: List<NotificationItem>) {
                Log.d("adapterCategories", "" + adapterCategories.size)
                // The launcher badge and txtUnread show the unread count. At zero the badge is
                // removed and txtUnread is hidden.
                if (adapterCategories.isNotEmpty()) {
                    ShortcutBadger.applyCount(applicationContext, adapterCategories.size)
                } else {
                    ShortcutBadger.removeCount(applicationContext)
                }
                if (adapterCategories.isNotEmpty()) {
                    txtUnread!!.visibility = View.VISIBLE
                    // The text is capped: 42 unread shows "42", while 150 shows "99+" and the
                    // launcher badge still gets 150.
                    if (adapterCategories.size < 100) {
                        txtUnread!!.text = "" + adapterCategories.size
                    } else {
                        txtUnread!!.text = "99+"
                    }
                } else {
                    txtUnread!!.visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Groups notifications into date sections by inserting a header item (header 1) before each
     * run of equal notificationDate; items after the first in a run are marked header 0. Example:
     * dates [A, A, B] give [header A, n1, n2, header B, n3]. Only neighbours are compared, so [A,
     * B, A] yields three headers.
     */
    private fun loadNotificationListFromDatabase() {
        val aStateful = findViewById<StatefulLayout>(R.id.statefulRightMenu)
        // The loading state is replaced by content or by the "No Notifications" state at the end
        // of this same call.
        aStateful.showLoading()
        val notificationItems = db!!.notificationDao.all
        val dataBeanList = CommonHelper.objectMappingForNotificationList(this, notificationItems)
        val mNewNotificationList = ArrayList<Notification>()
        for (i in dataBeanList.indices) {
            val mNotification = Notification()
            if (i - 1 != -1) {
                if (dataBeanList[i].notificationDate!! == dataBeanList[i - 1].notificationDate) {
                    mNewNotificationList.add(dataBeanList[i])
                    mNewNotificationList[mNewNotificationList.size - 1].setHeader(0)
                } else {
                    mNotification.setNotificationDate(dataBeanList[i].notificationDate)
                    mNotification.setHeader(1)
                    mNewNotificationList.add(mNotification)
                    mNewNotificationList.add(dataBeanList[i])
                }
            } else {
                mNotification.setNotificationDate(dataBeanList[i].notificationDate)
                mNotification.setHeader(1)
                mNewNotificationList.add(mNotification)
                mNewNotificationList.add(dataBeanList[i])
            }

        }

        // Any non-empty list holds at least one header plus one item, so size 0 means the table
        // was empty.
        if (mNewNotificationList.size != 0) {
            setRecyclerView(mNewNotificationList)
            aStateful.showContent()
        } else {
            aStateful.showCustom(CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .message("No Notifications"))
        }
    }

    private fun setRecyclerView(dataBeanBeanList_: List<Notification>) {
        // A new adapter and layout manager are set on every reload rather than updating the old
        // adapter.
        aClassesListAdapter = NotificationListAdapter(this@HomeDrawerActivity, dataBeanBeanList_)
        val layoutManager = LinearLayoutManager(this@HomeDrawerActivity)
        notificationRecyclerview!!.layoutManager = layoutManager
        notificationRecyclerview!!.itemAnimator = DefaultItemAnimator()
        notificationRecyclerview!!.adapter = aClassesListAdapter
        aClassesListAdapter!!.notifyDataSetChanged()
    }

    private fun setProcessId() {
        // A null or "0" id is rejected with an error toast and nothing is stored; the dialog stays
        // open.
        if (!(selectedBusinessMapId == null || selectedBusinessMapId == "0")) {
            // dialogFilter must hold the open filter dialog here; the non-null assertion throws if
            // no dialog was ever created.
            dialogFilter!!.dismiss()
            // Stores id and name, then broadcasts "refresh" for listeners outside this class;
            // getServerDetails reads the id back right after.
            UserSavedPreferences(this@HomeDrawerActivity).setBusinessMapId(selectedBusinessMapId)
            UserSavedPreferences(this@HomeDrawerActivity).setBusinessMapName(selectedBusinessMapName)
            sendBroadcast(Intent("refresh"))
        } else {
            Toasty.error(this@HomeDrawerActivity, R.string.error_selectbusiness, Toast.LENGTH_SHORT,
                true).show()
        }
    }

    /*============================================================================================
   | Send processID and process name to android wear                                             |
   ==============================================================================================*/

    private fun sendProcessIdToWear() {
        // Sends one string in the form prefix, id, name joined by "=>". Example: id "12" and name
        // "Claims" give "comingFromDrawer=>12=>Claims"; a null id becomes "null".
        WearDataSharing(this).sendUserDataToWear("comingFromDrawer=>" + selectedBusinessMapId +
                "=>" + selectedBusinessMapName)
    }

    /**
     * Depth-first: each child subtree is completed before its node is attached to the parent, and
     * every nested level uses icon_process with the Filter key as node id.
     */
    private fun treeViewGenerator(nodesList: List<Filter>, rootNode: TreeNode) {
        for (i in nodesList.indices) {
            val processNode = TreeNode(IconTreeItemHolder.IconTreeItem(R.drawable.icon_process,
                nodesList[i].name,
                nodesList[i].key))


            if (nodesList[i].nodes != null && nodesList[i].nodes!!.size != 0) {
                treeViewGenerator(nodesList[i].nodes!!, processNode)
            }

            rootNode.addChild(processNode)
        }
    }

    /**
     * Builds a new layout and dialog on every call, so each opening gets a fresh tree. The dialog
     * cannot be cancelled by back or outside touch; it closes through the back icon once a map is
     * stored, or through setProcessId after a leaf is picked.
     */
    private fun openFilterDialog(context: Context, filterList: List<Filter>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_vertical_filter, null)
        val filterBackIcon = layout!!.findViewById<ImageView>(R.id.filterBackIcon)
        containerView = layout!!.findViewById<View>(R.id.container222) as ViewGroup

        //binding views
        dialogFilter = AlertDialog.Builder(this).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialogFilter!!.window!!
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)

        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        filterBackIcon.setOnClickListener {
            // Closing is allowed only when a non-null, non-empty business map id is already in
            // preferences.
            if (userSavedPreferences!!.getBusinessMapId() != null && userSavedPreferences!!.getBusinessMapId() != "") {
                dialogFilter!!.dismiss()
            } else {
                Toasty.error(this@HomeDrawerActivity,
                    "Please select a Business Mapping!",
                    Toast.LENGTH_SHORT,
                    true).show()
            }
        }

        dialogFilter!!.setCanceledOnTouchOutside(false)
        dialogFilter!!.setCancelable(false)

        // Must run after inflation, because bindDataToFilter reads layout and containerView set
        // above.
        bindDataToFilter(filterList)
        dialogFilter!!.show()

    }

    private val filterData: FilterJson
        get() {
            val filterJson = FilterJson()
            filterJson.password = ("")
            filterJson.userid = userSavedPreferences!!.getUserData().userID!!
            return filterJson
        }

    /**
     * Reuses the layout and dialogFilter fields, replacing a filter dialog reference if one was
     * stored; "okay" finishes the activity and "cancel" closes the dialog.
     */
    private fun openExitAppDialog(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_app_update, null)

        //binding views
        dialogFilter = AlertDialog.Builder(this).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialogFilter!!.window!!
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btn_dialog_cl_btn_okay = layout!!.findViewById<TextView>(R.id.dialog_cl_btn_okay)
        val btn_dialog_cl_btn_cancel = layout!!.findViewById<TextView>(R.id.dialog_cl_btn_cancel)
        btn_dialog_cl_btn_okay.setOnClickListener { finish() }
        btn_dialog_cl_btn_cancel.setOnClickListener { dialogFilter!!.dismiss() }
        dialogFilter!!.show()
        // Set after show, so the dialog stays open on back press and outside taps until a button
        // is used.
        dialogFilter!!.setCancelable(false)

    }

    //getting filter data from server

    private fun getFilterWindowData() {

        // A missing authentication or user id on the loaded user is replaced with a fixed value
        // before building the request body.
        try {
            val userData = userSavedPreferences!!.getUserData()
            if (userData.authentication == null)
                userData.setAuthentication("asdfasdf")
            if (userData.userID == null)
                userData.setUserID("65")

            val mHeaders = HashMap<String, String>()
            // Headers
            if (userSavedPreferences!!.getAccessToken() != null) {
                mHeaders[Constants.OAUTH] =
                    "${userSavedPreferences!!.getAccessToken()!!.token_type} ${userSavedPreferences!!.getAccessToken()!!.access_token}"
            }

            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty(Constants.AUTHENTICATION,
                    userData.authentication!!)
                jsonObject.addProperty(Constants.USERID, userData.userID!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The reply arrives in onNetworkResponse under the tag "GetFilterData"; any exception
            // while building or sending is only printed.
            networkHelper!!.call(Constants.POST,
                WebServicesUrlHelper.GET_BUSINESS_PROCESS,
                mHeaders,
                jsonObject,
                Priority.HIGH,
                "GetFilterData",
                this)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun bindDataToFilter(myBotsUsageArrayList: List<Filter>) {
        // An empty list adds nothing, so the dialog opens with an empty container.
        if (myBotsUsageArrayList.isNotEmpty()) {
            val root = TreeNode.root()

            for (i in myBotsUsageArrayList.indices) {
                val currentTitle = myBotsUsageArrayList[i].name
                val nodeItem = IconTreeItemHolder.IconTreeItem(R.drawable.icon_client, currentTitle, myBotsUsageArrayList[i].key)
                val folder = TreeNode(nodeItem)

                // A top-level entry without child nodes is dropped. Example: [A with children, B
                // with none] shows only A and its subtree.
                if (myBotsUsageArrayList[i].nodes != null && !myBotsUsageArrayList[i].nodes!!.isEmpty()) {
                    treeViewGenerator(myBotsUsageArrayList[i].nodes!!, folder)
                    root.addChild(folder)
                }
            }

            // Uses the context of the filter layout, so this method works only after
            // openFilterDialog has inflated it.
            tView = AndroidTreeView(layout!!.context, root)


            tView!!.setDefaultAnimation(true)
            tView!!.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
            tView!!.setDefaultViewHolder(IconTreeItemHolder::class.java)
            tView!!.setDefaultNodeClickListener(nodeClickListener)

            containerView!!.addView(tView!!.view)

        }
    }


    /**
     * Only a leaf, a node with no children, triggers the broadcast; its id and text become the
     * processId and processName extras read by mRefreshDashboardData.
     */
    private val nodeClickListener = TreeNode.TreeNodeClickListener { node, value ->
        val item = value as IconTreeItemHolder.IconTreeItem
        if (node.children.size == 0) {

            val intent = Intent("refresh_process_id")
            intent.putExtra("processId", item.id)
            intent.putExtra("processName", item.text)
            sendBroadcast(intent)

        }
    }


    private val clickListener = View.OnClickListener {
        Toast.makeText(this, "click!", Toast.LENGTH_SHORT)
            .show()
    }

    // Call Server Details API

    private fun getServerDetails() {
        // Sends the business map id read from preferences, so callers store the new id before
        // calling this.
        val mHeaders = HashMap<String, String>()
        // Headers
        if (userSavedPreferences!!.getAccessToken() != null) {
            mHeaders[Constants.OAUTH] =
                "${userSavedPreferences!!.getAccessToken()!!.token_type} ${userSavedPreferences!!.getAccessToken()!!.access_token}"
        }


        val mObject = JsonObject()
        try {
            mObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication!!)
            mObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.getBusinessMapId())
            mObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserData().userID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply arrives in onNetworkResponse under the tag "GetServerData".
        networkHelper!!.call(Constants.POST,
            WebServicesUrlHelper.GET_SERVER_DETAILS,
            mHeaders,
            mObject,
            Priority.HIGH,
            "GetServerData",
            this)
    }

    private fun postFCMIDToServer() {
        // Without a stored token, a fixed Basic value is sent as the auth header instead of
        // leaving it out.
        val mHeaders = java.util.HashMap<String, String>()
        // Headers
        if (userSavedPreferences!!.getAccessToken() != null) {
            mHeaders[Constants.OAUTH] =
                "${userSavedPreferences!!.getAccessToken()!!.token_type} ${userSavedPreferences!!.getAccessToken()!!.access_token}"
        } else {
            mHeaders[Constants.OAUTH] = "Basic Og=="
        }


        val mObject = JsonObject()
        try {
            mObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserData().userID)
            mObject.addProperty(Constants.NEWPIN, "0")
            mObject.addProperty(Constants.OLDPIN, "0")
            mObject.addProperty(Constants.FLAG, "5")

            // Sends the platform's ANDROID_ID as the device id alongside the token.
            mObject.addProperty(Constants.DEVICEID,
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))

            // fcmID must be non-null here; checkFCMIDRegister assigns it just before calling this
            // method.
            mObject.addProperty(Constants.FCMID, fcmID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST,
            WebServicesUrlHelper.PIN_URL,
            mHeaders,
            mObject,
            Priority.HIGH,
            "sendFcmUrlToServer",
            this)
    }

    // Get WireFrame Access
    private fun mGetWireFrameAccess() {
        // The reply arrives in onNetworkResponse under the tag "GetWireFrameAccess", which writes
        // the access flags and rebuilds the drawer.
        val mHeaders = java.util.HashMap<String, String>()
        // Headers
        if (userSavedPreferences!!.getAccessToken() != null) {
            mHeaders[Constants.OAUTH] =
                "${userSavedPreferences!!.getAccessToken()!!.token_type} ${userSavedPreferences!!.getAccessToken()!!.access_token}"
        } else {
            mHeaders[Constants.OAUTH] = "Basic Og=="
        }


        val mObject = JsonObject()
        try {
            mObject.addProperty(Constants.USERID, userSavedPreferences!!.getUserData().userID)
            mObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.getUserData().authentication!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        networkHelper!!.call(Constants.POST,
            WebServicesUrlHelper.GET_WIREFRAME_ACCESS_CONTROL,
            mHeaders,
            mObject,
            Priority.HIGH,
            "GetWireFrameAccess",
            this)
    }


    private fun logout() {

        // Only the saved user data is cleared, so other preferences such as the business map and
        // cached menu remain.
        userSavedPreferences!!.saveUserData(null)
        Toasty.error(this@HomeDrawerActivity, "Authentication Failed", Toast.LENGTH_SHORT, true).show()
        startActivity(Intent(this@HomeDrawerActivity, SplashScreen::class.java))
        finish()

    }

    /**
     * An open drawer closes first, left before right. Otherwise a support sub-page gets a
     * broadcast to step back, and any other screen shows the exit dialog.
     */
    override fun onBackPressed() {
        when {
            drawer_layout!!.isDrawerOpen(Gravity.LEFT) -> drawer_layout!!.closeDrawer(Gravity.LEFT)

            drawer_layout!!.isDrawerOpen(Gravity.RIGHT) -> drawer_layout!!.closeDrawer(Gravity.RIGHT)

            else -> {
                if (userSavedPreferences!!.getCurrentFragment()
                    == "Support"
                    && userSavedPreferences!!.getComingFromSupportPage() == "SupportPage1"
                    && userSavedPreferences!!.getComingFromSupportPage() == "SupportPage2") {
                    sendBroadCastToSupportFragment()
                } else if (userSavedPreferences!!.getBackIconSupportPage().equals("mClickedSubMenu")) {
                    sendBroadCastToSupportFragment()
                } else {
                    openExitAppDialog(this)
                }


            }
        }

    }

    override fun onStart() {
        // Keeps the soft keyboard hidden each time the activity becomes visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onStart()
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow closes the keyboard if it is showing and otherwise does nothing.
        inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    private fun sendBroadCastToSupportFragment() {
        // This class does not receive "setsupporticonbackicon"; the support screen that does
        // handles the step back.
        val intentSendBroadcastToLandingActivity = Intent("setsupporticonbackicon")
        sendBroadcast(intentSendBroadcastToLandingActivity)
    }

    private fun sendBroadCastToSupportFragmentShowDashboard() {
        val intentSendBroadcastToLandingActivity = Intent("setsupporticondashboardicon")
        sendBroadcast(intentSendBroadcastToLandingActivity)
    }
}
