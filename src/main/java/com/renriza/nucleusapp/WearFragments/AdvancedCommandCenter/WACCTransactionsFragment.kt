/*
 * Shows transaction counts by time for one chosen weekday on a watch screen, as a filled line
 * chart above a list, with rotary scrolling. In onActivityCreated the helpers are built first,
 * then one tagged request for the current date is sent, and after that the rotary listener and the
 * seven day labels are wired. A successful reply is parsed into mTransactionArray and drawn for
 * today. Tapping a day label redraws from that cached array without sending a new request. Each
 * redraw refills the shared mFilteredTransactionByTimeArray, which the list adapter, the axis
 * maximum and the line data all read, and moves the blue highlight to the chosen label.
 */
package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.wearable.input.RotaryEncoder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnGenericMotionListener
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.Priority
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter.WACCTransactionTimeRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCTransactionByTime
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper
import com.renriza.nucleusapp.WearWebServiceHelper.OnNetworkResponse
import com.renriza.nucleusapp.WearWebServiceHelper.WebServicesUrl
import org.json.JSONException
import org.json.JSONObject

/**
 * Argument keys that newInstance writes into the fragment's arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WACCTransactionsFragment : Fragment(), OnNetworkResponse {
    /**
     * Built in getUserSavedPreferenceData and dereferenced with !! when the request is sent, so it
     * must be set before getTransactionByTimeData runs.
     */
    var networkHelper: NetworkHelper? = null
    var someHandler: Handler? = null
    var someRunnable: Runnable? = null
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * lateinit: set by getUserSavedPreferenceData, which onActivityCreated runs before the request
     * reads it. Reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userSavedPreferences: UserSavedPreferences

    /**
     * Holds the rows for the selected day only. It is a single instance that is cleared and
     * refilled on every redraw, so the chart entries, the axis scaling and the list always
     * describe the same rows.
     */
    val mFilteredTransactionByTimeArray: ArrayList<ACCTransactionByTime> =
        ArrayList<ACCTransactionByTime>()

    /**
     * Rebuilt on every redraw by setupBotsProcessListView and attached by setUpRecyclerView.
     */
    private var mTransactionTimeAdapter: WACCTransactionTimeRecyclerAdapter? = null
    /**
     * Full parsed reply for all days. It stays null until the first successful response, and until
     * then every day-label tap does nothing.
     */
    private var mTransactionArray: ArrayList<ACCTransactionByTime>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is kept because every later helper finds its child views through
        // rootViewDashboard.
        rootViewDashboard = inflater.inflate(R.layout.fragment_wacc_transactions, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helpers come first, because the request below reads userSavedPreferences and
        // networkHelper.
        getUserSavedPreferenceData()
        // Requests one day, using the current date as both the start and the end. The reply
        // arrives later through onNetworkResponse, so the chart and list stay empty until then.
        getTransactionByTimeData(
            "1",
            CommonHelper.getCurrentDate(),
            CommonHelper.getCurrentDate()
        )
        // The listeners are attached right after the request is sent; they do not depend on its
        // reply.
        scrollRotaryListeners()
        mBindDayButtonFunctionality()
    }

    /**
     * Makes the ScrollView take crown input: it keeps focus, and rotary scroll events move it by a
     * scaled, rounded pixel amount.
     */
    private fun scrollRotaryListeners() {
        // Keeping the RecyclerView unfocusable lets the ScrollView take focus below, so it is the
        // view that receives the rotary events.
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        // Starts the scroll position at the top of the content before focus is requested.
        rootViewDashboard!!.findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
        rootViewDashboard!!.findViewById<ScrollView>(R.id.scrollView).requestFocus()
        rootViewDashboard!!.findViewById<ScrollView>(R.id.scrollView)
            .setOnGenericMotionListener(OnGenericMotionListener { v, ev ->
                when (ev.action) {
                    MotionEvent.ACTION_SCROLL -> {
                        // Only scroll events that come from the rotary encoder are handled here;
                        // other scroll sources go on to return false.
                        if (RotaryEncoder.isFromRotaryEncoder(ev)) {
                            val delta = RotaryEncoder.getScaledScrollFactor(
                                activity
                            )
                            // The axis value is negated and then scaled: an axis value of 0.5 with
                            // a scale factor of 40 gives -20.0, which Math.round turns into a
                            // scroll of -20 pixels.
                            val verticalScrollScaleFactor =
                                -RotaryEncoder.getRotaryAxisValue(ev) * delta
                            val deltaInt = Math.round(verticalScrollScaleFactor)
                            v.scrollBy(0, deltaInt)
                            // Returning true consumes the rotary event, so it is not also handled
                            // by the default scrolling.
                            return@OnGenericMotionListener true
                        }
                    }
                }
                // Any other action or source is left unconsumed for normal handling.
                false
            })
    }

    private fun getUserSavedPreferenceData() {
        // Builds the helpers from the host activity; requireActivity throws if the fragment is not
        // attached at this point.
        cd = ConnectionDetector(activity)
        this.userSavedPreferences = UserSavedPreferences(activity)
        networkHelper = NetworkHelper(requireActivity())
    }

    private fun bindRefreshAPICall() {
        someRunnable = object : Runnable {
            override fun run() {
                someHandler!!.postDelayed(this, (59 * 1000).toLong())
            }
        }
        someHandler = Handler(Looper.getMainLooper())
        someHandler!!.post(someRunnable!!)
    }

    private fun mBindDayButtonFunctionality() {
        // Each label redraws from the cached mTransactionArray for its three-letter day name.
        // These names also select the branch in mChangeSelectedDayTextColor, so they must stay
        // identical in both places. No request is sent; a tap only shows data that has already
        // been received.
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
            .setOnClickListener(View.OnClickListener {
                // Before the first successful reply the array is null, so the tap is ignored and
                // the highlight does not move.
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Sun"
                    )
                }
            })
        // Same pattern as Sunday: the Monday label redraws the cached data under "Mon".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Mon"
                    )
                }
            })
        // Tuesday label, day name "Tue".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Tue"
                    )
                }
            })
        // Wednesday label, day name "Wed".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Wed"
                    )
                }
            })
        // Thursday label, day name "Thu".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Thu"
                    )
                }
            })
        // Friday label, day name "Fri".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Fri"
                    )
                }
            })
        // Saturday label, day name "Sat".
        rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
            .setOnClickListener(View.OnClickListener {
                if (mTransactionArray != null) {
                    bindTransactionByTimeChartView(
                        mTransactionArray!!,
                        "Sat"
                    )
                }
            })
    }

    private fun mChangeSelectedDayTextColor(mChangeDayTextColor: String) {
        // Sets the blue drawable on the chosen label and the gray drawable on the other six. A
        // string outside the seven day names matches no branch and leaves every background as it
        // was.
        when (mChangeDayTextColor) {
            "Mon" -> {
                // Every branch sets all seven backgrounds, so whichever label was highlighted
                // before is reset. A branch that skipped one label would leave two labels blue.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
            "Tue" -> {
                // Tuesday selected: only the Tuesday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
            "Wed" -> {
                // Wednesday selected: only the Wednesday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
            "Thu" -> {
                // Thursday selected: only the Thursday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
            "Fri" -> {
                // Friday selected: only the Friday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
            "Sat" -> {
                // Saturday selected: only the Saturday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
            }
            "Sun" -> {
                // Sunday selected: only the Sunday label gets the blue drawable.
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sun_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_blue_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_mon_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_tue_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_wed_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_thu_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_fri_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
                rootViewDashboard!!.findViewById<TextView>(R.id.acc_trans_by_time_sat_txt)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.curved_light_gray_bar_menu
                        )
                    )
            }
        }
    }

    /**
     * method to bind Transaction By Time Chart View
     * @param mTransactionByTimeArray       ACC total transaction by time
     * @param mSelectedDay          selected day
     */
    private fun bindTransactionByTimeChartView(
        mTransactionByTimeArray: ArrayList<ACCTransactionByTime>,
        mSelectedDay: String
    ) {
        // An empty array leaves the chart, the list and the highlight as they were, so the
        // selected day is not shown at all.
        if (mTransactionByTimeArray.size != 0) {
            setUpTransactionByTimeChartView(mTransactionByTimeArray, mSelectedDay)
        }
    }

    /**
     * method to set up Transaction By Time Chart View
     * @param mTransactionByTimeArray       ACC total transaction by time
     * @param mSelectedDay          selected day
     */
    private fun setUpTransactionByTimeChartView(
        mTransactionByTimeArray: ArrayList<ACCTransactionByTime>,
        mSelectedDay: String
    ) {
        // Cleared in place rather than replaced, because the chart helpers and the adapter built
        // below all read this same field.
        mFilteredTransactionByTimeArray.clear()
        // getTransParticularDayValues picks the rows for the selected day, and
        // getTransFinalDayValues processes them further before they are stored here.
        mFilteredTransactionByTimeArray.addAll(
            CommonHelper.getTransFinalDayValues(
                CommonHelper.getTransParticularDayValues(
                    mTransactionByTimeArray,
                    mSelectedDay
                )
            )
        )
        // The list is rebuilt from the filtered rows before the chart is drawn.
        setupBotsProcessListView(
            mFilteredTransactionByTimeArray
        )
        // The highlight moves to the chosen label on every redraw, including the first one, which
        // uses today's name.
        mChangeSelectedDayTextColor(mSelectedDay)
        // The array has one slot per filtered row plus two extra, and every slot starts as an
        // empty string. The rows then overwrite their slots with the value as a Double, so three
        // rows end as [v0, v1, v2, "", ""].
        val mCountArr = arrayOfNulls<Any>(
            mFilteredTransactionByTimeArray.size.plus(
                2
            )
        )
        for (i in mCountArr.indices) {
            mCountArr.set(i, "")
        }
        for (i in 0 until mFilteredTransactionByTimeArray.size) {
            // Each row's value must be non-null, or the !! throws before the chart is drawn.
            mCountArr[i] = mFilteredTransactionByTimeArray[i].value!!.toDouble()
        }
        // The array always has at least two slots, even with no rows, so the chart block below
        // always runs.
        if (mCountArr.size != 0) {
            // Chart styling: no description, no legend, no grid background, no highlight on drag,
            // not clickable, and a transparent background.
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .getDescription().setEnabled(false)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setBackgroundColor(Color.TRANSPARENT)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setDrawGridBackground(false)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setHighlightPerDragEnabled(false)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .getLegend().setEnabled(false)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setClickable(false)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setGridBackgroundColor(Color.parseColor("#D3D3D3"))
            // Both y axes are hidden, but they get the same range, 0 to axisMaxValue, so the line
            // has the same scale whichever axis it is plotted against.
            val rightAxis: YAxis = rootViewDashboard!!.findViewById<LineChart>(
                R.id.anyChartPerformanceTrend
            ).getAxisRight()
            rightAxis.setDrawLabels(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawAxisLine(false)
            rightAxis.setTextColor(Color.WHITE)
            // axisMaxValue reads the already refilled filtered list, so this step must come after
            // the clear and addAll above.
            rightAxis.setAxisMaximum(axisMaxValue())
            rightAxis.setDrawTopYLabelEntry(false)
            rightAxis.setAxisMinimum(0f)
            val leftAxis: YAxis = rootViewDashboard!!.findViewById<LineChart>(
                R.id.anyChartPerformanceTrend
            ).getAxisLeft()
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            leftAxis.setTextColor(Color.WHITE)
            leftAxis.setAxisMinimum(0f)
            leftAxis.setAxisMaximum(axisMaxValue())
            // The x axis stays enabled but draws no labels, line or grid, and starts at 0 to line
            // up with the first entry index.
            val xAxis: XAxis = rootViewDashboard!!.findViewById<LineChart>(
                R.id.anyChartPerformanceTrend
            ).getXAxis()
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.setAxisMinimum(0f)
            rightAxis.setMaxWidth(100f)
            xAxis.setEnabled(true)
            // Setting new data replaces the previous day's set, and invalidate is what makes the
            // chart redraw with it.
            val data = LineData(generateLineData())
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setData(data)
            rootViewDashboard!!.findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .invalidate()
        }
    }

    /**
     * Adds headroom above the largest value, chosen by band: below 100 adds 50, below 500 adds
     * 100, below 1000 adds 200, below 5000 adds 500, and below 10000 adds 1000. A maximum of 320
     * gives a top of 420, 70 gives 120, and exactly 100 falls into the next band and gives 200.
     */
    private fun axisMaxValue(): Float {
        var value = 0f
        // Both calls return the same value for the same list, so this comparison is false and the
        // else branch is the one that picks the band.
        if (getMaxCur(mFilteredTransactionByTimeArray) > getMaxPre(
                mFilteredTransactionByTimeArray
            )
        ) {
            value =
                if (getMaxCur(mFilteredTransactionByTimeArray) < 100) 50f else {
                    if (getMaxCur(mFilteredTransactionByTimeArray) < 500) 100f else {
                        if (getMaxCur(mFilteredTransactionByTimeArray) < 1000) 200f else {
                            if (getMaxCur(mFilteredTransactionByTimeArray) < 5000) 500f else {
                                if (getMaxCur(mFilteredTransactionByTimeArray) < 10000) 1000f else 0f
                            }
                        }
                    }
                }
        } else {
            value =
                if (getMaxPre(mFilteredTransactionByTimeArray) < 100) 50f else {
                    if (getMaxPre(mFilteredTransactionByTimeArray) < 500) 100f else {
                        if (getMaxPre(mFilteredTransactionByTimeArray) < 1000) 200f else {
                            if (getMaxPre(mFilteredTransactionByTimeArray) < 5000) 500f else {
                                if (getMaxPre(mFilteredTransactionByTimeArray) < 10000) 1000f else 0f
                            }
                        }
                    }
                }
        }
        // no padding is added once the maximum reaches 10000
        if (value == 0f) {
            // Example: a maximum of 12000 makes the axis top 12000.
            value = if (getMaxCur(mFilteredTransactionByTimeArray) > getMaxPre(
                    mFilteredTransactionByTimeArray
                )
            ) {
                getMaxCur(
                    mFilteredTransactionByTimeArray
                )
            } else {
                getMaxPre(
                    mFilteredTransactionByTimeArray
                )
            }
        } else {
            // With an empty list both maxima are Float.MIN_VALUE, which falls in the first band,
            // so the axis top comes out at about 50.
            value = if (getMaxCur(mFilteredTransactionByTimeArray) > getMaxPre(
                    mFilteredTransactionByTimeArray
                )
            ) {
                getMaxCur(mFilteredTransactionByTimeArray) + value
            } else {
                getMaxPre(mFilteredTransactionByTimeArray) + value
            }
        }
        return value
    }

    /**
     * Starts from Float.MIN_VALUE, which is the smallest positive float and not the most negative
     * one. If every value is zero or below, that tiny positive number is returned. Every value
     * must be non-null and convertible to a float.
     */
    private fun getMaxCur(list: ArrayList<ACCTransactionByTime>): Float {
        var value = Float.MIN_VALUE
        list.forEach {
            if (it.value!!.toFloat() > value) {
                value = it.value!!.toFloat()
            }

        }
        return value
    }

    /**
     * Same scan as getMaxCur over the list it is given, so it returns the same result for the same
     * list.
     */
    private fun getMaxPre(list: ArrayList<ACCTransactionByTime>): Float {
        var value = Float.MIN_VALUE
        list.forEach {
            if (it.value!!.toFloat() > value) {
                value = it.value!!.toFloat()
            }

        }
        return value
    }

    /**
     * Builds one entry per filtered row, with the row index as x and its value as y, so x runs
     * from 0 to size-1 in list order.
     */
    private fun generateLineData(): ArrayList<ILineDataSet> {
        val sets = ArrayList<ILineDataSet>()
        var title = ""
        val yVals1 = ArrayList<Entry>()


        for (i in mFilteredTransactionByTimeArray.indices) {
            yVals1.add(Entry(i.toFloat(), mFilteredTransactionByTimeArray[i].value!!.toFloat()))
            // The label is set only when there is at least one row; with no rows the data set has
            // an empty label and no entries.
            title = "Total Count"
        }
        val set1 = LineDataSet(yVals1, title)
        // A filled cubic curve with zero line width, no circles and no value labels, so only the
        // filled area shows; the line, the circles and the fill share one color.
        set1.setDrawFilled(true)
        set1.setDrawValues(false)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setLineWidth(0f)
        set1.setDrawCircles(false)
        set1.setCircleRadius(0f)
        val color = Color.parseColor("#FF6637")
        set1.setColor(color)
        set1.setCircleColor(color)
        set1.setFillColor(Color.parseColor("#FF6637"))
        sets.add(set1)


        return sets
    }

    /**
     * method to set up the transaction by time list view
     * @param performanceArr            filtered transaction by time data
     */
    private fun setupBotsProcessListView(performanceArr: ArrayList<ACCTransactionByTime>) {
        // A new adapter is built on the filtered rows for each redraw; setUpRecyclerView then
        // attaches it and refreshes the list.
        mTransactionTimeAdapter =
            WACCTransactionTimeRecyclerAdapter(requireActivity(), performanceArr)
        setUpRecyclerView()

    }


    /**
     * method to setup Recycler views data
     */
    private fun setUpRecyclerView() {
        // The layout manager and adapter are set again on every call. setHasFixedSize tells the
        // RecyclerView that adapter changes do not alter its own size.
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).setLayoutManager(
            LinearLayoutManager(activity)
        )
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).adapter =
            mTransactionTimeAdapter
        rootViewDashboard!!.findViewById<RecyclerView>(R.id.wTrendRecyclerView).setHasFixedSize(true)
        mTransactionTimeAdapter!!.notifyDataSetChanged()

    }

    /**
     * method to request transaction by time data
     * @param mGetNumberOfDays     number of days
     * @param mFromDate     from date
     * @param mToDate       to date
     */
    private fun getTransactionByTimeData(
        mGetNumberOfDays: String,
        mFromDate: String,
        mToDate: String
    ) {
        val params = HashMap<String, String>()
        // The OAuth header is added only when a token is stored; without one the request goes out
        // with an empty header map.
        val accessToken = userSavedPreferences.accessToken
        if (accessToken != null) {
            params[Constants.OAUTH] =
                accessToken.token_type.toString() + " " + accessToken.access_token
        }
        val jsonObject = JsonObject()

        try {
            // authentication is forced with !!, so it must be non-null before the body can be
            // built.
            jsonObject.addProperty(
                Constants.AUTHENTICATION,
                userSavedPreferences.userData.authentication!!
            )
            jsonObject.addProperty(
                Constants.GETBUSINESSPROCESSID,
                userSavedPreferences.businessMapId
            )
            jsonObject.addProperty(Constants.USERID, userSavedPreferences.userData.userID)
            // PARAM1 to PARAM3 carry the number of days and the start and end dates, and PARAM4
            // and PARAM5 are fixed literals. onActivityCreated passes "1" with the current date as
            // both dates.
            jsonObject.addProperty(Constants.PARAM1, mGetNumberOfDays)
            jsonObject.addProperty(Constants.PARAM2, mFromDate)
            jsonObject.addProperty(Constants.PARAM3, mToDate)
            jsonObject.addProperty(Constants.PARAM4, "string4")
            jsonObject.addProperty(Constants.PARAM5, "string5")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tag must match the branch name in onNetworkResponse, or the reply is dropped.
        networkHelper!!.call(
            Constants.POST,
            WebServicesUrl.GET_ADCC_TRANSTIME,
            params,
            jsonObject, Priority.HIGH, "getTransactionByTimeData", this
        )
    }

    /**
     * method to get transaction by time JSON API response data
     * @param responseCode     API response code
     * @param response     API response JSON data
     * @param tag           API call tag
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        // Only code 0 is handled; any other code leaves the cached array, the chart and the list
        // unchanged.
        when (responseCode) {
            0 -> run {
                when (tag) {
                    "getTransactionByTimeData" -> {
                        val result = JSONObject(response)
                        // has is checked first, so the Authentication comparison runs only when
                        // that key exists. A JSON null Transactions comes back as JSONObject.NULL,
                        // whose toString is "null", so the string check rejects it.
                        if (result.has("Authentication")
                            && result["Authentication"] != "Authentication Failed"
                            && result["Transactions"] != null
                            && result["Transactions"].toString() != "null"
                        ) {
                            val gson = Gson()
                            mTransactionArray?.clear()
                            // The TypeToken keeps the element type, so each item is an
                            // ACCTransactionByTime rather than a generic map.
                            mTransactionArray =
                                gson.fromJson<Any>(
                                    result.get("Transactions").toString(),
                                    object :
                                        TypeToken<ArrayList<ACCTransactionByTime>>() {}.type
                                ) as ArrayList<ACCTransactionByTime>
                            // The parsed array is stored even when the fragment is detached, but
                            // drawing needs an attached fragment, because the chart and list code
                            // call requireActivity.
                            if (isAdded) {
                                // The first draw after a reply uses today's day name from
                                // CommonHelper; a label is highlighted only if that name is one of
                                // the seven matched in mChangeSelectedDayTextColor.
                                bindTransactionByTimeChartView(mTransactionArray!!, CommonHelper.getTodayDay())
                            }

                        }

                    }

                }

            }

        }

    }

    companion object {
        // the fragment initialization parameters

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param param1     first fragment argument
         * @param param2     second fragment argument
         * @return A new instance of fragment WACCTransactionsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): WACCTransactionsFragment {
            // Stores both strings in the arguments bundle under the keys declared at the top of
            // the file.
            val fragment = WACCTransactionsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
