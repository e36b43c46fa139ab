/*
 * Shows ground station details on a wear screen. On creation it sets up a view pager with a
 * five-dot page indicator, posts a request for ground station details, and shows a loader. The
 * activity receives the reply itself through OnNetworkResponse, matched by the tag
 * "GetGroundStationData". A successful reply is parsed into GroundStationDetails, stored through
 * UserSavedPreferences, and announced with a "referesh_localdata" broadcast. A
 * "referesh_groundstation" broadcast that arrives while the activity is alive repeats the request.
 */
package com.renriza.nucleusapp.WearActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGroundStationPagerAdapter
import com.renriza.nucleusapp.WearCircleLoader.AnimatedCircleLoadingView
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import kotlinx.android.synthetic.main.activity_wear_groundstation.*

import org.json.JSONException
import org.json.JSONObject

class WGroundStationActivity : FragmentActivity(), OnNetworkResponse {

    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    private var dotsCylinderCount: Int = 0
    private lateinit var serverName: String
    /**
     * Holds one ImageView per indicator dot, and index i is the dot for pager position i.
     */
    private var dotsCylinder: ArrayList<ImageView> = ArrayList()
    lateinit var networkHelper: NetworkHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_groundstation)
        initComponents()
    }


    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
        // This receiver stays registered until onDestroy unregisters it.
        registerReceiver(mRefreshData, IntentFilter("referesh_groundstation"))

    }

    private fun initComponents() {
        // This must run first, because the later steps use the lateinit fields it sets.
        getUserSavedPreferenceData()
        getGroundStationDetails()
        setViewPagerComponents()

        backButton.setOnClickListener {
            finish()
        }

        // Animated Loader
        circle_loading_view.startDeterminate()
    }

    /*
   set the pager adapter and build a point indicator for the viewpager
    */
    private fun setViewPagerComponents() {
        val myPagerAdapter = WGroundStationPagerAdapter(supportFragmentManager)
        myViewPager.removeAllViews()
        myViewPager.adapter = myPagerAdapter
        myViewPager!!.currentItem = 0
        // With the adapter replaced and the pager reset to page 0, the dots built below start with
        // dot 0 selected.
        myViewPager.offscreenPageLimit = 1

        myViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Each page change redraws all five dots: the one at the new position is drawn as
                // selected, and the rest as unselected.
                for (i in 0..4) {
                    if (i == position)
                        dotsCylinder[position]!!.setImageDrawable(resources.getDrawable(R.drawable.selecteditem_dot))
                    else
                        dotsCylinder[i]!!.setImageDrawable(resources.getDrawable(R.drawable.nonselecteditem_dot))
                }
            }

        })


        dotsCylinderCount = 5
        // The field is replaced after the listener is attached. This still works because the
        // listener reads dotsCylinder when a page is selected, so it sees this new list.
        dotsCylinder = ArrayList(dotsCylinderCount)
        pagerIndicator.removeAllViews()
        pagerIndicator.removeAllViewsInLayout()

        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            // Only the dot whose index equals currentItem (0 here) starts selected.
            dotsCylinder[i]!!.setImageDrawable(resources.getDrawable(if (i == myViewPager.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // LayoutParams margins are in pixels, so each dot gets 3 px on its left and right.
            params.setMargins(3, 0, 3, 0)

            pagerIndicator.addView(dotsCylinder[i], params)
        }
    }

    //API
    private fun getGroundStationDetails() {
        circle_loading_view.visibility = View.VISIBLE
        // If no server details are saved, a fixed server name is sent instead.
        if (userSavedPreferences.getServerDetails() == null) {
            serverName = "203.0.113.4"
        } else {
            serverName = userSavedPreferences.getServerDetails().servername
        }
        var headerMap: HashMap<String, String> = HashMap<String, String>()
        val map = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null) {
            // The value is the token type, a space, then the access token, so type T and token X
            // give "T X". No entry is added when there is no saved access token.
            map[Constants.OAUTH] = "" + userSavedPreferences.getAccessToken().getToken_type().toString() + " " + userSavedPreferences.getAccessToken().getAccess_token()
        }

        val requestBody = JsonObject()
        try {

            // The !! asserts require authentication and userID to be set. Only JSONException is
            // caught here.
            requestBody.addProperty(Constants.AUTHENTICATION, userSavedPreferences.getUserData().authentication!!)
            requestBody.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            requestBody.addProperty(Constants.USERID, userSavedPreferences.getUserData().userID!!)
            requestBody.addProperty(Constants.GETSERVERNAME, serverName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag comes back in onNetworkResponse and selects the branch that handles this reply.
        networkHelper.call(Constants.POST, WebServicesUrl.GET_GROUNDSTATION_DETAILS, map, requestBody, Priority.HIGH, "GetGroundStationData", this);

    }


    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
            // Only code 0 with this tag saves data. Any other code only hides the loader.
            if (responseCode != 0 && tag.equals("GetGroundStationData")) {
                circle_loading_view.visibility = View.GONE
            }
            if (responseCode == 0) {
                if (tag.equals("GetGroundStationData")) {
                    circle_loading_view.visibility = View.GONE
                    val jObject = JSONObject(response)
                    // JSONObject.get throws JSONException when a key is missing. The outer catch
                    // rethrows it.
                    if (jObject.get("Authentication").equals("Authentication Failed")) {

                    } else {
                        if (jObject.get("data") != null) {
                            // A JSON null is returned as JSONObject.NULL, whose text is "null", so
                            // this check skips replies whose data is null.
                            if (!jObject.get("data").toString().equals("null")) {

                                val gson = Gson()
                                var mDatasets = gson.fromJson(jObject.getJSONObject("data").toString(), GroundStationDetails::class.java)
                                userSavedPreferences.saveGSDetails(mDatasets)
                                // The data is stored before the broadcast, so receivers read the
                                // new details.
                                sendBroadcastToRefreshFragments()
                            }
                        }

                    }

                }
            }
        } catch (e: Throwable) {
            // Every failure, including JSON parsing errors, goes on to the caller unchanged.
            throw e
        }

    }


    private fun sendBroadcastToRefreshFragments() {
        val intent = Intent()
        intent.action = "referesh_localdata"
        sendBroadcast(intent)
    }

    /**
     * This repeats the whole request, which also shows the loader again.
     */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getGroundStationDetails()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. Such exceptions are logged and not rethrown.
            unregisterReceiver(mRefreshData)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
