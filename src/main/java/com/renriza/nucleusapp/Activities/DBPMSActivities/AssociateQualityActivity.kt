/*
 * Loads the quality records for one selected process from the DBPMS server and shows them in a
 * list, with a loading, content or error state in a StatefulLayout. onCreate sets up the toolbar
 * and calls InitComponents, which creates the helpers, reads the process id from the launching
 * intent, builds a shared retry listener and sends the first request. NetworkHelper answers
 * through onNetworkResponse. A tagged success with a non-null "data" value is parsed with Gson and
 * bound to the RecyclerView; every other outcome shows a custom state whose button sends the same
 * request again. The helpers must exist before any request, because the request reads the lateinit
 * preferences and asserts networkHelper non-null.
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
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSManagerQualityAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.Quality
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

class AssociateQualityActivity : AppCompatActivity(), OnNetworkResponse {
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Nullable until getUserSavedPreferenceData runs; the request uses !! on it, so it must be
     * created before the first call.
     */
    var networkHelper: NetworkHelper? = null
    private lateinit var cd: ConnectionDetector
    private lateinit var adapter: DBPMSManagerQualityAdapter
    /**
     * Read from the intent extra "selectedProcessID" and sent as the team id; when the extra is
     * absent, the !! in the request body throws NullPointerException, which the JSONException
     * catch there does not handle.
     */
    private var selectedProcessID: String? = null
    private var auditInfoRecyclerView: RecyclerView? = null
    /**
     * One listener is shared by every custom state's button, so Try Again and Refresh both rerun
     * the same server request.
     */
    private var clickListenerError: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_associate_quality)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // On API 19 and above the fullscreen window flag is cleared; on older versions the window
        // flags are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        InitComponents()
    }

    private fun InitComponents() {
        // Runs first because the request below reads the lateinit preferences and uses
        // networkHelper.
        getUserSavedPreferenceData()
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        // Built before the first request so that any error state shown by its response already has
        // a working button.
        clickListenerError = View.OnClickListener { mGetInflowOutflowListFromServer() }
        mGetInflowOutflowListFromServer()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@AssociateQualityActivity)
        userSavedPreferences = UserSavedPreferences(this@AssociateQualityActivity)
        networkHelper = NetworkHelper(this@AssociateQualityActivity)
    }

    private fun mGetInflowOutflowListFromServer() {
        // The loading state stays on screen until onNetworkResponse swaps it for content or a
        // custom state.
        findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val headers = HashMap<String, String>()
        // The header value is token_type, a space, then access_token, for example "Bearer abc123";
        // with no stored token the map stays empty and the request is sent without that header.
        if (userSavedPreferences.dbpmsAccessToken != null) {
            headers[Constants.OAUTH] = "${userSavedPreferences.dbpmsAccessToken.token_type}" + " " + userSavedPreferences.dbpmsAccessToken.access_token
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences.dbpmsUserId)
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences.dbpmsClientId)
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag string must match the one compared in onNetworkResponse, or a success is never
        // shown.
        networkHelper!!.callDBPMS(Constants.POST, WebServicesUrlHelper.POST_DBPMS_MR_ASSOCIATEQUALITY, headers, jsonObject, Priority.HIGH, "GetDBPMSAssociateQuality", this)
    }

    private fun bindAuditInfoRecyclerView(dbpmsQualityList: ArrayList<Quality>) {
        // A new adapter is built on each successful response, so a retry replaces the previous
        // list rather than adding to it.
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsAssociateQualityRecyclerView) as RecyclerView
        adapter = DBPMSManagerQualityAdapter(this@AssociateQualityActivity,dbpmsQualityList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this@AssociateQualityActivity)
        auditInfoRecyclerView!!.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow closes the screen, and the call still falls through to the
        // superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        when (responseCode) {
            // Response code 0 with this tag shows content or no-data; other tags leave the loading
            // state as it is, and other codes show the failed state.
            0 -> if (tag == "GetDBPMSAssociateQuality") {
                // A malformed response body makes this constructor throw JSONException, which is
                // not caught in this method.
                val jsonObject = JSONObject(response)
                // A missing key and a JSON null, whose toString is "null", both count as no data;
                // {"data":null} shows NO DATA, while {"data":[]} shows content with an empty list.
                if (jsonObject.opt("data") != null && jsonObject.get("data").toString() != "null") {
                    findViewById<StatefulLayout>(R.id.stateful).showContent()
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // Quality objects instead of plain maps.
                    val dbpmsQualityInfo: ArrayList<Quality> = Gson().fromJson(jsonObject.get("data").toString(), object : TypeToken<java.util.ArrayList<Quality?>?>() {}.type)
                    bindAuditInfoRecyclerView(dbpmsQualityInfo)
                } else {
                    showNoDataFoundMessage()
                }
            }
            else -> showFailedMessage()
       }
    }

    /**
     * Like the other state helpers, it does nothing when the layout has no stateful view.
     */
    private fun showTimeOutException() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null)
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150).title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"").buttonText("Try Again").buttonClickListener(clickListenerError))
    }

    /**
     * The no-data state uses Refresh as its button text but runs the same request as the error
     * states.
     */
    private fun showNoDataFoundMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null)
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150).title("NO DATA")
                    .message("There are no claim's available here").buttonText("Refresh").buttonClickListener(clickListenerError))
    }

    private fun showFailedMessage() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null)
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150).title("Failed!").message("Something went wrong, please try again").buttonText("Try Again").buttonClickListener(clickListenerError))
    }

    private fun showNoInternetConnection() {
        if (findViewById<StatefulLayout>(R.id.stateful) != null)
            findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150).title("NO INTERNET")
                    .message("You are not connected to Internet, please try later").buttonText("Try Again").buttonClickListener(clickListenerError))
    }
}
