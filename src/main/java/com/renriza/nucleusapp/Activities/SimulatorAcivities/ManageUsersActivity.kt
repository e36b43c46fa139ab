/*
 * Loads a list of simulator users from a web service and shows them in a filterable, checkable
 * list. When the user taps submit, the ticked users are broadcast as JSON and the screen closes.
 * onCreate sets up the toolbar, the helpers, the search box and the submit button, then posts the
 * request. onNetworkResponse parses the reply into sSimulatorUserArrayList and only then builds
 * the adapter. Checkbox callbacks write isSelected onto items of that same list, and the submit
 * handler later reads it back.
 */
package com.renriza.nucleusapp.Activities.SimulatorAcivities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.balysv.materialripple.MaterialRippleLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.NotificationSimulatorAdapters.ManageUsersListAdapter
import com.renriza.nucleusapp.Interfaces.OnClickListenerCheckBox
import com.renriza.nucleusapp.Model.Simulator.SimulatorUser
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

class ManageUsersActivity : AppCompatActivity(), OnNetworkResponse, OnClickListenerCheckBox {

    private val TAG: String = "ManageUsersActivity"

    /**
     * Holds every user from the latest response. It is reassigned, not refilled, when the response
     * is parsed, so the adapter must be built after that assignment to hold the current instance.
     */
    var sSimulatorUserArrayList: ArrayList<SimulatorUser> = ArrayList()
    /**
     * Filled only when submit is tapped, just before the activity finishes.
     */
    var sSimulatorSelectedUserArrayList: ArrayList<SimulatorUser> = ArrayList()

    private var mManageAlertAdapter: ManageUsersListAdapter? = null

    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null

    private var userSavedPreferences: UserSavedPreferences? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_users)
        setActionBarTitle()
        initializeHere()
        initComponents()
    }

    private fun setActionBarTitle() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Manage Alerts"
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initializeHere() {
        networkHelper = NetworkHelper(this)
        userSavedPreferences = UserSavedPreferences(this)
        cd = ConnectionDetector(this)
    }

    private fun initComponents() {
        setSearchViewFunctionality()
        setButtonClickListenersFunc()
        mGetSimulatorUsersList()
    }

    private fun setButtonClickListenersFunc() {
        var layout: MaterialRippleLayout = findViewById(R.id.l_btn_submit_in_ripple)
        layout.setOnClickListener {
            sendBroadcastSimulatorFragment()
        }
    }

    private fun sendBroadcastSimulatorFragment() {
        // Items whose isSelected is null count as unselected. For example, users flagged true,
        // null and false send only the first.
        for (i in 0..sSimulatorUserArrayList.size - 1) {
            if (sSimulatorUserArrayList.get(i).isSelected != null) {
                if (sSimulatorUserArrayList.get(i).isSelected!!) {
                    sSimulatorSelectedUserArrayList.add(sSimulatorUserArrayList.get(i))
                }
            }
        }
        // setPackage limits delivery to receivers in this app's own package. The extra carries the
        // selected users as a JSON array, and finish then closes the screen.
        val intent = Intent("sm_refresh_added_list")
        intent.setPackage(packageName)
        val gson: Gson = Gson()
        intent.putExtra("mGetAddedUsersListData", gson.toJson(sSimulatorSelectedUserArrayList))
        sendBroadcast(intent)
        finish()
    }


    private fun setSearchViewFunctionality() {
        findViewById<EditText>(R.id.action_searc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            // Filters on every keystroke. Until the list has loaded, the adapter is null, so
            // typing does nothing.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mManageAlertAdapter?.let {
                    it.filter.filter(p0)
                    it.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    private fun mSetupRecyclerView() {
        // Passes in the list instance that onNetworkResponse has just assigned, along with this
        // activity as the checkbox callback.
        mManageAlertAdapter = ManageUsersListAdapter(sSimulatorUserArrayList, this@ManageUsersActivity)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView).adapter = mManageAlertAdapter
        findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView).setHasFixedSize(true)
        // Relies on mSetupRecyclerView having assigned the adapter immediately before.
        mManageAlertAdapter!!.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen without broadcasting, so any ticks are discarded.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun OnClickCompleted(position: Int, flag: Boolean, comingFrom: String?) {
        // Both branches store the same flag, so comingFrom does not change the result.
        if (comingFrom == "mChecked") {
            sSimulatorUserArrayList.get(position).isSelected = flag

        } else {
            sSimulatorUserArrayList.get(position).isSelected = flag
        }
        // The adapter exists by the time this runs, because these callbacks are sent by the
        // adapter itself.
        mManageAlertAdapter!!.notifyDataSetChanged()
    }

    private fun mGetSimulatorUsersList() {
        // The loading state stays up until onNetworkResponse switches to content or to the no-data
        // view.
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val mHeaderMap: HashMap<String, String> = HashMap()
        // The auth header is added only when a token is stored. Its value is the token type, a
        // space, then the token, for example "Bearer abc".
        if (userSavedPreferences!!.accessToken != null) {
            mHeaderMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            // The client name is sent as an empty string. A null authentication value throws here,
            // before any request is made.
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsonObject.addProperty(Constants.SMLTOR_CLNAME, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag passed here is the one onNetworkResponse checks to recognise this reply.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_SIMULATOR_USERS_LIST, mHeaderMap, jsonObject,
                Priority.HIGH, "GetSimulatorUsersList", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only a zero response code for the "GetSimulatorUsersList" tag loads the list. Any other
        // response, or a body that carries a "Message" key, shows the no-data view.
        if (responseCode == 0 && tag == "GetSimulatorUsersList") {
            if (!hasMessageKey(response)) {
                try {
                    val mJsonObject = JSONObject(response)
                    // A JSON null under "data" converts to the string "null". A missing "data" key
                    // instead throws and falls to the catch below.
                    if (mJsonObject.get("data").toString() == "null") {
                        HyperLog.i(TAG, "Response is Empty $mJsonObject")
                        showNoDataFoundMessage()

                    } else {
                        val mGson = Gson()
                        val mJsonArray = mJsonObject.getJSONArray("data")
                        // Gson needs the TypeToken to keep the SimulatorUser element type, which
                        // the generic list type alone would lose.
                        sSimulatorUserArrayList = mGson.fromJson<ArrayList<SimulatorUser>>(mJsonArray.toString(), object : TypeToken<ArrayList<SimulatorUser>>() {}.type)
                        // An empty array leads to the no-data view rather than an empty list.
                        if (sSimulatorUserArrayList.size != 0) {
                            findViewById<StatefulLayout>(R.id.stateful).showContent()
                            mSetupRecyclerView()
                        } else {
                            showNoDataFoundMessage()
                        }
                    }
                } catch (e: Exception) {
                    // Parse and type errors are logged and shown as no data, so the loading state
                    // never stays on screen.
                    HyperLog.i(TAG, "Could not read users list: ${e.message}")
                    showNoDataFoundMessage()
                }
            } else {
                showNoDataFoundMessage()
            }

        } else {
            showNoDataFoundMessage()
        }
    }

    /**
     * A body that is not valid JSON returns false here, so parsing is attempted and its failure is
     * caught in onNetworkResponse.
     */
    private fun hasMessageKey(response: String): Boolean {
        return try {
            JSONObject(response).has("Message")
        } catch (e: JSONException) {
            false
        }
    }

    private fun showNoDataFoundMessage() {
        // Only shows the no-data view when the stateful layout is present in the current view
        // tree.
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 200, 200)
                    .message("There are no user list here"))
        }
    }

}
