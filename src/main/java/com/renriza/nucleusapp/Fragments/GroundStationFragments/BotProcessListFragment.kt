/*
 * Shows the list of bot processes for the saved business map, fetched with a POST through
 * NetworkHelper and shown in a RecyclerView inside a stateful layout. onActivityCreated builds the
 * connection detector and preferences, registers a "refresh" broadcast receiver, then starts a
 * request if a business map id is saved. The reply comes back through onNetworkResponse, which
 * parses the "data" array into gsBotProcessArrayList, drops repeated processes and binds a new
 * adapter. Each failure path switches the layout to a custom state whose button runs
 * clickListenerError, which fetches again when the device is online.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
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
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.BotsProcessRecyclerAdapter
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotProcessList
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import kotlinx.android.synthetic.main.fragment_bots_process.*
import org.json.JSONException
import org.json.JSONObject

class BotProcessListFragment : Fragment(), OnNetworkResponse {

    private val TAG = "BotProcessListFragment"
    private var listView: RecyclerView? = null
    private var rootView: View? = null
    private var adapter: BotsProcessRecyclerAdapter? = null
    /**
     * Holds the last parsed response; it is cleared and replaced on each successful fetch and read
     * by setupBotsProcessListView.
     */
    var gsBotProcessArrayList: ArrayList<BotProcessList>? = null
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Built in checkInternetConnection before any request goes out, and attached to the button of
     * every error state.
     */
    private var clickListenerError: View.OnClickListener? = null
    private var serverName: String? = null



    /**
     * Reacts to the "refresh" broadcast only while the saved current fragment is exactly
     * "Dashboard" (case-sensitive) and the device is offline, and then shows the no-internet state
     * rather than reloading.
     */
    private val mRefreshBotProcessListData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment.equals("Dashboard", ignoreCase = false)) {
                if (!cd!!.isConnectedToInternet) {
                    showNoInternetConnection()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater!!.inflate(R.layout.fragment_bots_process, container, false)
        return rootView
    }

    /**
     * Order matters: cd and userSavedPreferences must exist before checkInternetConnection
     * dereferences them with !!, and the list view and network helper must exist before a request
     * can be sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        InitComponents(rootView!!)
        checkInternetConnection()
    }

    private fun checkInternetConnection() {
        // On retry, a device that is still offline gets the failed state rather than the
        // no-internet state.
        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotProcessWiseStatusList()
            } else {
                showFailedMessage()
            }
        }
        // No request is made when the business map id is null or empty, so the layout stays in the
        // state it was inflated with.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId.isNotEmpty()) {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotProcessWiseStatusList()
            } else {
                showNoInternetConnection()
            }
        }
    }

    private fun InitComponents(rootView: View) {
        // Registered on the activity, so onDestroy unregisters it from the same activity.
        activity!!.registerReceiver(mRefreshBotProcessListData, IntentFilter("refresh"));
        listView = rootView.findViewById<View>(R.id.botProcessRecyclerView) as RecyclerView
        networkHelper = NetworkHelper(activity!!)
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }



    private fun setupBotsProcessListView() {

        // Keeps the first item for each process, in arrival order: an item is skipped if a kept
        // item has an equal process string or is equal to it. For processes "A", "B", "A" the
        // adapter gets two rows, "A" then "B".
        val uniqueList = arrayListOf<BotProcessList>()
        for (element in gsBotProcessArrayList!!) {
            var unique = true
            for (unique_element in uniqueList) {
                if (unique_element.process.equals(element.process)) {
                    unique = false
                    break
                }
                if (unique_element == element) {
                    unique = false
                    break
                }
            }

            if (unique)
                uniqueList.add(element)
        }
        adapter = BotsProcessRecyclerAdapter(activity!!,uniqueList)
        setUpRecyclerView()
    }

    /**
     * Runs on every successful fetch, so each reply gets a new layout manager and a new adapter.
     */
    private fun setUpRecyclerView() {
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = adapter
        listView!!.setHasFixedSize(true)
        adapter!!.notifyDataSetChanged()
    }


    private fun getGroundStationBotProcessWiseStatusList() {
        // Loading stays on screen until onNetworkResponse replaces it with content or an error
        // state.
        stateful.showLoading()
        // Without saved server details the server name is sent as an empty string.
        if (userSavedPreferences!!.serverDetails == null) {
            serverName = ""
        } else {
            serverName = userSavedPreferences!!.serverDetails!!.servername // get server name from saved preference
        }
        val headers = HashMap<String, String>()
        // The auth header is added only when a token is saved, formed as the token type, a space,
        // then the access token.
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] =
                    "${userSavedPreferences!!.accessToken!!.token_type}" + " " + userSavedPreferences!!.accessToken!!.access_token
        }

        val body = JsonObject()
        try {
            body.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            body.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            body.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            body.addProperty(Constants.GETSERVERNAME, serverName!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "GetProcessListData" comes back to onNetworkResponse on this fragment and is how
        // that method recognises this reply.
        networkHelper!!.call(
                Constants.POST,
                WebServicesUrlHelper.GET_GROUNDSTATION_BOTPROCESS_LIST,
                headers,
                body,
                Priority.HIGH,
                "GetProcessListData",
                this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 with the matching tag is parsed; any other code or tag is shown as a
        // timeout, whatever the actual cause.
        if (responseCode == 0 && tag == "GetProcessListData") {
            try {
            val jsonResp = JSONObject(response)
            // A missing "data" key makes get throw JSONException, which lands in the failed state;
            // a JSON null or an empty array goes to the no-data state instead.
            if (jsonResp.get("data") != null && jsonResp.get("data").toString() != "null" && jsonResp.get("data").toString() != "[]") {
                Log.e("ProcessList", (jsonResp.get("data")).toString())
                val gson = Gson()
                if (gsBotProcessArrayList != null) {
                    gsBotProcessArrayList!!.clear()
                }
                val countryList = object : TypeToken<ArrayList<BotProcessList>>() {

                }.type
                // The array is turned back into text and parsed by Gson through the TypeToken; if
                // "data" is not an array, getJSONArray throws and the failed state is shown.
                gsBotProcessArrayList = gson.fromJson<Any>(jsonResp.getJSONArray("data").toString(), countryList) as ArrayList<BotProcessList>
                stateful.showContent()
                setupBotsProcessListView()
            } else {
                showNoDataFoundMessage()
                HyperLog.i(TAG, "Response is Null or Empty " + jsonResp.get("data"))
            }
            } catch (e: JSONException) {
                e.printStackTrace()
                showFailedMessage()
            }
        } else {
            showTimeOutException()
        }
    }

    /**
     * The state helpers below share the same 200 by 200 image size and the same retry listener,
     * and differ only in image and text.
     */
    private fun showTimeOutException() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_timeout, 200, 200)
                    .title("OPERATION TIMED OUT!")
                    .message("A communication error occurred: \"Operation timed out\"")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))
        }
    }

    private fun showNoDataFoundMessage() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 200, 200)
                    .message("There are no process list here, please refresh it")
                    .buttonText("Refresh")
                    .buttonClickListener(clickListenerError))

        }
    }

    private fun showFailedMessage() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.ic_failed, 200, 200)
                    .title("Failed!")
                    .message("Something went wrong, please try again")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))

        }
    }

    private fun showNoInternetConnection() {
        if (stateful != null) {
            stateful.showCustom(CustomStateOptions().image(R.drawable.icon_nointernet, 200, 200)
                    .title("NO INTERNET")
                    .message("You are not connected to Internet, please try later")
                    .buttonText("Try Again")
                    .buttonClickListener(clickListenerError))

        }
    }


    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): BotProcessListFragment {
            val fragment = BotProcessListFragment()
            val args = Bundle()
            Log.e("", param1)
            Log.e("", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver was never registered, for
     * example if onActivityCreated did not run; it is caught and printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity!!.unregisterReceiver(mRefreshBotProcessListData)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
