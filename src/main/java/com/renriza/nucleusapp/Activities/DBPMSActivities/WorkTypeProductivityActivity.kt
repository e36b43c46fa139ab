/*
 * Loads work type productivity figures for one team from the DBPMS web service and lists them on
 * screen. onCreate sets up the toolbar and calls InitComponents, which reads saved user data,
 * takes the team id from the launching intent and posts the request through NetworkHelper with a
 * fixed tag. The answer comes back in onNetworkResponse, which parses the "data" array with Gson
 * and binds it to the RecyclerView, or switches the StatefulLayout to a no-data or failed state.
 * The retry button on those states runs the same request again, and each run first shows the
 * loading state.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSManagerProductivityAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.WorktypeProductivity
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

class WorkTypeProductivityActivity : AppCompatActivity(), OnNetworkResponse {
    private var auditInfoRecyclerView: RecyclerView? = null
    private var adapter: DBPMSManagerProductivityAdapter? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData and dereferenced with !! when the request is sent, so
     * that method must run first.
     */
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Filled from the "selectedProcessID" intent extra and sent as the team id in the request
     * body.
     */
    private var selectedProcessID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_productivity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar must come first, because supportActionBar is only non-null once the
        // toolbar has been set.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        InitComponents()
    }

    /**
     * Initialize the components
     */
    private fun InitComponents() {
        // Must run before the request below, since that request dereferences userSavedPreferences
        // and networkHelper with !!.
        getUserSavedPreferenceData()
        // The launching intent must carry this extra; if it is absent, the !! in the request body
        // throws.
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        //Called API to Get Work Type Productivity From Server
        mGetWorkTypeProductivityMonthlyFromServer()
    }

    /**
     * Get User Saved Preference Data
     */
    private fun getUserSavedPreferenceData() {
        /*To get connection details */
        cd = ConnectionDetector(this@WorkTypeProductivityActivity)
        userSavedPreferences = UserSavedPreferences(this@WorkTypeProductivityActivity)
        networkHelper = NetworkHelper(this)
    }


    //region GET Work Type Productivity FROM SERVER
    private fun mGetWorkTypeProductivityMonthlyFromServer() {
        //Show Loading state
        findViewById<StatefulLayout>(R.id.stateful).showLoading()

        // Stays empty when no access token is saved, so the request is then sent without an
        // authorization header.
        val authParams = HashMap<String, String>()
        // Add authorization key if access token is present
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            // Joins token type and token with one space, e.g. token_type "Bearer" and access_token
            // "abc" give "Bearer abc".
            authParams[Constants.OAUTH] =
                userSavedPreferences!!.getDBPMSAccessToken().token_type.toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().access_token
        }
        //Create body parameters
        val requestBodyJsonObject = JsonObject()
        try {
            requestBodyJsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            requestBodyJsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            requestBodyJsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            // The team id taken from the intent extra.
            requestBodyJsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        //Call work type productivity web service
        networkHelper!!.callDBPMS(
            Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_WORKTYPEPRODUCTIVITY, authParams, requestBodyJsonObject,
            Priority.HIGH, "GetDBPMSWorkTypeProductivityMonthly", this
        )

    }
    //endregion

    /**
     * Bind Audit Info Recycler view
     * @param dailyProductivityRateList : Work type productivity list
     */
    private fun bindAuditInfoRecyclerView(dailyProductivityRateList: ArrayList<WorktypeProductivity>) {
        // A new adapter is built on every successful response, so after a retry the list holds
        // only the latest data.
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsProductivityRecyclerView) as RecyclerView
        adapter = DBPMSManagerProductivityAdapter(this@WorkTypeProductivityActivity, dailyProductivityRateList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * menu item selected
     * @param item: MenuItem
     * @return boolean value
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen; the item is still passed on to super.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A response counts as usable only with code 0 and this screen's own tag; any other code
        // or tag shows the failed state.
        if (responseCode == 0 && tag == "GetDBPMSWorkTypeProductivityMonthly") {
            try {
                val databaseInfo = JSONObject(response)
                // get throws JSONException when the "data" key is missing, and that lands in the
                // failed state below. A JSON null has the string form "null", so the second test
                // sends it to the no-data state. An empty array passes both tests and shows an
                // empty list.
                if (databaseInfo.get("data") != null && databaseInfo.get("data").toString() != "null") {
                    // The content state is shown before the list is bound.
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    // An anonymous TypeToken subclass keeps the generic element type, so Gson can
                    // build WorktypeProductivity items and not plain maps.
                    val listType = object : TypeToken<ArrayList<WorktypeProductivity>>() {}.type
                    val worktypeProductivityList = Gson().fromJson<Any>(
                        databaseInfo.get("data").toString(),
                        listType
                    ) as ArrayList<WorktypeProductivity>
                    bindAuditInfoRecyclerView(worktypeProductivityList)

                } else {
                    showNoDataFoundMessage()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                showFailedMessage()
            }
        } else {
            showFailedMessage()
        }
    }

    /**
     * Show Time Out error
     */
    private fun showTimeOutException() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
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
     * Show No Data found Error
     */
    private fun showNoDataFoundMessage() {
        // Shown when "data" is null. Like the other custom states, its button reruns the request
        // through clickListenerError.
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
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
     * Showing the Failed Messages
     */
    private fun showFailedMessage() {
        // Covers a non-zero response code, a different tag, and JSON that cannot be read as an
        // object with a "data" key.
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }

    //region  ErrorRetry ClickListener
    private val clickListenerError: View.OnClickListener? = View.OnClickListener { mGetWorkTypeProductivityMonthlyFromServer() }
    //endregion
}
