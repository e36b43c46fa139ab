/*
 * Fetches the bot list for the saved business map with one POST request, shows it in a
 * RecyclerView with a search filter, and opens BotDetailsActivity when a row is tapped.
 * onActivityCreated creates the preference and connectivity helpers, registers two broadcast
 * receivers and wires the search box, and onStart then starts a fetch. The fetch runs only when a
 * business map id is saved. onNetworkResponse parses the reply and moves the StatefulLayout to
 * content, no data, failed or timed out. Each error screen carries clickListenerError, which
 * retries the fetch. The receivers let other screens force a refetch or show the offline state,
 * and onDestroy unregisters them.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Activities.BotDetailsActivity
import com.renriza.nucleusapp.Adapters.BotsListRecyclerAdapter
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotList
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class GroundStationBotsListFragment : Fragment(),OnClickListener,OnNetworkResponse {

     /**
      * Null until the first successful response; after that it is replaced by a newly parsed list
      * on each success. OnClickCompleted indexes into it by adapter position.
      */
     var gsBotListArrayList: ArrayList<BotList>? = null
    private val TAG = "GroundStationBotsListFragment"
    private var param1: String? = null
    private var param2: String? = null
    private var cd: ConnectionDetector? = null
    private var rootView: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var listView: RecyclerView? = null
    private var mAdapter: BotsListRecyclerAdapter? = null
    private var listener: OnClickListener? = null
    var networkHelper: NetworkHelper? = null
    private var serverName: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ground_station_bots_list, container, false)
        return rootView
    }

    /**
     * getUserSavedPreferenceData must run first because checkInternetConnection and the receivers
     * dereference cd and userSavedPreferences with !!; rootView!! relies on onCreateView having
     * already inflated the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        InitComponents(rootView!!)
        setSearchViewFunctionality()
        listener=this
    }


    /**
     * Runs every time the fragment becomes visible, so returning to it always refetches the list.
     */
    override fun onStart() {
        super.onStart()
        checkInternetConnection()
    }
    private fun checkInternetConnection()
    {
        // The retry listener is assigned before any error screen can be shown, because the show*
        // methods pass clickListenerError by value. On retry with no connection it shows the
        // generic failed screen, not the no-internet one.
        clickListenerError = View.OnClickListener { view: View? ->
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showFailedMessage()
            }
        }
        // With a null or empty business map id nothing is requested and the layout keeps whatever
        // state it already had.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId
                .length > 0
        ) {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotList()
            } else {
                showNoInternetConnection()
            }
        }
    }


    private fun InitComponents(rootView: View) {
        // Both receivers are registered on the activity, not the fragment, which is why onDestroy
        // must unregister them from the same activity.
        requireActivity().registerReceiver(mRefreshBotListData, IntentFilter("refresh"))
        requireActivity().registerReceiver(mRefreshBotProcessList, IntentFilter("refresh_process_list"))
        listView=rootView.findViewById<View>(R.id.botLocationRecyclerview) as RecyclerView
        networkHelper = NetworkHelper(requireActivity())

    }

    private fun setupBotsLocationListView()
    {
        // A new adapter is built around the current list on every successful response, so any
        // filter text typed earlier is not reapplied to it.
        mAdapter = BotsListRecyclerAdapter(this,gsBotListArrayList!!)
        setUpRecyclerView()
    }


    private fun setUpRecyclerView() {
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView!!.adapter = mAdapter
        listView!!.setHasFixedSize(true)
        mAdapter!!.notifyDataSetChanged()
    }

    private fun setSearchViewFunctionality() {
        // Until the first response mAdapter is null, so typing in the search box has no effect
        // before data arrives.
        requireView().findViewById<EditText>(R.id.action_searc).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(arg0: Editable) {}
                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    if (mAdapter != null) {
                        mAdapter!!.filter.filter(cs)
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            })
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GroundStationBotsListFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * position comes from the adapter and indexes gsBotListArrayList; flag is ignored. The BotList
     * is passed through putExtra directly, which requires it to be Serializable or Parcelable.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        val gson=Gson()
        val intent= Intent(activity,BotDetailsActivity::class.java)
        intent.putExtra("RunTimeId",  gsBotListArrayList!![position].runTimeId as Serializable)
        intent.putExtra("authenticationKey",  userSavedPreferences!!.userData.authentication)
        intent.putExtra("botListData",  gsBotListArrayList!![position])
        startActivity(intent)
    }

    private fun getUserSavedPreferenceData(){
        cd= ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    /**
     * Builds the Authorization header and the JSON body from saved preferences, shows the loading
     * state, and posts with tag "GetBotListData"; onNetworkResponse matches on that tag.
     */
    private fun getGroundStationBotList()
    {
        // Without saved server details the server name is sent as an empty string.
        if(userSavedPreferences!!.serverDetails==null)
        {
            serverName=""
        }else{
            serverName= userSavedPreferences!!.serverDetails.servername
        }
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        val params = HashMap<String, String?>()
        val headerParams = HashMap<String, String>()

        // The OAuth header is added only when an access token is saved; otherwise the request goes
        // out with no header.
        if (userSavedPreferences!!.accessToken != null) {
            headerParams.put(
                Constants.OAUTH,
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
            )
        }

        val jsonObject= JsonObject()
        try {
            // If authentication or userID is null, the !! throws inside the try, and the
            // properties after it are skipped. The request is still sent with the partial body.
            jsonObject.addProperty(Constants.AUTHENTICATION,  userSavedPreferences!!.userData.authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSMAPID,  userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID,  userSavedPreferences!!.userData.userID!!)
            jsonObject.addProperty(Constants.GETSERVERNAME,  serverName!!)

        }catch (e: Exception) {
            e.printStackTrace()
        }

        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_GROUNDSTATION_BOTLIST,
            headerParams,
            jsonObject,
            Priority.HIGH,
            "GetBotListData",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // The response may arrive after the view is destroyed; every branch below calls
        // requireView, so it returns early instead.
        if (view == null) return
        // Only responseCode 0 with this fragment's tag counts as success; any other code or tag is
        // shown as a timeout, whatever its real cause.
        if ((responseCode == 0)&&(tag == "GetBotListData")) {
            var json=JSONObject(response)
            // Any Authentication value other than the exact string "Authentication Failed" is
            // treated as accepted. Acceptance also tells the map fragment to refresh, even when
            // data turns out empty.
            if (!json.get("Authentication").equals("Authentication Failed"))
            {
                val intent = Intent("refresh_map_fragment")
                requireActivity().sendBroadcast(intent)
                // org.json represents a JSON null as JSONObject.NULL, whose toString is "null".
                // The string comparison is what catches a reply of "data": null.
                if((json.get("data") != null)&&(json.get("data").toString()!="null"))
                {
                    val gson = Gson()
                    if (gsBotListArrayList != null) {
                        gsBotListArrayList!!.clear()
                    }
                    val botListType =
                        object : TypeToken<java.util.ArrayList<BotList>>() {}.type
                    // A TypeToken carries the generic ArrayList<BotList> type to Gson, so the
                    // elements are deserialised as BotList rather than as maps.
                    gsBotListArrayList = gson.fromJson<Any>(json.getJSONArray("data").toString(), botListType) as java.util.ArrayList<BotList>
                    setupBotsLocationListView()
                    requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                }
                else
                {
                    HyperLog.i(TAG, "Response is Null or Empty " + json.get("data"))
                    showNoDataFoundMessage()

                }
            } else {
                showFailedMessage()
            }

        } else {

            showTimeOutException()
        }
    }
    /**
     * Shared by every error screen below; it is set in checkInternetConnection, which onStart runs
     * before any response can arrive.
     */
    private var clickListenerError: View.OnClickListener? = null
    private fun showTimeOutException() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_timeout, 200, 200)
                .title("OPERATION TIMED OUT!")
                .message("A communication error occurred: \"Operation timed out\"")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }
    private fun showNoDataFoundMessage() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_nodata, 200, 200)
                .message("There are no bot list here, please refresh it")
                .buttonText("Refresh")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun showFailedMessage() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.ic_failed, 200, 200)
                .title("Failed!")
                .message("Something went wrong, please try again")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }

    private fun showNoInternetConnection() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(
            CustomStateOptions()
                .image(R.drawable.icon_nointernet, 200, 200)
                .title("NO INTERNET")
                .message("You are not connected to Internet, please try later")
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError)
        )
    }


    /*
     * Receiving 'refresh' broadcast to show the no-internet state on the dashboard when offline
     */
    private val mRefreshBotListData: BroadcastReceiver = object : BroadcastReceiver() {
        // Acts only when the saved current-fragment value is "Dashboard" and the view still
        // exists. A refresh received while online changes nothing.
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment == "Dashboard" && view != null) {
                if (!cd!!.isConnectedToInternet) {
                    showNoInternetConnection()
                }
            }
        }
    }

    /**
     * A "refresh_process_list" broadcast reruns the full connectivity check, so it refetches when
     * online and shows the offline state otherwise.
     */
    private val mRefreshBotProcessList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view != null) {
                checkInternetConnection()
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps a repeated or early destroy from crashing.
        try {
            requireActivity().unregisterReceiver(mRefreshBotListData)
            requireActivity().unregisterReceiver(mRefreshBotProcessList)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




}
