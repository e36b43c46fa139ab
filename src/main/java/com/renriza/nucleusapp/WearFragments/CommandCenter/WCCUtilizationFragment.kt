/*
 * Shows capacity-utilization figures for the selected business map: a server request fills inflow
 * and outflow text plus a list of cylinders, and the result is cached in UserSavedPreferences. On
 * start, the fragment creates its helpers and sends the request, then binds whatever is already
 * cached. When a response arrives, the data is saved, a broadcast is sent, and the screen is
 * rebound from that saved copy. Tapping the search-type label cycles Today, Week and Month and
 * requests again. A registered receiver also triggers a refetch, and onDestroy unregisters it and
 * cancels the pending request by its tag.
 */
package com.renriza.nucleusapp.WearFragments.CommandCenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.renriza.nucleusapp.WearAdapter.CommandCenter.WCCUtilizationRecyclerAdapter
import com.renriza.nucleusapp.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.AfteCylinder
import com.renriza.nucleusapp.WearModel.CommandCenter.UtilizationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import org.json.JSONException
import org.json.JSONObject

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WCCUtilizationFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class WCCUtilizationFragment : Fragment(), OnNetworkResponse {
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData. Every other method dereferences it with !!, so that
     * method must run before any request or bind.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    /**
     * Holds the last parsed or cached details; it is the source for the inflow and outflow text.
     */
    private var utilizationDetails: UtilizationDetails? = null
    var myCylinderArrayList: ArrayList<AfteCylinder>? = null
    var mAdapter: WCCUtilizationRecyclerAdapter? = null
    /**
     * The search type sent to the server as a string: 1 shows "Today", 2 "Week " and 3 "Month" on
     * the label. It starts at 2 to match the label set in bindButtonFunctionality.
     */
    var currentItem: Int? = 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_utilization, container, false)
        return rootViewDashboard
    }

    /**
     * The order matters: the helpers and preferences must exist before getUtilizationDetails uses
     * them. The request goes out before the cached data is bound, so the cached values show until
     * the response rebinds the screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        getUtilizationDetails()
        bindButtonFunctionality()
        bindUtilizationDetails()
        CommonHelper.scrollRotaryListeners(requireActivity(),requireView().findViewById<ScrollView>(R.id.scrollView) as ScrollView)
        // getUtilizationDetails has just made this loader visible, and a successful tagged
        // response hides it again.
        requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).startDeterminate()

    }

    private fun bindButtonFunctionality() {
        requireView().findViewById<TextView>(R.id.wTxtSearchType).text = "Week "
        // Each tap advances the search type and refetches. For example, 1 becomes 2 and shows
        // "Week ", while 3 becomes 4, which exceeds 3, so it wraps back to 1 and "Today".
        requireView().findViewById<TextView>(R.id.wTxtSearchType).setOnClickListener {
            if (currentItem != null) {
                currentItem = currentItem!! + 1
            }
            if (currentItem!! <= 3) {
                if (currentItem == 1) {
                    requireView().findViewById<TextView>(R.id.wTxtSearchType).text = "Today"
                }
                if (currentItem == 2) {
                    requireView().findViewById<TextView>(R.id.wTxtSearchType).text = "Week "
                }
                if (currentItem == 3) {
                    requireView().findViewById<TextView>(R.id.wTxtSearchType).text = "Month"
                }
            } else {
                currentItem = 1
                requireView().findViewById<TextView>(R.id.wTxtSearchType).text = "Today"
            }
            getUtilizationDetails()
        }
    }

    /**
     * Builds the OAuth header as token_type and access_token joined by one space, then posts the
     * body with currentItem as the search type. The response arrives asynchronously in
     * onNetworkResponse.
     */
    private fun getUtilizationDetails() {
        requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.VISIBLE
        val map = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            map[Constants.OAUTH] =
                userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }
        val `object` = JsonObject()
        try {
            // authentication and userID must be non-null: the !! would throw NullPointerException
            // out of this method before any request is sent.
            `object`.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication!!
            )
            `object`.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            // Sends the text form of currentItem, for example "2" for Week.
            `object`.addProperty(Constants.SEARCHTYPE, currentItem.toString())
            `object`.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            `object`.addProperty(Constants.AFTENAME, "")
            `object`.addProperty(Constants.PARAM1, "string1")
            `object`.addProperty(Constants.PARAM2, "string2")
            `object`.addProperty(Constants.PARAM3, "string3")
            `object`.addProperty(Constants.PARAM4, "string4")
            `object`.addProperty(Constants.PARAM5, "string5")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag "GetCapacityUtilizationData" is what onNetworkResponse filters on and what
        // onDestroy cancels by.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_COMMANCENTER_CAPACITY_UTILIZATION,
            map,
            `object`,
            Priority.HIGH,
            "GetCapacityUtilizationData",
            this
        )
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        networkHelper = NetworkHelper(requireActivity())
        // The receiver is unregistered in onDestroy; the action string must match whatever sender
        // triggers a refresh.
        requireActivity().registerReceiver(mRefreshData, IntentFilter("referesh_commandcenter"))
    }

    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Refetches only while the view exists, because getUtilizationDetails uses
            // requireView.
            if (view != null) {
                getUtilizationDetails()
            }
        }
    }

    private fun bindUtilizationDetails() {
        // Nothing is bound until utilization details have been saved.
        if (userSavedPreferences!!.utilizationDetails != null) {
            utilizationDetails = userSavedPreferences!!.utilizationDetails
            bindInflowOutflowData()

            // The cached cylinder text is compared to "null" as well as null, since it is stored
            // from a JSON value's toString, and a JSON null renders as "null".
            if (userSavedPreferences!!.cylinderArray != "null" && userSavedPreferences!!.cylinderArray != null
            ) {
                bindUtilizationRecyclerView(userSavedPreferences!!.cylinderArray)
            } else {
                // Falls back to cylinder JSON loaded by businessMapName. A null result fails at
                // the !!.
                val myJson:String? = CommonHelper.loadCCCylinderData(userSavedPreferences!!.businessMapName)
                bindUtilizationRecyclerView(myJson!!)
            }
        }
    }

    private fun bindInflowOutflowData() {
        // Each text is set only when its value is non-null, so a missing value leaves the previous
        // text on screen.
        if (utilizationDetails != null) {
            if (utilizationDetails!!.inflow != null) {
                requireView().findViewById<TextView>(R.id.inflowValue).text = utilizationDetails!!.inflow
            }
        }
        if (utilizationDetails != null) {
            if (utilizationDetails!!.outflow != null) {
                requireView().findViewById<TextView>(R.id.outflowValue).text = utilizationDetails!!.outflow
            }
        }
    }

    private fun bindUtilizationRecyclerView(afteCylinder: String) {

        // An empty string is skipped, which leaves the previous list and adapter in place.
        if (afteCylinder != null && afteCylinder != "") {
            val gson = Gson()
            if (myCylinderArrayList != null) {
                // Empties the list the current adapter still holds before the reference is
                // replaced by the newly parsed list.
                myCylinderArrayList!!.clear()
            }
            myCylinderArrayList = gson.fromJson(
                afteCylinder,
                object :
                    TypeToken<ArrayList<AfteCylinder>>() {}.type
            )
            // A new adapter is built around the parsed list on every bind, not reused.
            mAdapter = WCCUtilizationRecyclerAdapter(
                requireActivity() as Context, myCylinderArrayList!!
            )
            setUpRecyclerView()
        }
    }

    /**
     * Runs after each bind and reattaches the layout manager and the new adapter to the same
     * RecyclerView.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).layoutManager =
            LinearLayoutManager(activity as Context?)
        requireView().findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.wUtilizationRecyclerView).isFocusable=false
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onNetworkResponse(
        responseCode: Int,
        response: String,
        tag: String
    ) {
        // A response code of 0 is treated as success. Only this request's tag is handled, and only
        // while the view still exists.
        if (responseCode == 0) {
            if (tag == "GetCapacityUtilizationData" && view != null) {
                requireView().findViewById<AnimatedCircleLoadingView>(R.id.circle_loading_view).visibility = View.GONE
                val jsonObject = JSONObject(response)
                // JSONObject.get throws JSONException if "Authentication" or "data" is absent;
                // nothing here catches it.
                if (jsonObject.get("Authentication") != "Authentication Failed") {
                    if (jsonObject.get("data") != null) {
                        // org.json represents a JSON null as an object whose toString is "null",
                        // so this check skips an empty data payload.
                        if (jsonObject.get("data").toString() != "null") {
                            utilizationDetails = Gson().fromJson(
                                jsonObject.getJSONObject("data").toString(),
                                UtilizationDetails::class.java
                            )
                            userSavedPreferences!!.saveUtilizationDetails(utilizationDetails)
                            // Stores afteCylinder as raw JSON text, which
                            // bindUtilizationRecyclerView later parses with Gson.
                            userSavedPreferences!!.cylinderArray = JSONObject(
                                jsonObject.get("data").toString()
                            ).get("afteCylinder").toString()
                            val intent = Intent("refresh_command_cen")
                            requireActivity().sendBroadcast(intent)
                            // Rebinds from the saved preferences rather than from the local parse,
                            // so the screen and the cache stay in step.
                            bindUtilizationDetails()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, which skips the cancel below. requireActivity throws
            // IllegalStateException once the fragment is detached, which the general catch
            // absorbs.
            requireActivity().unregisterReceiver(mRefreshData)
            networkHelper!!.cancel("GetCapacityUtilizationData")
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCUtilizationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WCCUtilizationFragment().apply {
                // Stores the two factory parameters in the arguments Bundle under the ARG_PARAM
                // keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
