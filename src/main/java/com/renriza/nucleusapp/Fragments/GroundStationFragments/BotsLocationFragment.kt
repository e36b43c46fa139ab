package com.renriza.nucleusapp.Fragments.GroundStationFragments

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
import com.renriza.nucleusapp.Adapters.BotsLocationRecyclerAdapter
import com.renriza.nucleusapp.Model.GroundStationModels.GroundStation.BotLocationList
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.StatefulLayout.CustomStateOptions
import com.renriza.nucleusapp.StatefulLayout.StatefulLayout
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper
import org.json.JSONObject

/**
 * The "Location" tab of the RPA process page: the bots' status counts per location of the saved
 * business map, fetched from Getlocationwisestatus (the twin of BotProcessListFragment).
 */
class BotsLocationFragment : Fragment(), OnNetworkResponse {

    private var rootView: View? = null
    private var stateful: StatefulLayout? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var clickListenerError: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_bots_location, container, false)
        stateful = rootView!!.findViewById(R.id.stateful)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        clickListenerError = View.OnClickListener { checkInternetConnection() }
        checkInternetConnection()
    }

    private fun checkInternetConnection() {
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId.isNotEmpty()) {
            if (cd!!.isConnectedToInternet) {
                getGroundStationBotLocationWiseStatusList()
            } else {
                showCustomState(R.drawable.icon_nointernet, "NO INTERNET", "You are not connected to Internet, please try later")
            }
        }
    }

    private fun getGroundStationBotLocationWiseStatusList() {
        stateful!!.showLoading()
        val serverName = if (userSavedPreferences!!.serverDetails == null) "" else userSavedPreferences!!.serverDetails!!.servername
        val headers = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            headers[Constants.OAUTH] = "${userSavedPreferences!!.accessToken!!.token_type} ${userSavedPreferences!!.accessToken!!.access_token}"
        }
        val body = JsonObject()
        body.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
        body.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
        body.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
        body.addProperty(Constants.GETSERVERNAME, serverName ?: "")
        NetworkHelper(activity!!).call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_BOTLOCATION_LIST,
                headers, body, Priority.HIGH, "GetLocationListData", this)
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (!isAdded) return
        if (responseCode == 0 && tag == "GetLocationListData") {
            val data = JSONObject(response).opt("data")
            if (data != null && data.toString() != "null" && data.toString() != "[]") {
                val listType = object : TypeToken<ArrayList<BotLocationList>>() {}.type
                val locations = Gson().fromJson<ArrayList<BotLocationList>>(data.toString(), listType)
                stateful!!.showContent()
                val listView = rootView!!.findViewById<RecyclerView>(R.id.botLocationRecyclerView)
                listView.layoutManager = LinearLayoutManager(activity)
                listView.adapter = BotsLocationRecyclerAdapter(activity!!, locations)
            } else {
                showCustomState(R.drawable.ic_nodata, "", "There are no location list here, please refresh it")
            }
        } else {
            showCustomState(R.drawable.ic_timeout, "OPERATION TIMED OUT!", "A communication error occurred: \"Operation timed out\"")
        }
    }

    private fun showCustomState(image: Int, title: String, message: String) {
        stateful!!.showCustom(CustomStateOptions().image(image, 200, 200)
                .title(title)
                .message(message)
                .buttonText("Try Again")
                .buttonClickListener(clickListenerError))
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): BotsLocationFragment {
            val fragment = BotsLocationFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
