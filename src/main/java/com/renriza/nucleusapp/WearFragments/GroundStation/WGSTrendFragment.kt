/*
 * Shows a ground station's performance trend as a filled line chart of current-year transaction
 * counts, above a list built from the same entries. When the host activity is created, the
 * fragment reads saved preferences, then loads the details, either from preferences or by parsing
 * the JSON returned by CommonHelper. It then builds the chart and the list, and routes rotary
 * input to the scroll view. A broadcast receiver for the "referesh_localdata" action repeats the
 * load while a view exists, and onDestroy unregisters it. The Y-axis top comes from the larger of
 * the current-year and previous-year peaks.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.wearable.input.RotaryEncoder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGSTrendRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearModel.GroundStation.PerformanceTrend
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

/**
 * Keys under which newInstance stores its two strings in the fragment arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WGSTrendFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WGSTrendFragment : Fragment() {

    private var cd: ConnectionDetector? = null

    /**
     * Must be set before groundStationDetailsFromLocal runs, because that method dereferences it
     * with !!.
     */
    private var userSavedPreferences: UserSavedPreferences? = null
    private var wTrendViewAdapter: WGSTrendRecyclerAdapter? = null
    /**
     * Set by groundStationDetailsFromLocal before the chart and axis helpers read it; every one of
     * those helpers dereferences it with !!.
     */
    private var groundStationDetails: GroundStationDetails? = null

    private var rootViewDashboard: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_trend, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters here: preferences are created first because the load dereferences them. This
     * callback runs after onCreateView, so requireView() in the chart and list code finds the
     * inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
        scrollRotaryListeners()

    }

    private fun scrollRotaryListeners() {
        // Keeping the list from taking focus leaves focus on the scroll view, which is where the
        // rotary listener below is attached.
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView).isFocusable = false
        requireView().findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
        requireView().findViewById<ScrollView>(R.id.scrollView).requestFocus()
        requireView().findViewById<ScrollView>(R.id.scrollView).setOnGenericMotionListener { v, ev ->
            var handled = false
            // Only rotary scroll events are consumed; any other generic motion returns false so
            // default handling still applies.
            if (ev.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(ev)) {
                // Don't forget the negation here
                val delta = -RotaryEncoder.getRotaryAxisValue(ev) * RotaryEncoder.getScaledScrollFactor(activity)
                // Swap these axes if you want to do horizontal scrolling instead
                v.scrollBy(0, Math.round(delta))
                handled = true
            }
            handled
        }
    }
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        // The receiver is registered on the activity, so it can outlive this fragment's view; it
        // is unregistered in onDestroy.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The view can be gone while the receiver is still registered; skipping the reload
            // then avoids requireView() throwing.
            if (view != null) {
                groundStationDetailsFromLocal()
            }
        }
    }

    private fun groundStationDetailsFromLocal() {
        // If preferences hold details they are used; otherwise the helper's JSON is parsed. Either
        // way the chart and the list are rebuilt from the same object.
        if (userSavedPreferences!!.gsDetails != null) {
            groundStationDetails = userSavedPreferences!!.gsDetails
            multiLineChartDataSet()
            setupBotsProcessListView(groundStationDetails!!.performanceTrend)
        } else {
            groundStationDetails =
                (Gson().fromJson(CommonHelper.loadGroundStationDetails(), GroundStationDetails::class.java))
            multiLineChartDataSet()
            setupBotsProcessListView(groundStationDetails!!.performanceTrend)
        }
    }

    /*Line Chart*/
    private fun multiLineChartDataSet() {
        // An empty trend list leaves the chart untouched. A null list throws here.
        if (groundStationDetails!!.performanceTrend!!.size > 0) {
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).description.isEnabled = false
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setDrawGridBackground(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).setHighlightPerDragEnabled(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).legend.setEnabled(false)
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).isClickable = false
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend)
                .setGridBackgroundColor(Color.parseColor("#D3D3D3"))

            //Y-Axis for right side
            val rightAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).axisRight
            rightAxis.setDrawLabels(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawAxisLine(false)
            rightAxis.textColor = Color.WHITE
            // Both Y axes get the same range, 0 up to axisMaxValue(), so the two sides stay
            // aligned.
            rightAxis.axisMaximum = axisMaxValue()
            rightAxis.setDrawTopYLabelEntry(false)
            rightAxis.axisMinimum = 0f

            // Y-Axis for left side
            val leftAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).axisLeft
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            leftAxis.textColor = Color.WHITE
            leftAxis.axisMinimum = 0f
            leftAxis.axisMaximum = axisMaxValue()

            //X-Axis for bottom side
            val xAxis = requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).xAxis
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.axisMinimum = 0f
            // Caps the right axis width at 100 (chart units), even though its labels are hidden.
            rightAxis.maxWidth = 100f
            xAxis.isEnabled = true
            // The chart holds exactly one data set, the current-year series from generateLineData.
            val data = LineData(generateLineData())
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).data = data
            requireView().findViewById<LineChart>(R.id.anyChartPerformanceTrend).invalidate()

        }
    }

    /**Y-axis maximum: the higher yearly peak plus a margin that grows with it**/
    private fun axisMaxValue(): Float {
        // If the two peaks are equal, the previous-year branch is used. The margins use strict
        // less-than thresholds. For example, maxCur 320 adds 100, giving 420. A peak of exactly
        // 100 adds 100, giving 200. A peak of 12000 or more is returned with no margin. Each call
        // rescans the list, and the winning helper is called a second time.
        return if (getMaxCur(groundStationDetails!!.performanceTrend) > getMaxPre(
                groundStationDetails!!.performanceTrend
            )
        ) {
            val maxCur = getMaxCur(groundStationDetails!!.performanceTrend)
            val yAxisMax = if (maxCur < 100) {
                50f
            } else if (maxCur < 500) {
                100f
            } else if (maxCur < 1000) {
                200f
            } else if (maxCur < 5000) {
                500f
            } else if (maxCur < 10000) {
                1000f
            } else {
                return maxCur
            }
            maxCur + yAxisMax
        } else {
            val maxPre = getMaxPre(groundStationDetails!!.performanceTrend)
            val yAxisMax = if (maxPre < 100) {
                50f
            } else if (maxPre < 500) {
                100f
            } else if (maxPre < 1000) {
                200f
            } else if (maxPre < 5000) {
                500f
            } else if (maxPre < 10000) {
                1000f
            } else {
                return maxPre
            }
            maxPre + yAxisMax
        }
    }

    //Max of Curr trend
    private fun getMaxCur(performanceTrendArray: ArrayList<PerformanceTrend>?): Float {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. If the list
        // is empty or every count is zero or negative, the result is that tiny positive value, and
        // axisMaxValue then gives about 50. A null count throws at the !!.
        var max = Float.MIN_VALUE
        for (i in performanceTrendArray!!.indices) {
            if (performanceTrendArray[i].curYearTransCount!! > max) {
                max = performanceTrendArray[i].curYearTransCount!!
            }
        }
        return max
    }
    //Max of Previous trend
    private fun getMaxPre(performanceTrendArray: ArrayList<PerformanceTrend>?): Float {
        // Same scan as getMaxCur over prevYearTransCount, with the same starting value and the
        // same null behaviour.
        var max = Float.MIN_VALUE
        for (i in performanceTrendArray!!.indices) {
            if (performanceTrendArray[i].prevYearTransCount!! > max) {
                max = performanceTrendArray[i].prevYearTransCount!!
            }
        }
        return max
    }
    //Line Chart data set for the current year
    private fun generateLineData(): ArrayList<ILineDataSet> {

        val dataSets = ArrayList<ILineDataSet>()
        val seriesValues1 = ArrayList<Entry>()
        var label = ""

        // Each entry's x position is its index in the trend list, so the points are evenly spaced.
        // The label is only set inside the loop, which the caller reaches only when the list is
        // non-empty.
        for (z in groundStationDetails!!.performanceTrend!!.indices) {
            val value1 = groundStationDetails!!.performanceTrend!![z].curYearTransCount!!.toFloat()
            seriesValues1.add(Entry(z.toFloat(), value1))
            label = "Current Year"
        }

        val d1 = LineDataSet(seriesValues1, label)
        // With a zero line width and circles disabled, the series draws as a smooth filled area in
        // a single colour.
        d1.setDrawFilled(true)
        d1.setDrawValues(false)
        d1.mode = LineDataSet.Mode.CUBIC_BEZIER
        d1.lineWidth = 0f
        d1.setDrawCircles(false)
        d1.circleRadius = 0f
        d1.color = Color.parseColor("#FF6637")
        d1.setCircleColor(Color.parseColor("#FF6637"))
        d1.fillColor = Color.parseColor("#FF6637")
        dataSets.add(d1)
        return dataSets
    }

    /*Recycler View SetUp*/
    private fun setupBotsProcessListView(listPerformance: ArrayList<PerformanceTrend>?) {
        // A new adapter is built on every load or refresh and replaces the previous one. A null
        // list throws at the !!.
        wTrendViewAdapter = WGSTrendRecyclerAdapter(activity!!, listPerformance!!)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.adapter = wTrendViewAdapter
        // setHasFixedSize tells the RecyclerView that adapter changes will not alter its own size.
        requireView().findViewById<RecyclerView>(R.id.wTrendRecyclerView)!!.setHasFixedSize(true)
        // Runs on the adapter that was just attached, so the list redraws from the current data.
        wTrendViewAdapter!!.notifyDataSetChanged()
    }

    /**
     * This pairs with the registration in getUserSavedPreferenceData. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered; that exception and any other
     * are caught and only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity!!.unregisterReceiver(mRefreshData)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): WGSTrendFragment {
            val fragment = WGSTrendFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }



}
