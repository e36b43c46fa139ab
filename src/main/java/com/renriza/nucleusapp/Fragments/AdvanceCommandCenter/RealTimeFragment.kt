/*
 * Shows a live command-center panel that polls a real-time endpoint every 59 seconds and renders
 * the results as a pager of cylinder pages with dot indicators, plus a set of counter text views.
 * On start, the screen shows a one-item placeholder pager and posts the first poll to the main
 * looper. Each poll builds an auth header and a JSON body from saved preferences and posts them
 * through NetworkHelper with the tag "getRealTimeData". The reply comes back through
 * onNetworkResponse, which rebuilds the pager from "botDetails" and fills the counters from
 * "serverDetails". The handler and runnable fields are shared by bindCurrentTime and onDestroy,
 * which stops the loop.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Adapters.AdvancedCCAdapter.ACCCylinderPagerAdapter
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own network listener, so every request it sends reports back to onNetworkResponse on
 * this instance.
 */
class RealTimeFragment : Fragment(), OnNetworkResponse {

    /**
     * Holds the size of the cylinder list from the last pager rebuild; onPageSelected loops up to
     * this count, so it must match the size of dotsCylinder.
     */
    private var dotsCylinderCount: Int = 0
    /**
     * Holds one indicator dot per pager page, in the same order as the page positions.
     */
    private var dotsCylinder = ArrayList<ImageView>()
    var rootViewDashboard: View? = null
    var myCylinderArrayList: ArrayList<AfteCylinder>? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null
    /**
     * The handler and runnable are kept as fields so that bindCurrentTime can replace an earlier
     * loop and onDestroy can remove the pending callback.
     */
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_acc_realtime, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helpers must be created before initComponents, because the first poll is posted
        // right away and dereferences networkHelper and userSavedPreferences with !!.
        getUserSavedPreferenceData()
        initComponents()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
        networkHelper = NetworkHelper(activity!!)
    }

    private fun initComponents() {
        bindCurrentTime()
        // Seeds the pager with one placeholder entry whose values are all zero, so the screen
        // shows a single page with one selected dot until the first good response replaces it.
        setCylinderCapacityViewPagerComponents("[\n" +
                "    {\n" +
                "      \"AFTEName\": \"No Name\",\n" +
                "      \"Achieved\": 0,\n" +
                "      \"Pending\": 0,\n" +
                "      \"FillColor\": \"#E11D5E\",\n" +
                "      \"EmptyColor\": \"#dddddd\",\n" +
                "      \"Capacity\": 0,\n" +
                "      \"Actual\": 0,\n" +
                "      \"RunTimeID\": 0,\n" +
                "      \"IsRunning\": 0\n" +
                "    }\n" +
                "  ]")
    }

    private fun bindCurrentTime() {
        // Polls the real-time data now and then every 59 seconds
        someRunnable?.let { someHandler?.removeCallbacks(it) }
        someRunnable = object : Runnable {
            override fun run() {
                getACommandCenterRealTimeData()
                // The runnable reposts itself after every poll, so the loop runs every 59000 ms
                // until onDestroy removes it, even when a poll sends no request.
                someHandler!!.postDelayed(this, 59000.toLong())
            }
        }
        // Uses the main looper, so each poll and the view updates it leads to run on the UI
        // thread.
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    private fun setCylinderCapacityViewPagerComponents(cylinderCapacity: String) {
        val type =
            object : TypeToken<ArrayList<AfteCylinder>>() {}.type

        // The TypeToken keeps the generic element type, so Gson builds AfteCylinder objects;
        // malformed JSON makes fromJson throw here.
        myCylinderArrayList = Gson().fromJson<Any>(cylinderCapacity, type) as java.util.ArrayList<AfteCylinder>

        // The pages live in this fragment's child fragment manager, so they are tied to this
        // fragment's lifecycle.
        val adapter = ACCCylinderPagerAdapter(childFragmentManager, myCylinderArrayList!!)

        // Clears the old pages before the new adapter is set, so each poll replaces the pager
        // content instead of adding to it.
        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).removeAllViews()
        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).setAdapter(adapter)

        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).setCurrentItem(0)
        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).setOffscreenPageLimit(1)
        // Removes the listeners added by earlier rebuilds; without this, every poll would add one
        // more listener.
        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).clearOnPageChangeListeners()

        view!!.findViewById<ViewPager>(R.id.myCylinderViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Marks only the dot at the selected position. For example, with 3 pages and position
            // 1, dot 1 gets the selected drawable and dots 0 and 2 get the unselected one.
            override fun onPageSelected(position: Int) {
                for (index in 0 until dotsCylinderCount) {
                    if (index == position)
                        dotsCylinder!![position].setImageDrawable(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.selecteditem_dot
                            )
                        )
                    else
                        dotsCylinder!![index].setImageDrawable(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.nonselecteditem_dot
                            )
                        )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The dot count is taken from the newly parsed list, so the indicator always matches the
        // current number of pages.
        dotsCylinderCount =
            myCylinderArrayList!!.size
        dotsCylinder = ArrayList(dotsCylinderCount)
        // Clears the previous dots before new ones are added; otherwise the indicators would pile
        // up across polls.
        view!!.findViewById<LinearLayout>(R.id.pagerCylinderIndicator).removeAllViews()
        view!!.findViewById<LinearLayout>(R.id.pagerCylinderIndicator).removeAllViewsInLayout()
        // Dot 0 starts out selected, which matches setCurrentItem(0) above.
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder!!.add(ImageView(activity as Context?))
            dotsCylinder!![i].setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    if (i == 0) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot
                )
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so each dot gets 3 px on the left and 3 px on the right.
            params.setMargins(3, 0, 3, 0)
            view!!.findViewById<LinearLayout>(R.id.pagerCylinderIndicator)
                .addView(dotsCylinder!![i], params)
        }
    }

    /**
     * Builds the request for one poll: an OAuth header, when a token is saved, and a JSON body
     * with the saved authentication, business-map id, user id and the fixed PARAM values.
     */
    private fun getACommandCenterRealTimeData() {
        val nameValuePairs = HashMap<String, String>()
        // The header value has the form "<token_type> <access_token>", joined by a single space.
        if (userSavedPreferences!!.accessToken != null) {
            nameValuePairs[Constants.OAUTH] =
                "${userSavedPreferences!!.accessToken.token_type} ${userSavedPreferences!!.accessToken.access_token}"
        }
        val parms = JsonObject()
        try {
            // If the saved authentication is null, the elvis operator returns from the method, so
            // no request is sent for that poll. The loop still reposts itself.
            parms.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences!!.userData.authentication ?: return
            )
            parms.addProperty(Constants.GETBUSINESSPROCESSID, userSavedPreferences!!.businessMapId)
            parms.addProperty(Constants.USERID, userSavedPreferences!!.userId)
            parms.addProperty(Constants.PARAM1, "0")
            parms.addProperty(Constants.PARAM2, "string3")
            parms.addProperty(Constants.PARAM3, "string3")
            parms.addProperty(Constants.PARAM4, "string4")
            parms.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The tag "getRealTimeData" is how onNetworkResponse tells this reply apart from others.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrlHelper.GET_ADCC_REALTIMEDATA,
            nameValuePairs,
            parms,
            Priority.HIGH,
            "getRealTimeData",
            this
        )
    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // A reply can arrive after the view has been destroyed; without this check, the view!!
        // calls further down would throw.
        if (view == null) return
        // Only response code 0 is handled; any other code leaves the pager and counters showing
        // their previous values.
        if (responseCode == 0) {
            if (tag == "getRealTimeData") {
                val jobj1 = JSONObject(response)
                // Requires the "Authentication" key to be present and not equal to "Authentication
                // Failed"; in any other case the reply is ignored without notice.
                if (jobj1.has("Authentication") && jobj1.get(
                        "Authentication"
                    ) != "Authentication Failed"
                ) {
                    val cylinderDetails = jobj1.get("botDetails")
                    // A JSON null value prints as "null", so that comparison skips an empty
                    // botDetails. If the key is missing entirely, org.json's get throws instead.
                    if (jobj1.get("botDetails") != null && jobj1.get("botDetails")
                            .toString() != "null"
                    ) {
                        // serverDetails is read only after botDetails passes the check, and the
                        // pager is rebuilt before the counters are filled.
                        val jobjObjectRTData = jobj1.get("serverDetails")
                        setCylinderCapacityViewPagerComponents(cylinderDetails.toString())
                        setRealTimeInflowOutFlowData(jobjObjectRTData.toString())
                    }
                }
            }
        }
    }

    /**
     * For each key, shows the value's string, or "0" when the string is empty. Because org.json's
     * get throws when a key is missing, every key used here must be present in serverDetails. For
     * example, an inFlow of 12 shows "12" in both acc_realtimeTodayDeployed and
     * acc_realtimeInflow.
     */
    private fun setRealTimeInflowOutFlowData(serverDetails: String) {
        val toDataObjects = JSONObject(serverDetails)
        if (toDataObjects.get("currentServerTime") != null && toDataObjects.get("currentServerTime")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.acc_realtime_refreshedTime).text =
                toDataObjects.getString("currentServerTime")
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtime_refreshedTime).text = "0"
        }
        if (toDataObjects.get("inFlow") != null && toDataObjects.get("inFlow")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.acc_realtimeTodayDeployed).text =
                toDataObjects.getString("inFlow")
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtimeTodayDeployed).text = "0"
        }
        if (toDataObjects.get("perInstanceCapacityPerDay") != null && toDataObjects.get(
                "perInstanceCapacityPerDay"
            )
                .toString() != ""
        ) {
            // Adds a unit suffix; for example, a value of 40 is shown as "40 / Day", and an empty
            // value as "0 / Day".
            view!!.findViewById<TextView>(R.id.acc_realtimeCapacityPerDay).text =
                toDataObjects.getString("perInstanceCapacityPerDay") + " / Day"
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtimeCapacityPerDay).text = "0 / Day"
        }

        if (toDataObjects.get("inFlow") != null && toDataObjects.get("inFlow")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.acc_realtimeInflow).text =
                toDataObjects.getString("inFlow")
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtimeInflow).text = "0"
        }

        if (toDataObjects.get("pendingInQueue") != null && toDataObjects.get("pendingInQueue")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.acc_realtimePendingQueue).text =
                toDataObjects.getString("pendingInQueue")
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtimePendingQueue).text = "0"
        }

        if (toDataObjects.get("carryForward") != null && toDataObjects.get("carryForward")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue1).text =
                toDataObjects.getString("carryForward")
        } else {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue1).text = "0"
        }

        if (toDataObjects.get("totalInQueue") != null && toDataObjects.get("totalInQueue")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue2).text =
                toDataObjects.getString("totalInQueue")
        } else {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue2).text = "0"
        }

        if (toDataObjects.get("processedByBot") != null && toDataObjects.get("processedByBot")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue3).text =
                toDataObjects.getString("processedByBot")
        } else {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue3).text = "0"
        }

        if (toDataObjects.get("queuedForManual") != null && toDataObjects.get("queuedForManual")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue4).text =
                toDataObjects.getString("queuedForManual")
        } else {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue4).text = "0"
        }
        if (toDataObjects.get("totalProduction") != null && toDataObjects.get("totalProduction")
                .toString() != ""
        ) {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue5).text =
                toDataObjects.getString("totalProduction")
        } else {
            view!!.findViewById<TextView>(R.id.ccSubTitleValue5).text = "0"
        }
        // This check trims the value, so a whitespace-only estimate also falls back to "NA".
        if (toDataObjects.get("estimateDateOfCompletion") != null && toDataObjects.get("estimateDateOfCompletion").toString().trim() != "") {
            view!!.findViewById<TextView>(R.id.acc_realtimeEstimatedTime).text = "Estimated Time Completion : "+toDataObjects.getString("estimateDateOfCompletion")
        } else {
            view!!.findViewById<TextView>(R.id.acc_realtimeEstimatedTime).text = " Estimated Time Completion : NA"
        }
    }

    /**
     * Returns a fresh fragment whose argument bundle is empty.
     */
    fun newInstance(position: Int, screenLocation: String): RealTimeFragment {
        val realTimeFragment = RealTimeFragment()
        val args = Bundle()
        realTimeFragment.arguments = args
        return realTimeFragment
    }

    /**
     * Cancels Ion's default requests and NetworkHelper's requests, then removes the pending poll
     * so the loop stops. Any exception, including a NullPointerException from the !! calls, is
     * caught and printed, so teardown never throws from here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Ion.getDefault(activity!!).cancelAll()
            networkHelper!!.cancelAll()
            someHandler!!.removeCallbacks(someRunnable!!)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (ea: Exception) {
            ea.printStackTrace()
        }
    }
}
