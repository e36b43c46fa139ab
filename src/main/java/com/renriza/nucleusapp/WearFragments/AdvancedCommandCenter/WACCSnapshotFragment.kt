/*
 * Shows a list of process snapshot rows on a watch screen and reloads it on a timer. Once the
 * activity is created, the preference, connection and network helpers are built first. A
 * main-looper Handler then runs a Runnable that sends a tagged request and posts itself again.
 * Each reply arrives in onNetworkResponse, which checks the tag, the authentication result and the
 * snapshot field before Gson turns the array into model objects and a new adapter is bound to the
 * RecyclerView. Both destroy callbacks clear every pending callback on the handler, which ends the
 * loop.
 */
package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter.WACCProcessSnapRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCProcessSnapshot
import com.renriza.nucleusapp.WearModel.CommandCenter.CommandCenterDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_wacc_snapshot.view.*
import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys that newInstance writes into the fragment's arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class WACCSnapshotFragment : Fragment(),OnNetworkResponse {
    private var rootViewDashboard: View? = null
    /**
     * Provides the access token, authentication value, business map id and user id for every
     * request; it stays null until onActivityCreated runs getUserSavedPreferenceData.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    /**
     * Built in getUserSavedPreferenceData; every request dereferences it with !!, so it must be
     * set before the first run of the refresh loop.
     */
    var networkHelper:NetworkHelper?=null
    private var mProcessSnapAdapter: WACCProcessSnapRecyclerAdapter? = null
    private var commandCenterDetails: CommandCenterDetails? = null
    /**
     * Latest snapshot list parsed from a successful reply; each accepted reply replaces the whole
     * list.
     */
    var accSnapshotArray:ArrayList<ACCProcessSnapshot>?=null
    /**
     * Main-looper handler that drives the refresh loop; bindRefreshAPICall clears the old one
     * before replacing it.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wacc_snapshot, container, false)
        return rootViewDashboard
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helpers have to exist before the loop starts, because the first run of the runnable
        // reads userSavedPreferences and networkHelper through !!.
        getUserSavedPreferenceData()
        bindRefreshAPICall()
    }

    // Loads the snapshot immediately and then reloads it every 59 seconds
    private fun bindRefreshAPICall() {
        someRunnable = object : Runnable {
            override fun run() {
                getProcessSnapshotData()
                // Posting itself again from inside run keeps the loop going; the delay counts from
                // the end of this run.
                someHandler!!.postDelayed(this, 59000)
            }
        }
        // Clears any loop left from an earlier binding, so a recreated view does not end up with
        // two runnables sending requests.
        someHandler?.removeCallbacksAndMessages(null)
        someHandler = Handler(Looper.getMainLooper())
        // post queues the first run rather than calling it directly, so the first request goes out
        // on the next turn of the main loop.
        someHandler!!.post(someRunnable!!)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
    }

    private fun setupBotsProcessListView(list: ArrayList<ACCProcessSnapshot>?) {
        // A new adapter is built for every accepted reply instead of updating the old one. The
        // list must be non-null; onNetworkResponse only calls this after rejecting a null snapshot
        // field.
        mProcessSnapAdapter = WACCProcessSnapRecyclerAdapter(
                requireActivity(), list!!)
        setUpRecyclerView()
    }
    private fun setUpRecyclerView() {
        // view!! needs the fragment view to exist; this is reached only after the view != null
        // check in onNetworkResponse.
        view!!.wTrendRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        view!!.wTrendRecyclerView!!.adapter = mProcessSnapAdapter
        view!!.wTrendRecyclerView!!.setHasFixedSize(true)
        mProcessSnapAdapter!!.notifyDataSetChanged()
    }
    private fun  getProcessSnapshotData() {
        val headers = HashMap<String, String>()
        // The OAuth header is added only when a token is stored; without one the request goes out
        // with an empty header map.
        if (userSavedPreferences!!.accessToken != null)
            headers[Constants.OAUTH] = userSavedPreferences!!.accessToken!!.token_type.toString() + " " + userSavedPreferences!!.accessToken!!.access_token

        val requestBody = JsonObject()
        try {
            // authentication is forced with !!, so it must be non-null before the body can be
            // built.
            requestBody.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            requestBody.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            requestBody.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID)
            requestBody.addProperty(Constants.PARAM1, Constants.GETMONTH)
            requestBody.addProperty(Constants.PARAM2, "string2")
            requestBody.addProperty(Constants.PARAM3, "string3")
            requestBody.addProperty(Constants.PARAM4, "string4")
            requestBody.addProperty(Constants.PARAM5, "string5")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag string must match the branch in onNetworkResponse, or the reply is ignored.
        networkHelper!!.call(Constants.POST, WebServicesUrl.GET_ADCC_SNAPSHOT, headers, requestBody, Priority.HIGH, "getProcessSnapshotData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 is handled; any other code, or a reply after the view is gone, changes nothing.
        if(responseCode == 0 && view != null) {
            when (tag) {
                "getProcessSnapshotData" -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("Authentication")) {
                        // For a JSON null, JSONObject.get returns JSONObject.NULL, whose toString
                        // is "null"; the string comparison is the check that rejects a null
                        // snapshot field.
                        if (jsonObject.get("Authentication") != "Authentication Failed" && jsonObject.get("ProcessSnapshot") != null && jsonObject.get("ProcessSnapshot").toString() != "null") {
                            // The TypeToken keeps the element type, so Gson builds
                            // ACCProcessSnapshot items rather than generic maps.
                            accSnapshotArray = Gson().fromJson<Any>(jsonObject.get("ProcessSnapshot").toString(), object : TypeToken<ArrayList<ACCProcessSnapshot>>(){}.type) as ArrayList<ACCProcessSnapshot>
                            setupBotsProcessListView(accSnapshotArray)
                        }
                    }
                }
            }
        }
    }

    // The refresh stops with the view; onActivityCreated starts it again when the view is recreated
    override fun onDestroyView() {
        super.onDestroyView()
        someHandler?.removeCallbacksAndMessages(null)
    }

    // The refresh stops with the page, so no request is sent for a destroyed view
    override fun onDestroy() {
        super.onDestroy()
        someHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Stores both strings in the arguments bundle under the keys declared above.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WACCSnapshotFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
