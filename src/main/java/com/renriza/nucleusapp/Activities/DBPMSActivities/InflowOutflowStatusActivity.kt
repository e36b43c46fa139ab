/*
 * Shows the inflow and outflow records of one selected process, fetched from the DBPMS service for
 * either today or the current month. Two arrows cycle a two-position period selector, where
 * currentItem 1 means today and 2 means the month. Each change relabels the header and sends a
 * POST through NetworkHelper with a tag for that period. Replies come back to onNetworkResponse,
 * which drops any whose tag is not for the selected period, parses the "data" array with Gson and
 * rebuilds the RecyclerView. Otherwise it switches the StatefulLayout to a no-data or failure
 * state whose button requests the selected period again.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonObject
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSManagerInflowOutflowAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.InflowOutflow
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

/**
 * Acts as its own OnNetworkResponse callback: both request methods pass this activity, so every
 * reply comes back to onNetworkResponse.
 */
class InflowOutflowStatusActivity : AppCompatActivity(), OnNetworkResponse {
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Selected period, 1 for today and 2 for the current month. The arrow listeners wrap it to
     * stay within 1..2, and the retry listener and onNetworkResponse read it to pick the matching
     * request or tag.
     */
    var currentItem: Int? = 1
    /**
     * Read from the launching intent and sent as the team id in both requests, which both assert
     * it non-null.
     */
    var selectedProcessID: String? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private var adapter: DBPMSManagerInflowOutflowAdapter? = null
    private var auditInfoRecyclerView: RecyclerView? = null
    //Click Listeners
    private var clickListenerError: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inflow)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val actionBar = supportActionBar
        // Shows the up arrow that onOptionsItemSelected handles; the !! relies on
        // setSupportActionBar having just installed the toolbar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Clears the fullscreen window flag on API 19 and above so the status bar stays visible
        // above the toolbar.
        if (Build.VERSION.SDK_INT >= 19) {
            //noinspection deprecation
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Must run after setContentView, because it looks up the arrow and label views and starts
        // the first request.
        initComponents()
    }

    /*
    *  init Method
    *  Initializes all view and methods
    */
    private fun initComponents() {
        // Creates the preference and network helpers before any request is built, since both
        // request methods dereference them with !!.
        getUserSavedPreferenceData()
        // Shared by every state screen's button: it requests whichever period is selected at the
        // moment of the tap.
        clickListenerError = View.OnClickListener {
            if (currentItem == 2) {
                mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
            } else {
                mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
            }
        }
        setProductionAchievedSearchType()
    }

    private fun setProductionAchievedSearchType() {
        findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
        // Forward arrow increments and wraps. Example: at 2 a tap makes 3, which fails the <= 2
        // check, so the value resets to 1 and today is loaded.
        findViewById<ImageView>(R.id.cc_ImgCapacityArrowFront).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!! + 1
            }
            if (currentItem!! <= 2) {
                if (currentItem == 1) {
                    findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
                    mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
                }
                if (currentItem == 2) {
                    findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"
                    mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
                }
            } else {
                currentItem = 1
                findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
                mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
            }
        }
        // Back arrow mirrors the forward one: from 1 a tap gives 0, which fails the >= 1 check, so
        // the value wraps to 2 and the month is loaded.
        findViewById<ImageView>(R.id.cc_ImgCapacityArrowBack).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!! - 1
            }
            if (currentItem!! >= 1) {
                if (currentItem == 1) {
                    findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Today"
                    mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
                }
                if (currentItem == 2) {
                    findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"
                    mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
                }
            } else {
                currentItem = 2
                findViewById<TextView>(R.id.cc_TxtCapacitySearchType).text = "Month"
                mGetInflowOutflowListMonFromServer(CommonHelper.getStartAndEndDate())
            }
        }
        // currentItem starts at 1, which matches this first daily request and the Today label set
        // above.
        mGetInflowOutflowListDailyFromServer(CommonHelper.getTodayDate())
    }


    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        selectedProcessID = intent.getStringExtra("selectedProcessID")
    }

    /**
     * startAndEndDate holds two dates separated by one space. The text before the space becomes
     * the start date and the text after it the end date, so "A B" sends start A and end B.
     */
    private fun mGetInflowOutflowListMonFromServer(startAndEndDate: String) {
        val headers = HashMap<String, String>()
        // The OAuth header is added only when a DBPMS token is stored, as the token type and
        // access token joined by one space; with no token the request goes out without it.
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonBody = JsonObject()
        try {
            jsonBody.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonBody.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonBody.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonBody.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonBody.addProperty(
                Constants.DBPMS_SR_STARTDATE,
                startAndEndDate.split(" ")[0]
            )
            jsonBody.addProperty(
                Constants.DBPMS_SR_ENDDATE,
                startAndEndDate.split(" ")[1]
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Daily and monthly requests send different tags. onNetworkResponse handles only the tag
        // of the selected period, so renaming either tag needs a matching change there.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_INFLOWOUTFLOWLIST,
            headers,
            jsonBody,
            Priority.HIGH,
            "GetDBPMSInflowOutflowMonthly",
            this@InflowOutflowStatusActivity
        )
    }


    /**
     * Builds the same body as the monthly request but with today's date as both start and end, so
     * the range covers a single day.
     */
    private fun mGetInflowOutflowListDailyFromServer(todayDate: String) {
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.dbpmsAccessToken!!.token_type
                .toString() + " " + userSavedPreferences!!.dbpmsAccessToken!!.access_token
        }
        val jsonBody = JsonObject()
        try {
            jsonBody.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            jsonBody.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonBody.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            jsonBody.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonBody.addProperty(Constants.DBPMS_SR_STARTDATE, todayDate)
            jsonBody.addProperty(Constants.DBPMS_SR_ENDDATE, todayDate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Example: tapping forward right after opening sends a monthly request while the first
        // daily one is still pending. If the daily reply arrives later, it is dropped because
        // currentItem is then 2.
        networkHelper!!.callDBPMS(
            Constants.POST,
            WebServicesUrlHelper.POST_DBPMS_MR_INFLOWOUTFLOWLIST,
            headers,
            jsonBody,
            Priority.HIGH,
            "GetDBPMSInflowOutflowDaily",
            this@InflowOutflowStatusActivity
        )
    }


    /**
     * Builds a new adapter over the parsed list on each accepted reply and attaches it, so earlier
     * results are replaced rather than merged.
     */
    private fun bindAuditInfoRecyclerView(inflowOutflowMArrayList: ArrayList<InflowOutflow>) {
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsInflowOutflowStatus) as RecyclerView
        adapter = DBPMSManagerInflowOutflowAdapter(this, inflowOutflowMArrayList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip
        // relayout of the container.
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responses for the selected period are processed. Response code 0 shows the data;
        // any other code shows the failure state.
        val expectedTag =
            if (currentItem == 2) "GetDBPMSInflowOutflowMonthly" else "GetDBPMSInflowOutflowDaily"
        if (responseCode == 0) {
            if (tag == expectedTag) {
                val jsonResponse = JSONObject(response)
                // A JSON null value turns into the string "null", so this second test routes a
                // null "data" to the no-data screen.
                if (jsonResponse.get("data") != null && jsonResponse.get("data")
                        .toString() != "null"
                ) {
                    // Switches the layout back to content, which also clears any earlier no-data
                    // or failure state before the list is bound.
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    val gson = Gson()
                    // TypeToken keeps the generic element type at runtime so Gson builds
                    // InflowOutflow objects and not untyped maps.
                    val listType = object : TypeToken<ArrayList<InflowOutflow>>() {}.type
                    val inflowOutflowArrayList =
                        gson.fromJson<ArrayList<InflowOutflow>>(
                            jsonResponse.get("data").toString(),
                            listType
                        ) as ArrayList<InflowOutflow>
                    bindAuditInfoRecyclerView(inflowOutflowArrayList)
                } else {
                    showNoDataFoundMessage()
                }
            }
        } else if (tag == expectedTag) {
            // A failure whose tag is for a period no longer selected is also ignored, so it cannot
            // replace data already shown for the current period.
            showFailedMessage()
        }
    }

    /**
     * Like the other state screens below, this draws a custom StatefulLayout state with an image,
     * title, message and a button bound to clickListenerError.
     */
    private fun showTimeOutException() {
        // The state change is skipped when the layout has no stateful view.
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
     * Used when an accepted reply for the selected period has a null "data" value.
     */
    private fun showNoDataFoundMessage() {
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
     * Used for a non-zero response code whose tag matches the selected period.
     */
    private fun showFailedMessage() {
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

    private fun showNoInternetConnection() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null) {
            findViewById<StatefulLayout>(R.id.stateful).showCustom(
                CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError)
            )
        }
    }


    /**
     * The home item finishes the activity, and every item, home included, still goes on to the
     * superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
