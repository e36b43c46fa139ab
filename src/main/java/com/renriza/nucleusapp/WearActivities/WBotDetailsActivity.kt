/*
 * Shows details for one bot across three swipeable pages with a dot indicator, and fetches
 * ground-station details for the signed-in user. initComponents fixes the order of setup. The
 * helpers are built first because the request needs the preferences and the network helper. The
 * intent extras are read before the pager because its adapter is built from runTimeId and the
 * BotList. The request is posted with a tag; onNetworkResponse matches that tag, checks the reply
 * and saves its data object to the preferences.
 */
package com.renriza.nucleusapp.WearActivities

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.GroundStation.WBotDetailsPagerAdapter
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.BotList
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl

import kotlinx.android.synthetic.main.activity_wear_botdetails.*

import org.json.JSONException
import org.json.JSONObject

class WBotDetailsActivity : FragmentActivity(), OnNetworkResponse {
    private var dotsCylinder = ArrayList<ImageView>()
    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var cd: ConnectionDetector
    private var dotsCylinderCount: Int = 0
    lateinit var networkHelper: NetworkHelper
    /**
     * Passed to the adapter as a string; it stays 0 when the intent carries no RunTimeId extra.
     */
    private var runTimeId: Long = 0
    private lateinit var mBotListData: BotList
    private var serverName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_botdetails)
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@WBotDetailsActivity)
        userSavedPreferences = UserSavedPreferences(this@WBotDetailsActivity)
        networkHelper = NetworkHelper(this@WBotDetailsActivity)
    }

    private fun initComponents() {
        getUserSavedPreferenceData()
        getGroundStationDetails()
        getIntentDataFromBotList()
        setViewPagerComponents()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }

    /**
     * The starting intent must carry a Serializable BotList under botListData. The cast to the
     * non-null BotList type throws when that extra is missing or is of another type.
     */
    private fun getIntentDataFromBotList() {
        val intent = this.intent
        runTimeId = intent.getLongExtra("RunTimeId", 0)
        mBotListData = intent.getSerializableExtra("botListData") as BotList
    }

    private fun setViewPagerComponents() {
        val mPagerfrag = supportFragmentManager
        val adapter = WBotDetailsPagerAdapter(mPagerfrag, runTimeId.toString(), mBotListData)
        myViewPager!!.removeAllViews()
        myViewPager!!.adapter = adapter
        myViewPager!!.currentItem = 0
        // Keeps the page on each side of the current one loaded.
        myViewPager!!.offscreenPageLimit = 1
        myViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Gives the dot at position the selected image and the other two the unselected one.
            // For example, selecting page 1 highlights dotsCylinder[1] and dims dots 0 and 2. The
            // range 0..2 matches the three dots built below.
            override fun onPageSelected(position: Int) {
                for (i in 0..2) {
                    if (i == position)
                        dotsCylinder[position].setImageDrawable(resources.getDrawable(R.drawable.selecteditem_dot))
                    else
                        dotsCylinder[i].setImageDrawable(resources.getDrawable(R.drawable.nonselecteditem_dot))
                }
            }
        })

        dotsCylinderCount = 3

        // The listener reads this field when a page changes, so it sees the list filled below
        // rather than the empty initial one.
        dotsCylinder = ArrayList(dotsCylinderCount)

        // Clears dots from any earlier build so that exactly three remain.
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()

        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            // Page 0, the current item set above, starts selected.
            dotsCylinder[i].setImageDrawable(resources.getDrawable(if (i == myViewPager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Margins are in pixels: 3 on each horizontal side.
            params.setMargins(3, 0, 3, 0)
            pagerIndicator!!.addView(dotsCylinder[i], params)
        }
    }

    /**
     * Builds the request body from saved user data and posts it. The reply arrives later in
     * onNetworkResponse, not as a return value.
     */
    private fun getGroundStationDetails() {
        // Fall back to a default server when none has been saved
        serverName = if (userSavedPreferences.serverDetails == null)
            "203.0.113.4"
        else
            userSavedPreferences.serverDetails?.servername

        val headers = HashMap<String, String>()
        val mHeader = HashMap<String, String>()
        if (userSavedPreferences.accessToken != null) {
            // Added only when an access token is saved: the token_type, a space, then the
            // access_token. For example, a token_type of Bearer and a token of abc123 give "Bearer
            // abc123".
            mHeader[Constants.OAUTH] = userSavedPreferences.accessToken?.token_type.toString() + " " + userSavedPreferences.accessToken?.access_token
        }
        val `object` = JsonObject()
        try {
            // Saved userData with authentication and userID is a precondition. Otherwise the !!
            // assertions throw NullPointerException, which is not a JSONException and so passes
            // the catch below.
            `object`.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences.userData?.authentication!!
            )
            `object`.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences.businessMapId)
            `object`.addProperty(Constants.USERID, userSavedPreferences.userData?.userID!!)
            `object`.addProperty(Constants.GETSERVERNAME, serverName!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag GetGroundStationData must match the check in onNetworkResponse. This activity is
        // passed as the listener.
        networkHelper.call(
            Constants.POST,
            WebServicesUrl.GET_GROUNDSTATION_DETAILS,
            mHeader,
            `object`,
            Priority.HIGH,
            "GetGroundStationData",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only responseCode 0 is handled; any other code is ignored.
        when (responseCode) {
            0 -> {
                if (tag == "GetGroundStationData") {
                    // JSONObject throws JSONException for text that is not a JSON object, and get
                    // throws for a missing key. The reply must therefore contain both
                    // Authentication and data.
                    val jsonObject = JSONObject(response)
                    // The data check also compares with the string "null", because a JSON null
                    // value prints as null.
                    if (jsonObject.get("Authentication") != "Authentication Failed" && jsonObject.get(
                            "data"
                        ) != null && jsonObject.get("data").toString() != "null"
                    ) {
                        // Parses the data object with Gson and saves it to the preferences;
                        // nothing else in this activity reads it back.
                        val data = Gson().fromJson(
                            jsonObject.getJSONObject("data").toString(),
                            GroundStationDetails::class.java
                        )
                        userSavedPreferences.saveGSDetails(data)
                    }
                }
            }
        }
    }

}
