/*
 * Fetches the user details for one team and submit status from the DBPMS service and shows them as
 * grouped rows in a RecyclerView inside a StatefulLayout. The fragment is created through
 * newInstance, whose two string arguments become the team id and status read in initComponents.
 * initComponents then builds the helpers and starts the first request. NetworkHelper calls back
 * onNetworkResponse with a tag built from the status, and only a matching success tag fills the
 * list. A non-zero code or missing data switches the StatefulLayout to a message whose button
 * repeats the request through clickListenerError.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.DBPMSManagerUserDetailsAdapter
import com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.ManagerUserDetails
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
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys shared by newInstance and initComponents: param1 carries the team id sent in the
 * request and param2 the submit status.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ManagerUserDetailsFragment : Fragment(), OnNetworkResponse {
    private var rootViewDashboard: View? = null
    private var adapter: DBPMSManagerUserDetailsAdapter? = null
    private var auditInfoRecyclerView: RecyclerView? = null

    //NETWORK
    var networkHelper: NetworkHelper? = null
    //CONNECTION DETECTOR
    private var cd: ConnectionDetector? = null
    //SHARED PREFERENCE OBJECT
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Retry action attached to the message states; it is set in initComponents before the first
     * fetch, so any message shown afterwards has a listener that reruns the request.
     */
    private var clickListenerError: View.OnClickListener? = null

    /**
     * Groups of rows, one inner list per parsed entry of the response's data array. It is lateinit
     * and assigned only in onNetworkResponse, so reading it before a successful response throws.
     */
    lateinit var listItems: ArrayList<ArrayList<ManagerUserDetails>>
    private var selectedProcessID: String? = null
    /**
     * Sent as the submit status and also appended to the request tag, so a response is accepted
     * only if its tag carries this same status.
     */
    private var selectedUserStatus: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.content_dbpms_manager_userdetails, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /*Here initialize the variables*/
    private fun initComponents() {
        // Both arguments must exist: arguments!! throws when the fragment was built without a
        // bundle. A missing key leaves the field null, which then fails at the !! when the request
        // body is built.
        selectedProcessID = this.arguments!!.get(ARG_PARAM1) as String?
        selectedUserStatus = this.arguments!!.get(ARG_PARAM2) as String?
        getUserSavedPreferenceData()
        // Retry reuses the same fetch, so pressing a message button shows loading again and sends
        // an identical request.
        clickListenerError = View.OnClickListener { mGetWorkTypeProductivityMonthlyFromServer() }
        mGetWorkTypeProductivityMonthlyFromServer()
    }

    /* Here assign the values to the Variable*/
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun mGetWorkTypeProductivityMonthlyFromServer() {
        // Loading stays visible until a code-0 response for this status replaces it with content
        // or the no-data message, or a non-zero response replaces it with the failure message.
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val headers = HashMap<String, String>()
        // The authorization header is sent only when a token is stored; its value is the token
        // type, a space, and the access token.
        if (userSavedPreferences!!.getDBPMSAccessToken() != null) {
            headers[Constants.OAUTH] = userSavedPreferences!!.getDBPMSAccessToken().getToken_type().toString() + " " + userSavedPreferences!!.getDBPMSAccessToken().getAccess_token()
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.DBPMS_USERID, userSavedPreferences!!.getDBPMSUserId())
            jsonObject.addProperty(Constants.DBPMS_PASSWORD, "")
            jsonObject.addProperty(Constants.DBPMS_CLIENTID, userSavedPreferences!!.getDBPMSClientId())
            jsonObject.addProperty(Constants.DBPMS_MR_TEAMID, selectedProcessID!!)
            jsonObject.addProperty(Constants.DBPMS_MR_SUBMITSTATUS, selectedUserStatus!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag passed here must equal the one checked in onNetworkResponse, and this fragment
        // receives the callback.
        networkHelper!!.callDBPMS(Constants.POST,
                WebServicesUrlHelper.POST_DBPMS_MR_USESDETAILSPOPUP, headers, jsonObject, Priority.HIGH,
                "GetDBPMSManagerUserDetails" + selectedUserStatus, this)
    }

    /**
     * Builds a fresh adapter and layout manager on each call, replacing whatever the list showed
     * before.
     */
    private fun bindAuditInfoRecyclerView(listItems: ArrayList<ArrayList<ManagerUserDetails>>) {
        auditInfoRecyclerView = rootViewDashboard!!.findViewById<View>(R.id.dbpmsProductivityRecyclerView) as RecyclerView
        adapter = DBPMSManagerUserDetailsAdapter(activity!!, listItems)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(activity!!)
        auditInfoRecyclerView!!.adapter = adapter
        auditInfoRecyclerView!!.setHasFixedSize(true)
    }

    /**
     * Response code 0 loads the list; any other code shows the failure message.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A response can arrive after the view is destroyed; returning here keeps the requireView
        // calls below from throwing.
        if (view == null) return
        when (responseCode) {
            // A code-0 response whose tag does not match leaves the current state unchanged,
            // including a loading state.
            0 -> if (tag == "GetDBPMSManagerUserDetails" + selectedUserStatus) {
                val objectResult = JSONObject(response)
                if (!objectResult.isNull("data") && objectResult["data"].toString() != "") {
                    requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                    val gson = Gson()
                    val jsonArray = JSONArray(objectResult["data"].toString())
                    listItems = ArrayList<ArrayList<ManagerUserDetails>>()
                    // Example: a data array of three entries yields listItems with two groups,
                    // from entries 1 and 2. An entry that fails to parse is logged and left out,
                    // so the count can drop further.
                    for (i in 0 until jsonArray.length()) {
                        // the first entry of the data array is skipped
                        if (i != 0) {
                            try {
                                val type: Type = object : TypeToken<List<ManagerUserDetails?>?>() {}.type
                                // Each kept entry must itself be a JSON array of
                                // ManagerUserDetails objects, which Gson turns into one inner
                                // list.
                                val listUserDetails = gson.fromJson<Any>(JSONArray(objectResult["data"].toString()).get(i).toString(), type) as ArrayList<ManagerUserDetails>
                                listItems.add(listUserDetails)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    bindAuditInfoRecyclerView(listItems)
                } else {
                    showNoDataFoundMessage()
                }
            }
            else -> showFailedMessage()
        }
    }

    /*ERROR HANDLING*/
    private fun showTimeOutException() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_timeout, 150, 150)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown when data is null or empty; Refresh reruns the fetch through clickListenerError.
     */
    private fun showNoDataFoundMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_nodata, 150, 150)
                    .title("NO DATA")
                    .message("There are no users available here")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))
        }
    }

    /**
     * Shown for any non-zero response code; Try Again reruns the same request.
     */
    private fun showFailedMessage() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.ic_failed, 150, 150).title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoInternetConnection() {
        if (requireView().findViewById<StatefulLayout>(R.id.stateful) != null) {
            requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions()
                    .image(R.drawable.icon_nointernet, 150, 150)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    companion object {
        /**
         * Creating the fragment this way supplies the arguments bundle that initComponents
         * dereferences with !!.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ManagerUserDetailsFragment {
            val fragment = ManagerUserDetailsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
