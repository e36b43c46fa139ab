/*
 * Shows a per-date area chart that compares inflow with out-of-scope counts from a command-center
 * analysis. newInstance stores the analysis JSON through UserSavedPreferences, and
 * onActivityCreated reads it back, parses it with Gson into AnalysisDetails and takes its
 * inflowoutflow list. When that list is null, the chart and progress bar are hidden and an empty
 * message is shown. Otherwise bindInflowQualityTrendChart builds two unfilled area series from one
 * data set, sizing the left axis with axisMaxValue and relabelling dates with getTimeToValue.
 * onCreateView must inflate the layout before onActivityCreated looks up its views.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.core.cartesian.series.Area
import com.anychart.data.Set
import com.anychart.enums.HoverMode
import com.anychart.enums.MarkerType
import com.anychart.enums.Orientation
import com.anychart.enums.ScaleStackMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.scales.Linear
import com.google.gson.Gson
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CCInflowVsOutOfScopeFragment : Fragment() {
    private var rootViewDashboard: View? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null
    /**
     * Holds the list parsed from the saved JSON; the chart builder and both max helpers read it,
     * so it must be set before they run.
     */
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    private var getAnalysisData: String? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null

    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"
        /**
         * The JSON is handed over by saving it with setScopeCCData rather than through the
         * fragment's arguments; onActivityCreated reads it back with getScopeCCData.
         */
        fun newInstance(getAnalysisData: String, mContext: Context): Fragment {
            val fragmentFirst = CCInflowVsOutOfScopeFragment()
            UserSavedPreferences(mContext).setScopeCCData(getAnalysisData)
            return fragmentFirst
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept in rootViewDashboard because onActivityCreated looks up the chart and
        // progress bar through it; attachToRoot is false so the fragment manager adds it to the
        // container.
        rootViewDashboard = inflater.inflate(
            R.layout.fragment_cc_outofscope,
            container,
            false
        )
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        anyChartOutflowVsInflowView = rootViewDashboard!!.findViewById<AnyChartView>(R.id.anyChartInflowVsFailureView)
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyInflowVsFailureView_bar))
        // Makes this view the target of the AnyChart objects built afterwards, so it must run
        // before bindInflowQualityTrendChart creates the chart.
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowVsInflowView)


        // The non-null assertion throws if nothing was saved under the scope key.
        getAnalysisData = UserSavedPreferences(activity!! as Context).getScopeCCData()!!
        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)
        if (mInflowOutflowArrayList != null) mInflowOutflowArrayList!!.clear()
        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow
        // Only a null list takes the empty-message branch; an empty list still goes to the chart
        // builder.
        if (mInflowOutflowArrayList != null) bindInflowQualityTrendChart() else {
            anyChartOutflowVsInflowView!!.setVisibility(View.GONE)
            requireView().findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.showEmptyMessage).setVisibility(View.VISIBLE)
        }


    }

    private fun bindInflowQualityTrendChart() {
        anyChartOutflowVsInflowView!!.setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.showEmptyMessage).setVisibility(View.GONE)
        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")
        val cartesian = AnyChart.area()
        val xAxis = cartesian.xAxis(0)
        val label = xAxis.labels()
        // Rotates the x-axis date labels by 280 degrees so neighbouring dates do not overlap.
        label.rotation(280)
        cartesian.animation(true)
        cartesian.title().enabled(false)
        // Values are not stacked, so each area is drawn at its own height.
        cartesian.yScale().stackMode(ScaleStackMode.NONE)
        // The default y-axis at index 0 is turned off; the visible axis is the one at index 1 set
        // up just below.
        cartesian.yAxis(false)
        cartesian.background(false)

        val FirstyAxisScale = Linear.instantiate()
        FirstyAxisScale.minimum(0)
        FirstyAxisScale.maximum(axisMaxValue())
        // Ticks are fixed at every 50 units from 0 up to the computed maximum, whatever that
        // maximum turns out to be.
        FirstyAxisScale.ticks("{ interval: 50 }")
        cartesian.yAxis(1.0).orientation(Orientation.LEFT).scale(FirstyAxisScale)

        val seriesData: MutableList<DataEntry> = ArrayList<DataEntry>()
        if (mInflowOutflowArrayList != null) {
            for (i in mInflowOutflowArrayList!!.indices) {
                // Each entry carries the inflow as value and the out-of-scope count as value2. The
                // non-null assertions throw if any field is null, and toInt truncates any
                // fraction.
                seriesData.add(
                    CustomDataEntry(
                        getTimeToValue(mInflowOutflowArrayList!!.get(i).date!!),
                        mInflowOutflowArrayList!!.get(i).inflow!!.toInt(),
                        mInflowOutflowArrayList!!.get(i).outOfScope!!.toInt()
                    )
                )
            }
        }
        val set = Set.instantiate()
        set.data(seriesData)
        // Both series share one data set; each mapping picks which field becomes the y value, so
        // value feeds Inflow and value2 feeds Out of scope.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")

        val series1: Area = cartesian.area(series1Mapping)
        series1.name("Inflow")
        series1.stroke("1 #FBC02D")
        // The fill is fully transparent, so each area shows only as its outline.
        series1.fill("#00000000")
        series1.hovered().stroke("1 #BCA548")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
            .stroke("1.5 #BCA548")
        series1.markers().zIndex(100.0)

        val series2: Area = cartesian.area(series2Mapping)
        series2.name("Out of scope")
        series2.stroke("1 #32CCFF")
        series2.fill("#00000000")
        series2.hovered().stroke("3 #32CCFF")
        series2.hovered().markers().enabled(true)
        series2.hovered().markers()
            .type(MarkerType.CIRCLE)
            .size(4.0)
            .stroke("1.5 #32CCFF")
        series2.markers().zIndex(100.0)

        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend()
            .padding(0.0, 0.0, 0.0, 0.0)

        cartesian.xAxis(0)
            .title(false)

        // Hovering one date highlights the points of both series at that x, and the union tooltip
        // lists both values together.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        cartesian.tooltip()
            .valuePrefix("")
            .valuePostfix(" ")
            .displayMode(TooltipDisplayMode.UNION)

        anyChartOutflowVsInflowView!!.setChart(cartesian)

    }

    // Largest series value plus a step-sized headroom; values of 10000 and above get none
    private fun axisMaxValue(): Float {
        var maxValue = 0F
        val maxInflow: Float = getMaxCur(mInflowOutflowArrayList!!)
        val maxOutOfScope: Float = getMaxPre(mInflowOutflowArrayList!!)
        // Example: a maximum inflow of 320 against a maximum out-of-scope of 150 takes this branch
        // and gives 320 + 100 = 420. On a tie the else branch runs, with the same result.
        if (maxInflow > maxOutOfScope) {
            val maxValueCal: Float = getMaxCur(mInflowOutflowArrayList!!)
            if (maxValueCal < 100) {
                maxValue += 50
            } else if (maxValueCal < 500) {
                maxValue += 100
            } else if (maxValueCal < 1000) {
                maxValue += 200
            } else if (maxValueCal < 5000) {
                maxValue += 500
            } else if (maxValueCal < 10000) {
                maxValue += 1000
            } else {
                maxValue = maxValueCal
                return maxValue
            }
            maxValue += maxValueCal
        } else {
            val maxValueCal: Float = getMaxPre(mInflowOutflowArrayList!!)
            if (maxValueCal < 100) {
                maxValue += 50
            } else if (maxValueCal < 500) {
                maxValue += 100
            } else if (maxValueCal < 1000) {
                maxValue += 200
            } else if (maxValueCal < 5000) {
                maxValue += 500
            } else if (maxValueCal < 10000) {
                maxValue += 1000
            } else {
                maxValue = maxValueCal
                return maxValue
            }
            maxValue += maxValueCal
        }
        return maxValue
    }


    private fun getMaxCur(list: ArrayList<Inflowoutflow>): Float {
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so an empty list
        // or values no greater than it leave the result at that tiny positive number, which counts
        // as under 100.
        var currentTempData = Float.MIN_VALUE
        list.forEach { item: Inflowoutflow ->
            if (item.inflow!!.toFloat() > currentTempData) {
                currentTempData = item.inflow!!.toFloat()
            }
        }
        return currentTempData
    }

    private fun getMaxPre(list: ArrayList<Inflowoutflow>): Float {
        // Same scan as getMaxCur but over outOfScope; it has the same starting value and the same
        // empty-list result.
        var previousTempData = Float.MIN_VALUE
        list.forEach { item: Inflowoutflow ->
            if (item.outOfScope!!.toFloat() > previousTempData) {
                previousTempData = item.outOfScope!!.toFloat()
            }
        }
        return previousTempData
    }

    /**
     * Extends a plain x/value entry with a value2 field so that one row can feed both series
     * mappings.
     */
    private inner class CustomDataEntry internal constructor(
        x: String,
        value: Number,
        value2: Number
    ) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
        }
    }


    /**
     * Converts a date such as 03/07/2021 into the axis label Mar 07. Any parse failure is caught
     * and yields an empty label instead of stopping the chart.
     */
    private fun getTimeToValue(startTime: String): String {
        try {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val spf = SimpleDateFormat("MMM dd", Locale.US)
            val newDate: Date = sdf.parse(startTime)!!
            val dateTime = spf.format(newDate)
            Log.d("dateTime", dateTime);
            if (dateTime.length > 0)
                return dateTime;
            return ""
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ""
        }
    }

    /**
     * Runs first in onActivityCreated and builds the connection detector and preferences helper
     * from the hosting activity.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context?)
        userSavedPreferences = UserSavedPreferences(activity as Context?)
    }
}
