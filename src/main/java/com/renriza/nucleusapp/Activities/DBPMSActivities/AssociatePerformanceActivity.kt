/*
 * Shows an associate performance list for the team whose id arrives in the intent, switching
 * between a daily and a monthly period. onCreate sets up the toolbar, then initComponents creates
 * the helpers, wires the period arrows and starts the daily request. Both requests post the same
 * JSON body to different endpoints through NetworkHelper, which calls back onNetworkResponse with
 * the tag given to callDBPMS. A reply is only used when its tag matches the period held in
 * currentItem, so a late reply for the other period is dropped. The stateful layout moves between
 * loading, content, no-data and failure states, and its buttons re-request the current period.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSManagerPerformanceAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.Performance
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import kotlinx.android.synthetic.main.activity_dbpms_performance.*
import org.json.JSONException
import org.json.JSONObject

class AssociatePerformanceActivity : AppCompatActivity(), OnNetworkResponse {


    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null

    private var auditInfoRecyclerView: RecyclerView? = null
    private var adapter: DBPMSManagerPerformanceAdapter? = null
    /**
     * Read from the intent and sent as the team id; both requests assert it non-null, so a missing
     * extra throws as soon as a request is built.
     */
    private var selectedProcessID: String? = null


    private var clickListenerError: View.OnClickListener? = null
    /**
     * 1 means the daily period ("Today") and 2 the monthly one ("Month"); it drives the label, the
     * retry target and which replies onNetworkResponse accepts.
     */
    var currentItem:Int?=1
    var networkHelper: NetworkHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_performance)

        setSupportActionBar(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Runs after setContentView because the code it reaches touches the synthetic layout
        // views.
        initComponents()
    }

    private fun initComponents() {
        // Must come first, since every request dereferences networkHelper and userSavedPreferences
        // with !!.
        getUserSavedPreferenceData()
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        // The period is read when the button is clicked, so a retry reloads whichever period is
        // shown at that moment.
        clickListenerError = View.OnClickListener { if (currentItem == 2) mGetPerformanceMonthly() else mGetPerformanceDaily() }
        setProductionAchievedSearchType()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }



    /**
     * Both arrows move currentItem within 1..2 and wrap, so with two periods each click toggles.
     * For example, forward from 2 gives 3, which is over 2, so it resets to 1 and loads daily;
     * back from 1 gives 0, which is under 1, so it resets to 2 and loads monthly.
     */
    private fun setProductionAchievedSearchType() {

        cc_TxtCapacitySearchType.text = "Today"
        cc_ImgCapacityArrowFront.setOnClickListener {
            currentItem = currentItem?.plus(1)
            if(currentItem!! <=2) {

                if(currentItem == 1){
                    cc_TxtCapacitySearchType.text = "Today"
                    mGetPerformanceDaily()
                }
                if (currentItem == 2) {
                    cc_TxtCapacitySearchType.text = "Month"
                    mGetPerformanceMonthly()
                }
            }else{
                currentItem = 1
                cc_TxtCapacitySearchType.text = "Today"
                mGetPerformanceDaily()
            }
        }


        cc_ImgCapacityArrowBack.setOnClickListener {
            currentItem = currentItem?.minus(1)
            if(currentItem!! >=1) {

                if(currentItem == 1){
                    cc_TxtCapacitySearchType.text = "Today"
                    mGetPerformanceDaily()
                }
                if (currentItem == 2) {
                    cc_TxtCapacitySearchType.text = "Month"
                    mGetPerformanceMonthly()
                }
            }else{
                currentItem = 2
                cc_TxtCapacitySearchType.text = "Month"

                mGetPerformanceMonthly()
            }
        }

        // The first load is daily, matching the starting currentItem of 1 and the "Today" label.
        mGetPerformanceDaily()
    }



    /**
     * Shows the loading state, then posts user id, an empty password, client id and team id to the
     * daily endpoint; the reply arrives in onNetworkResponse under the daily tag.
     */
    private fun mGetPerformanceDaily() {
        stateful.showLoading()
        var map = HashMap<String, String>()

        // The authorization header is built as "<token_type> <access_token>" and is left out
        // entirely when no token is stored.
        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            map[Constants.OAUTH] = "${userSavedPreferences!!.dbpmsAccessToken.token_type} ${userSavedPreferences!!.dbpmsAccessToken.access_token}"
        }

        var obj = JsonObject()
        try {
            obj.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            obj.addProperty(Constants.DBPMS_PASSWORD, "")
            obj.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            obj.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This tag string must stay identical to the one compared in onNetworkResponse, or daily
        // replies are never shown.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY, map, obj, Priority.HIGH, "GetDBPMSAssociatePerformanceDaily", this)
    }

    /**
     * Same body and header as the daily request, but it goes to the monthly endpoint with the
     * monthly tag; a change to the body has to be made in both methods.
     */
    private fun mGetPerformanceMonthly() {
        stateful.showLoading()
        var map = HashMap<String, String>()

        if (userSavedPreferences!!.dbpmsAccessToken != null) {
            map[Constants.OAUTH] = "${userSavedPreferences!!.dbpmsAccessToken.token_type} ${userSavedPreferences!!.dbpmsAccessToken.access_token}"
        }

        var obj = JsonObject()
        try {
            obj.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.dbpmsUserId)
            obj.addProperty(Constants.DBPMS_PASSWORD, "")
            obj.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.dbpmsClientId)
            obj.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY, map, obj, Priority.HIGH, "GetDBPMSAssociatePerformanceMonthly", this)
    }

    /**
     * A new adapter is created on every accepted reply, so the list fully replaces what the
     * previous period showed.
     */
    private fun bindAuditInfoRecyclerView(auditItems: ArrayList<Performance>) {
        auditInfoRecyclerView = findViewById(R.id.dbpmsPerformanceRecyclerView) as RecyclerView
        adapter = DBPMSManagerPerformanceAdapter(this, auditItems)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * A non-zero response code for the selected period shows the failed state. The tag must match the string passed to callDBPMS,
     * because it is the only thing telling the daily reply from the monthly one.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // For example, with currentItem at 1 a failed monthly reply does not match the daily tag,
        // so no failed state is shown and the daily request's state stays in place.
        if (responseCode != 0 && tag == (if (currentItem == 2) "GetDBPMSAssociatePerformanceMonthly" else "GetDBPMSAssociatePerformanceDaily")) {
            showFailedMessage()
        }
        if (responseCode == 0 ) {
            if (tag == "GetDBPMSAssociatePerformanceDaily" && currentItem == 1) {
                val jsonArrayMainObject = JSONObject(response)
                // opt gives null for a missing key and JSONObject.NULL for an explicit JSON null,
                // whose toString is "null"; either case shows the no-data state instead of an
                // empty list.
                if (jsonArrayMainObject.opt("data") != null && jsonArrayMainObject.opt("data").toString() != "null") {
                    stateful.showContent()
                    // The data value is turned back into JSON text and parsed by Gson with a
                    // TypeToken so the list keeps its Performance element type.
                    var outputString = jsonArrayMainObject.get("data").toString()
                    val userParticle = object : TypeToken<ArrayList<Performance>>() {}.type
                    val performanceObject = Gson().fromJson<ArrayList<Performance>>(outputString, userParticle)
                    bindAuditInfoRecyclerView(performanceObject)
                }else{
                    showNoDataFoundMessage()
                }
            }
            // Mirrors the daily branch, accepting the reply only while the monthly period is
            // selected.
            if (tag == "GetDBPMSAssociatePerformanceMonthly" && currentItem == 2) {
                val jsonArrayMainObject = JSONObject(response)
                if (jsonArrayMainObject.opt("data") != null && jsonArrayMainObject.opt("data").toString() != "null") {
                    stateful.showContent()
                    var outputString = jsonArrayMainObject.get("data").toString()
                    val userParticle = object : TypeToken<ArrayList<Performance>>() {}.type
                    val performanceObject = Gson().fromJson<ArrayList<Performance>>(outputString, userParticle)
                    bindAuditInfoRecyclerView(performanceObject)
                }else{
                    showNoDataFoundMessage()
                }
            }

        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow closes the screen; the call still falls through to the
        // superclass.
        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each state view below sets clickListenerError as its button listener, so its button
     * re-requests the period currently selected.
     */
    @SuppressLint("NewApi")
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_timeout, 150, 150).title("OPERATION TIMED OUT!").message("A communication error occurred: \"Operation timed out\"").buttonText("Try Again").buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown when a successful reply for the selected period carries no data.
     */
    @SuppressLint("NewApi")
    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 150, 150).title("NO DATA").message("There are no claim's available here").buttonText("Refresh").buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown when a reply for the selected period has a non-zero response code.
     */
    @SuppressLint("NewApi")
    private fun showFailedMessage() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_failed, 150, 150).title("Failed!").message("Something went wrong, please try again").buttonText("Try Again").buttonClickListener(clickListenerError))
        }
    }

    @SuppressLint("NewApi")
    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.icon_nointernet, 150, 150).title("NO INTERNET").message("You are not connected to Internet, please try later").buttonText("Try Again").buttonClickListener(clickListenerError))
        }
    }


}
