/*
 * Shows the user's alerts in a list with email and isIotAlert checkboxes and saves changes to the
 * server. On create the toolbar is set, then the helpers, then a mode "1" fetch runs if the device
 * is online; its response is parsed into gsAlertArrayList and bound to the adapter. Each checkbox
 * toggle updates that list, collects the ids with each flag set and posts them with mode "2". Both
 * calls go to the same endpoint, and the mode rides in the request tag, which onNetworkResponse
 * splits to choose how to handle the reply.
 */
package com.renriza.nucleusapp.Activities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.ManageAlertListAdapter
import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.ManageAlert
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

import org.json.JSONException
import org.json.JSONObject

class ManageAlertsActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerCheckBox {
    private val TAG = "ManageAlertsActivity"
    var networkHelper: NetworkHelper? = null
    private var clickListenerError: View.OnClickListener? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    /**
     * Holds the alerts parsed from the last mode "1" response and stays null until then;
     * OnClickCompleted dereferences it with !!, and the adapter that raises those clicks is only
     * built once this list is set.
     */
    var gsAlertArrayList: ArrayList<ManageAlert>? = null
    /**
     * Scratch buffers of alert ids with the email or isIotAlert flag set, cleared and refilled on
     * every toggle.
     */
    var Post_IsEmailAlert = ArrayList<String>()
    var Post_IsNotificationAlert = ArrayList<String>()
    private var mManageAlertAdapter: ManageAlertListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_alerts)
        setActionBarTitle()
        // initializeHere must run before initComponents, which reads cd with !!.
        initializeHere()
        initComponents()
    }

    //This method is used to set toolbar title
    private fun setActionBarTitle() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val mActionBar = supportActionBar
        mActionBar!!.setDisplayHomeAsUpEnabled(true)
        mActionBar.setDisplayShowHomeEnabled(true)
        mActionBar.title = "Manage Alerts"
        if (Build.VERSION.SDK_INT >= 19) {
            // Clears full-screen mode on API 19 and above so the status bar shows above the
            // toolbar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initializeHere() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)
    }

    private fun initComponents() {
        // When offline no request is made, so the screen keeps whatever the layout shows first;
        // the fetch sends "0" for both id strings.
        if (cd!!.isConnectedToInternet) {
            postAlertsCategoryList("0", "0", "1")
        }
    }

    //This method is used to set up adapter and setup recycler view
    private fun mSetupRecyclerView() {
        mManageAlertAdapter = ManageAlertListAdapter(gsAlertArrayList!!, this)
        setUpRecyclerView()
    }

    //This method is used to set up recycler view and inflate the list view on the UI.
    private fun setUpRecyclerView() {
        // The adapter is attached before notifyDataSetChanged so the freshly parsed list is drawn.
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView)!!.adapter = mManageAlertAdapter
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView)!!.setHasFixedSize(true)
        mManageAlertAdapter!!.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        // A null or any source other than "mEmail" is treated as the isIotAlert checkbox, since
        // String?.equals returns false for null.
        if (comingFrom.equals("mEmail")) {
            if (flag) {
                gsAlertArrayList!![position].isEmailAlert = "1"
            } else {
                gsAlertArrayList!![position].isEmailAlert = "0"
            }
        } else {
            if (flag) {
                gsAlertArrayList!![position].isIotAlert = "1"
            } else {
                gsAlertArrayList!![position].isIotAlert = "0"
            }
        }

        //Getting alerts id from the list
        Post_IsEmailAlert.clear()
        Post_IsNotificationAlert.clear()
        // i is bumped inside the first index, so i - 1 below refers to the same item; one item can
        // land in both id lists.
        var i = 0
        val size = gsAlertArrayList!!.size
        while (i < size) {
            if (gsAlertArrayList!![i++].isEmailAlert == "1") {
                Post_IsEmailAlert.add(gsAlertArrayList!![i - 1].id!!)
            }
            if (gsAlertArrayList!![i - 1].isIotAlert == "1") {
                Post_IsNotificationAlert.add(gsAlertArrayList!![i - 1].id!!)
            }
        }
        //Converting List alerts ids to String by removing extra characters
        var finalPostEmailNotify = Post_IsEmailAlert.toString()
        // List.toString gives "[4, 7]" for ids 4 and 7, and stripping the brackets leaves "4, 7",
        // so the server receives comma-and-space separated ids.
        finalPostEmailNotify = finalPostEmailNotify.replace("[", "").replace("]", "")
        var finalPostMobileNotify = Post_IsNotificationAlert.toString()
        finalPostMobileNotify = finalPostMobileNotify.replace("[", "").replace("]", "")
        // The list is redrawn before the save request goes out, so the checkboxes show the local
        // change whatever the server answers.
        mManageAlertAdapter!!.notifyDataSetChanged()
        postAlertsCategoryList(finalPostEmailNotify, finalPostMobileNotify, "2")
    }

    //This method is used to fetch the alerts list (mode "1") or save the alert settings (mode "2") on the server
    private fun postAlertsCategoryList(
        finalPostEmailNotify: String,
        finalPostMobileNotify: String, mode: String
    ) {
        // The loader is shown only for the fetch, so a save leaves the current list on screen.
        if (mode == "1") {
            findViewById<StatefulLayout>(R.id.stateful).showLoading()
        }
        val header: MutableMap<String, String> = HashMap()
        // The auth header is added only when a token is saved, formatted as token_type, a space,
        // then access_token.
        if (userSavedPreferences!!.accessToken != null) {
            header[Constants.OAUTH] =
                userSavedPreferences!!.accessToken!!.token_type.toString() + " " +
                        userSavedPreferences!!.accessToken!!.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData!!.userID)
            jsonObject.addProperty(
                Constants.GETBUSINESSMAPID,
                userSavedPreferences!!.businessMapId
            )
            jsonObject.addProperty(Constants.EMAILALERTID, finalPostEmailNotify)
            jsonObject.addProperty(Constants.IOTALERTID, finalPostMobileNotify)
            jsonObject.addProperty(Constants.MODE, mode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag carries the mode as its suffix, for example GetExceptionAlertDetail_2, and this
        // activity gets the reply through its OnNetworkResponse callback, where the suffix is read
        // back.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_EXCEPTION_ALERT_DETAILS,
            header,
            jsonObject,
            Priority.HIGH,
            "GetExceptionAlertDetail_$mode",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Both a mode "1" and a mode "2" response are parsed only when the code is 0. A failed fetch
        // replaces the loader with a message.
        if (responseCode == 0 && (tag == "GetExceptionAlertDetail_1"
                    || tag == "GetExceptionAlertDetail_2")
        ) {
            val jsonObject = JSONObject(response)
            // A JSON null in "data" prints as "null", so the string check catches it as well as a
            // Kotlin null.
            if (jsonObject["data"] == null || jsonObject["data"]
                    .toString() == "null"
            ) {
                // Splitting the tag on "_" gives the mode at index 1; only an empty fetch changes
                // the screen, while an empty save reply is just logged.
                if (tag.split("_").toTypedArray()[1] == "1") {
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    showNoDataFoundMessage()
                }
                HyperLog.i(TAG, "Response is Null or Empty " + jsonObject["data"])
            } else {
                if (tag.split("_").toTypedArray()[1] == "1") {
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    val gsonBuilder = Gson()
                    // The old list is cleared before the new one replaces it, which also empties
                    // it for an adapter still holding that instance.
                    if (gsAlertArrayList != null) {
                        gsAlertArrayList!!.clear()
                    }
                    // The TypeToken subclass keeps the element type, so Gson builds ManageAlert
                    // objects rather than generic maps.
                    gsAlertArrayList =
                        gsonBuilder.fromJson<Any>(
                            jsonObject["data"].toString(),
                            ManageAlertListType().type
                        ) as ArrayList<ManageAlert>
                    if (gsAlertArrayList!!.size == 0) {
                        showNoDataFoundMessage()
                        HyperLog.i(TAG, "Response is Null or Empty " + jsonObject["data"])
                    } else {
                        mSetupRecyclerView()
                    }
                } else {
                    // A mode "2" reply with data only shows a success toast, since the list
                    // already holds the change.
                    Toasty.success(
                        this,
                        R.string.update_notification,
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                }
            }
        } else if (tag == "GetExceptionAlertDetail_1") {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions().image(R.drawable.ic_nodata, 200, 200)
                    .message("Unable to load the alert's list")
            )
        }
    }

    private fun showNoDataFoundMessage() {
        // The null check keeps this from failing when the current layout has no stateful view.
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions().image(R.drawable.ic_nodata, 200, 200)
                    .message("There are no alert's list here")
            )
        }
    }
}
