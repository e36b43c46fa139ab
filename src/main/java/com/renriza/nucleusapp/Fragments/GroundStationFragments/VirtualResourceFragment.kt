/*
 * Shows ground-station workforce counts, a two-line area chart drawn from fixed values, and a list
 * of bots, all filled from one POST request. Setup runs in onActivityCreated in a set order:
 * spinner animation, refresh-icon click, helpers built from saved preferences, chart, then the
 * list view and broadcast receiver, which fires the first load. Loads also come from the refresh
 * icon, a "refresh" broadcast while the saved current fragment is "VRM", and a main-thread timer
 * every 59 seconds; each starts the spinning refresh icon and sends the request tagged
 * "GetVRMData". onNetworkResponse stops the spinner, parses the data object into VRMDetails and
 * binds the text views and list. onDestroy unregisters the receiver, stops the timer and clears
 * isInFront so later responses are not bound.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Adapters.VrmBotsListAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Helper.CustomProgressDialog
import com.renriza.nucleusapp.Interfaces.OnClickListener
import com.renriza.nucleusapp.Model.GroundStationModels.VrmModels.VRMDetails
import com.renriza.nucleusapp.Model.GroundStationModels.VrmModels.Workforce
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class VirtualResourceFragment : Fragment(),
        OnNetworkResponse, OnClickListener {

    /**
     * Main-looper handler that reposts someRunnable; both are kept so onDestroy can remove the
     * pending callback.
     */
    var someHandler: Handler? = null

    var someRunnable: Runnable? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var pDialog: Dialog? = null
    private var mChart: LineChart? = null
    var rotate: RotateAnimation? = null
    var networkHelper: NetworkHelper? = null
    private var rV_VrmBotsList: RecyclerView? = null
    private var groundStationVRMDetails: VRMDetails? =null
    private var adapter: VrmBotsListAdapter? = null
    /**
     * Set to false only in onDestroy; onNetworkResponse binds data only while this is true.
     */
    private var isInFront: Boolean? = true
    private val TAG = "VirtualResourceFragment"
    /**
     * Reloads only when the saved current fragment is "VRM", so a "refresh" broadcast sent while
     * another screen is active does nothing here. It dereferences userSavedPreferences, which
     * exists only after getUserSavedPreferenceData has run.
     */
    private val mRefreshVRMData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment.equals("VRM")) {
                getGroundStationVRMDetails()
            }
        }
    }
    internal var rootView: View? = null
    /**
     * Starts false so the timer's first run, which happens right away, skips a reload that would
     * duplicate the one initComponents starts.
     */
    var isRefreshed: Boolean? = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_virtual_resource, container, false)

        return rootView
    }

    /**
     * The order matters: rotate must exist before any load starts it, and the preferences and
     * network helper must exist before initComponents registers the receiver and sends the first
     * request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rotateLoaderAnim()
        refreshIconClickFunctionality()
        getUserSavedPreferenceData()
        multiLineChartDataSet()
        initComponents()
        refreshEver59Seconds();
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
        pDialog = CustomProgressDialog.showCustomDialog(activity)
    }

    private fun multiLineChartDataSet() {
        mChart = rootView!!.findViewById(R.id.chart1)
        mChart!!.description.isEnabled = false
        mChart!!.setBackgroundColor(Color.TRANSPARENT)
        mChart!!.setDrawGridBackground(false)
        mChart!!.setHighlightPerDragEnabled(false)
        val l = mChart!!.legend
        l.isEnabled = false
        val rightAxis = mChart!!.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawTopYLabelEntry(false)
        rightAxis.axisMinimum = 0f
        val yAxisMin = mChart!!.axisLeft
        yAxisMin.setDrawLabels(false)
        yAxisMin.setDrawGridLines(false)
        yAxisMin.setDrawAxisLine(false)
        yAxisMin.axisMinimum = 0f
        val xAxisMin = mChart!!.xAxis
        xAxisMin.setDrawLabels(false)
        xAxisMin.setDrawAxisLine(false)
        xAxisMin.setAvoidFirstLastClipping(false)
        xAxisMin.setDrawGridLines(false)
        xAxisMin.axisMinimum = 0f
        xAxisMin.granularity = 1f
        xAxisMin.isEnabled = false
        // The chart is filled once here from generateLineData and is not touched again by later
        // network loads.
        val data = LineData(generateLineData() as List<ILineDataSet>?)
        mChart!!.data = data
        mChart!!.invalidate()
    }

    private fun initComponents() {
        rV_VrmBotsList = rootView!!.findViewById(R.id.rV_VrmBotsList)
        // Registered on the activity, so it must be unregistered in onDestroy; the first load is
        // requested right after.
        requireActivity().registerReceiver(mRefreshVRMData, IntentFilter("refresh"))
        getGroundStationVRMDetails()
    }

    /**
     * The runnable is posted at once: the first run only sets isRefreshed and reschedules, and
     * every run after that, 59 seconds apart, calls refreshScreen. It keeps rescheduling itself
     * until onDestroy removes it.
     */
    private fun refreshEver59Seconds() {
        someRunnable = object : Runnable {
            override fun run() {
                if (isRefreshed!!) {
                    refreshScreen()
                }
                isRefreshed = true
                someHandler!!.postDelayed(this, 59000)
            }
        }

        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    /**
     * Hides the empty-data message, shows the list and gives it a new adapter built from the
     * latest workforce list, with this fragment as the click callback.
     */
    private fun bindWorkForceList(myMapBotsLocationList: ArrayList<Workforce>) {
        view!!.findViewById<TextView>(R.id.gsVrmNoDataAvailableTxt).visibility = View.GONE
        rV_VrmBotsList!!.visibility = View.VISIBLE
        adapter = VrmBotsListAdapter(requireActivity(), myMapBotsLocationList,this)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        rV_VrmBotsList!!.layoutManager = LinearLayoutManager(activity)
        rV_VrmBotsList!!.adapter = adapter
        // Nested scrolling is off so the list scrolls with the surrounding ScrollView, which is
        // moved back to the top after each rebind.
        rV_VrmBotsList!!.isNestedScrollingEnabled = false;
        rV_VrmBotsList!!.setHasFixedSize(true);
        view!!.findViewById<ScrollView>(R.id.mainScrollView).smoothScrollTo(0,0)
    }

    /**
     * Adapter callback: stores the flag on the workforce item at the given position, then redraws
     * the whole list.
     */
    override fun OnClickCompleted(position: Int, flag: Boolean) {
        groundStationVRMDetails!!.workforce!![position].isClicked = flag
        adapter!!.notifyDataSetChanged()
    }



    /**
     * Builds two filled cubic lines over x values 0 to 4 with no circles, values or line stroke
     * drawn; each point of the second set is about 15 higher than the first set's point at the
     * same x, for example 5.661133 and 20.661133 at x 0.
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {

        val sets = java.util.ArrayList<ILineDataSet>()
        var j = 0
        while (j < 2) {
            val entries = ArrayList<Entry>()
            if (j == 0) {
                entries.add(Entry(0f, 5.661133f))
                entries.add(Entry(1f, 19.49916f))
                entries.add(Entry(2f, 17.971748f))
                entries.add(Entry(3f, 25.580345f))
                entries.add(Entry(4f, 26.386135f))
            } else {
                entries.add(Entry(0f, 20.661133f))
                entries.add(Entry(1f, 34.49916f))
                entries.add(Entry(2f, 32.971750f))
                entries.add(Entry(3f, 40.580345f))
                entries.add(Entry(4f, 41.386135f))
            }
            val d = LineDataSet(entries, "DataSet ")
            d.setDrawIcons(false)
            d.disableDashedLine()
            d.setDrawFilled(true)
            d.setDrawValues(false)
            d.mode = LineDataSet.Mode.CUBIC_BEZIER
            d.lineWidth = 0f
            d.setDrawCircles(false)
            d.circleRadius = 0f

            if (j == 0) {
                d.color = Color.parseColor("#01cbdf")
                d.fillColor = Color.parseColor("#01cbdf")
                d.fillAlpha = 50
                d.setCircleColor(d.color)
                sets.add(d)
            } else {
                d.color = Color.parseColor("#d963f6") //purple
                d.fillAlpha = 50
                d.setCircleColor(d.color)
                d.fillColor = Color.parseColor("#d963f6")
                sets.add(d)
            }
            j++
        }
        return sets
    }

    //LOAD DATA FUNCTION

    private fun getGroundStationVRMDetails() {
      view!!.findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
        val headerParams: MutableMap<String, String> = HashMap()
        if (userSavedPreferences!!.accessToken != null) {
            headerParams[Constants.OAUTH] = userSavedPreferences!!.accessToken
                    .token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        networkHelper!!.call(Constants.POST,
                WebServicesUrlHelper.GET_GROUNDSTATION_VRM_DETAILS, headerParams,
                jsonObject, Priority.HIGH, "GetVRMData", this as OnNetworkResponse)
    }



    /**
     * Shows the saved business map name in upper case, fills the three count sections, then picks
     * the list or the empty message. A first workforce item whose botName is "0" is treated as
     * meaning no bots.
     */
    private fun bindGroundStationVRMDetails() {
        if (userSavedPreferences!!.businessMapName != null) {
            view!!.findViewById<TextView>(R.id.vrmSelectedProcessName).text = userSavedPreferences!!.businessMapName!!.toUpperCase()
        }
        setViacomRpnData()
        setHumanWorkforceData()
        setRoboticWorkforceData();

        if (groundStationVRMDetails!!.workforce!= null) {
            if (groundStationVRMDetails!!.workforce!![0].botName!! != "0") {
                bindWorkForceList(groundStationVRMDetails!!.workforce!!)
            } else {
                hideRecyclerViewShowEmptyMsg()
            }
        } else {
           hideRecyclerViewShowEmptyMsg()
        }

    }

    private fun hideRecyclerViewShowEmptyMsg() {
        view!!.findViewById<TextView>(R.id.gsVrmNoDataAvailableTxt).visibility = View.VISIBLE
        rV_VrmBotsList!!.visibility = View.GONE
    }


    /**
     * Fills the human, RPA and total counts from the response; when rpa is null all three show
     * "0".
     */
    private fun setViacomRpnData() {

        if (groundStationVRMDetails!!.rpa != null && groundStationVRMDetails != null) {

            view!!.findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = groundStationVRMDetails!!.human
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRPA).text = groundStationVRMDetails!!.rpa
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = groundStationVRMDetails!!.total!!

        } else {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMHuman).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRPA).text ="0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMTotal).text = "0"
        }
    }


    /**
     * Fills the on-premise and remote human counts, or "0" for both when humanData is null.
     */
    private fun setHumanWorkforceData() {
        if (groundStationVRMDetails!!.humanData != null && groundStationVRMDetails != null) {

            view!!.findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text =  groundStationVRMDetails!!.humanData!!.onPremise;
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = groundStationVRMDetails!!.humanData!!.remote

        } else {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMOnPremise).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRemote).text = "0"
        }
    }


    /**
     * Fills the four robotic workforce counts from rpaData, or "0" for each when rpaData is null.
     */
    private fun setRoboticWorkforceData() {


        if (groundStationVRMDetails!!.rpaData != null && groundStationVRMDetails != null) {
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAA).text = groundStationVRMDetails!!.rpaData!!.AA
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceUIPath).text = groundStationVRMDetails!!.rpaData!!.UIpath
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceBluePrism).text = groundStationVRMDetails!!.rpaData!!.BluePrism
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAFTE).text = groundStationVRMDetails!!.rpaData!!.AFTE
        }else{
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAA).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceUIPath).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceBluePrism).text = "0"
            view!!.findViewById<TextView>(R.id.txtGroundStationVRMRoboticWorkforceAFTE).text = "0"
        }
    }




    /**
     * A one-second full turn around the icon's centre, repeated 50 times, runs for about 51
     * seconds unless onNetworkResponse clears it first.
     */
    private fun rotateLoaderAnim() {
        rotate = RotateAnimation(
                0F,  // fromDegrees
                360F,  // toDegrees
                Animation.RELATIVE_TO_SELF,  // pivotXType
                0.5f,  // pivotXValue
                Animation.RELATIVE_TO_SELF,  // pivotYType
                0.5f // pivotYValue
        )
        rotate!!.duration = 1000
        rotate!!.interpolator = LinearInterpolator()
        rotate!!.repeatCount = 50
        view!!.findViewById<ImageView>(R.id.refreshDashboard).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.refreshDashboard)
                .startAnimation(rotate)
    }

    private fun refreshIconClickFunctionality() {
        view!!.findViewById<ImageView>(R.id.refreshDashboard)
                .setOnClickListener { refreshScreen() }
    }

    /**
     * Shared by the refresh icon and the 59-second timer.
     */
    private fun refreshScreen() {
        view!!.findViewById<ImageView>(R.id.refreshDashboard).startAnimation(rotate)
            getGroundStationVRMDetails()

    }



    /**
     * Every path that reaches the icon stops the spinner, including a non-zero response code, a
     * different tag, and a fragment that is no longer in front. The spinner is cleared before
     * parsing, so a parse error caught below still leaves it stopped. Only a zero code with the
     * "GetVRMData" tag is processed.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        try {
            if (responseCode == 0) {
                if (tag == "GetVRMData") {
                    if (isInFront!!) {
                        view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                        val jsonObject = JSONObject(response)
                        // An "Authentication Failed" value sends the logout broadcast instead of
                        // binding; the activity check avoids calling requireActivity after the
                        // fragment is detached.
                        if (jsonObject["Authentication"] != "Authentication Failed") {
                            // A missing data value and the literal string "null" are both treated
                            // as no data and only logged, which leaves the screen showing the
                            // previous values.
                            if (!(jsonObject["data"] == null || jsonObject["data"].toString() == "null")) {
                                groundStationVRMDetails = Gson().fromJson(jsonObject.getJSONObject("data")
                                    .toString(), VRMDetails::class.java)
                                bindGroundStationVRMDetails()
                            } else {
                                HyperLog.i(TAG, "Response is Null or Empty " + jsonObject["data"])
                            }
                        } else {
                            if (activity != null) {
                                CommonHelper.sendLogoutBroadCastReceiver(requireActivity())
                            }
                        }
                    } else {
                        view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                    }
                } else {
                    view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
                }
            } else {
                view!!.findViewById<ImageView>(R.id.refreshDashboard).clearAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a new fragment with an empty arguments Bundle attached.
     */
    fun newInstance(position: Int, screenLocation: String): VirtualResourceFragment {
        val fragment = VirtualResourceFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    /**
     * isInFront is cleared here so a request still in flight when the screen is destroyed is not
     * bound. An IllegalArgumentException is caught because unregistering a receiver that is not
     * registered throws one.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mRefreshVRMData)
            isInFront = false
            someHandler!!.removeCallbacks(someRunnable!!);
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
