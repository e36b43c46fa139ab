/*
 * Fetches a list of ground-station bots from a server and shows it in a scrolling list on a
 * wearable screen, opening a details screen when a row is tapped. Once the host activity exists,
 * helpers are built from saved preferences, a refresh receiver is registered, and a POST is sent
 * whose reply returns through onNetworkResponse under the tag "GetBotListData". The reply's data
 * array is parsed, reduced to entries with distinct instance names, and given to an adapter that
 * reports taps back through OnClickCompleted. gsBotListArrayList is shared by parsing,
 * deduplication and click handling. onDestroy cancels the pending request and unregisters the
 * receiver.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearActivities.WBotDetailsActivity
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGSBotsListRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.WearModel.GroundStation.BotList
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Bundle keys written by newInstance; nothing in this class reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WGSBotsListFragment : Fragment(), OnClickListener, OnNetworkResponse {
    private var rootViewDashboard: View? = null
    var networkHelper: NetworkHelper? = null
    private var serverName: String? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var gsBotListArrayList: ArrayList<BotList>? = null
    var mAdapter: WGSBotsListRecyclerAdapter? = null
    private var cd: ConnectionDetector? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_botlist, container, false)
        return rootViewDashboard;
    }

    override
    /**
     * Preferences and the network helper must be created first, because getBotListFromServer
     * dereferences both with !!.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        getBotListFromServer()
        CommonHelper.scrollRotaryListeners(
            activity!!,
            view!!.findViewById<View>(R.id.scrollView) as ScrollView
        )
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(activity!!)
        // Every "referesh_localdata" broadcast triggers a new fetch; the matching unregister is in
        // onDestroy.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    private fun getBotListFromServer() {
        view!!.findViewById<RelativeLayout>(R.id.progressLoader).visibility = View.VISIBLE
        // A fixed server name is used when no server details have been saved.
        serverName = if (userSavedPreferences!!.getServerDetails() == null) {
            "203.0.113.4"
        } else {
            userSavedPreferences!!.getServerDetails().getServername()
        }

        val header = HashMap<String, String>()
        val requestParamsHeader = HashMap<String, String>()
        // The OAuth header is only sent when a token is saved, and its value is the token type, a
        // space, then the token, for example "Bearer abc123".
        if (userSavedPreferences!!.getAccessToken() != null) {
            requestParamsHeader.put(
                Constants.OAUTH,
                userSavedPreferences!!.getAccessToken().getToken_type().toString()
                        + " "
                        + userSavedPreferences!!.getAccessToken().getAccess_token()
            )
        }

        val requestParams = JsonObject()
        // The properties are added in order, so if the user data or a !! value is null the
        // exception is caught and the request still goes out with only the properties added before
        // the failure.
        try {
            requestParams.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.getUserData().getAuthentication()!!
            )
            requestParams.addProperty(
                Constants.GETBUSINESSMAPID,
                userSavedPreferences!!.getBusinessMapId()
            )
            requestParams.addProperty(
                Constants.USERID,
                userSavedPreferences!!.getUserData().getUserID()!!
            )
            requestParams.addProperty(Constants.GETSERVERNAME, serverName!!)

        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }
        // The reply is routed back to this fragment and matched by the "GetBotListData" tag;
        // onDestroy cancels by the same tag.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_GROUNDSTATION_BOTLIST,
            requestParamsHeader,
            requestParams,
            Priority.HIGH,
            "GetBotListData",
            this@WGSBotsListFragment
        )
    }

    // Get distinct data from list
    private fun setupBotsLocationListView() {
        // Keeps the first occurrence of each instance name and drops later ones, comparing each
        // item against every item kept so far. For names A, B, A, C the result is A, B, C.
        val distinctList = ArrayList<BotList>()
        for (botObj in gsBotListArrayList!!) {
            var checker = false
            for (botInnerObj in distinctList) {
                if (botInnerObj.instanceName.equals(botObj.instanceName) ||
                    botInnerObj == botObj
                ) {
                    checker = true
                    break
                }
            }
            if (!checker) distinctList.add(botObj)
        }
        // A tap reports the position in the shown list
        gsBotListArrayList = distinctList

        // The fragment itself is the adapter's click listener, so taps arrive in OnClickCompleted.
        mAdapter = WGSBotsListRecyclerAdapter(this, distinctList)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.wBotListRecyclerView).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.wBotListRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.wBotListRecyclerView).adapter = mAdapter
        view!!.findViewById<RecyclerView>(R.id.wBotListRecyclerView).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.wBotListRecyclerView).isFocusable = false

        // Runs after the adapter is attached, so the list is redrawn even when the RecyclerView
        // already existed from an earlier fetch.
        mAdapter!!.notifyDataSetChanged()
    }

    //Defining RefreshData BroadcastReceiver
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // getBotListFromServer uses view!!, so a broadcast that arrives after the view is gone
            // is ignored.
            if (view != null) getBotListFromServer()
        }
    }

    //Interface Callback of ListView Items
    override fun OnClickCompleted(position: Int, flag: Boolean) {

        val intent = Intent(activity, WBotDetailsActivity::class.java)

        // position indexes the deduplicated list, which is the same list the adapter was built
        // from.
        intent.putExtra("RunTimeId", gsBotListArrayList!![position].runTimeId as Serializable)
        intent.putExtra("authenticationKey", userSavedPreferences!!.getUserData().authentication)
        intent.putExtra("botListData", gsBotListArrayList!![position])
        startActivity(intent)
    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply can arrive after the view is destroyed; every branch below touches the view.
        if (view == null) return
        // Only a response code of 0 with the matching tag counts as success; any other reply just
        // hides the loader.
        if (responseCode == 0 && tag.equals("GetBotListData")) {
            val obj = JSONObject(response)
            view!!.findViewById<RelativeLayout>(R.id.progressLoader).visibility = View.GONE

            // When authentication fails, the loader is hidden and neither the list nor the
            // empty-state text is shown.
            if (obj.get("Authentication") != "Authentication Failed") {
                // A JSON null in "data" turns into the string "null", which is handled the same
                // way as a missing list.
                if (obj.get("data") != null && !obj.get("data").toString().equals("null")) {
                    val gson = Gson()
                    // Empties the previous list before the parsed one replaces it in the field.
                    if (gsBotListArrayList != null) gsBotListArrayList!!.clear()

                    gsBotListArrayList =
                        gson.fromJson(obj.getJSONArray("data").toString(),
                            object : TypeToken<ArrayList<BotList>>() {}.type) as ArrayList<BotList>
                    setupBotsLocationListView()

                } else {
                    view!!.findViewById<TextView>(R.id.noDataFound).visibility = View.VISIBLE
                }
            }
        } else {
            view!!.findViewById<RelativeLayout>(R.id.progressLoader).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The request is cancelled before the receiver is unregistered. unregisterReceiver
            // throws IllegalArgumentException if the receiver was never registered, and a null
            // helper or activity ends up in the general catch.
            networkHelper!!.cancel("GetBotListData")
            activity!!.unregisterReceiver(mRefreshData)
        } catch (et: IllegalArgumentException) {
            et.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WGSBotsListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WGSBotsListFragment().apply {
                // The two strings are stored in the fragment's arguments under ARG_PARAM1 and
                // ARG_PARAM2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
