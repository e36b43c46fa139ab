/*
 * Shows an area chart that compares inflow with failure counts, one point per date, for a command
 * center analysis. newInstance saves the analysis JSON in UserSavedPreferences, and
 * onActivityCreated reads it back, parses it with Gson into AnalysisDetails and keeps its
 * inflowoutflow list. When that list exists, bindInflowQualityTrendChart builds the chart, using
 * axisMaxValue for the left axis height and getTimeToValue for the x labels. Otherwise the chart
 * and its progress bar are hidden and an empty-state message is shown. The preference value is
 * shared, so the fragment always charts whatever was saved most recently.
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
import com.anychart.charts.Cartesian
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class CCInflowVsFailureFragment : Fragment() {
    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null
    /**
     * Rows behind the chart, replaced on each onActivityCreated pass and read by the chart builder
     * and both max helpers.
     */
    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var getAnalysisData: String? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_inflow_vs_failure, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView, so rootViewDashboard is already inflated here and the !! lookups on
     * it succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        anyChartOutflowVsInflowView=rootViewDashboard!!.findViewById(R.id.anyChartInflowVsFailureView)
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyInflowVsFailureView_bar))
        // Registers this view as the active AnyChart view before the chart is built, so the chart
        // calls below target it.
        APIlib.getInstance().setActiveAnyChartView(anyChartOutflowVsInflowView)
        // The analysis data is passed through shared preferences
        getAnalysisData = UserSavedPreferences(activity!!).getFailureCCData()
        // Needs a non-empty JSON string saved earlier by newInstance; otherwise Gson gives null
        // and the !! on the next use throws.
        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)
        // Empties the list from any earlier pass before the reference is replaced with the freshly
        // parsed one.
        if (mInflowOutflowArrayList != null) {
            mInflowOutflowArrayList!!.clear()
        }
        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow
        // Only a null list shows the empty message; an empty but non-null list still goes to the
        // chart builder and draws no points.
        if (mInflowOutflowArrayList != null) {
            bindInflowQualityTrendChart()
        } else {
            anyChartOutflowVsInflowView!!.visibility = View.GONE
            view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility=View.GONE
            view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.VISIBLE
        }

    }

    private fun bindInflowQualityTrendChart() {
        // Reverses the empty-state visibility, so a pass with data restores the chart after an
        // earlier empty one.
        anyChartOutflowVsInflowView!!.visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progress_anyInflowVsFailureView_bar).visibility=View.VISIBLE
        view!!.findViewById<TextView>(R.id.showEmptyMessage).visibility = View.GONE
        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")
        var cartesian: Cartesian = AnyChart.area()
        cartesian.xAxis(0).labels().rotation(280)
        cartesian.animation(true)
        cartesian.title().enabled(false)
        // NONE overlays the two areas instead of stacking failure on inflow, so each series reads
        // against the axis from zero.
        cartesian.yScale().stackMode(ScaleStackMode.NONE)
        cartesian.yAxis(false)
        cartesian.background(false)
        val linear = Linear.instantiate()
        linear.minimum(0)
        // The top of the scale comes from axisMaxValue, so both series fit below it with some
        // headroom.
        linear.maximum(axisMaxValue())
        // Ticks stay 50 units apart whatever the maximum, e.g. a maximum of 420 gives about eight
        // intervals.
        linear.ticks("{ interval: 50 }")
        // Index 1 adds a left axis bound to this fixed scale, while yAxis(false) above hides the
        // default axis.
        cartesian.yAxis(1.0).orientation(Orientation.LEFT).scale(linear)
        val seriesData = ArrayList<DataEntry>()
        if (mInflowOutflowArrayList != null) {
            for (inflowFailureCCattribute in mInflowOutflowArrayList!!.indices) {
                // Each row becomes one x point: the relabelled date as x, inflow as value and
                // failure as value2. toInt drops fractions, and a null date, inflow or failure
                // throws.
                seriesData.add(CustomDataEntry(getTimeToValue(mInflowOutflowArrayList!![inflowFailureCCattribute].date!!),
                    mInflowOutflowArrayList!![inflowFailureCCattribute].inflow!!.toInt(), mInflowOutflowArrayList!![inflowFailureCCattribute].failure!!.toInt()))
            }
        }

        val set = Set.instantiate()
        set.data(seriesData)
        // Both mappings read the same Set but take different fields as the point value, so one
        // data array feeds both series.
        val currentEnergysetseries1Data = set.mapAs("{ x: 'x', value: 'value' }")
        val prevEnergysetseries1Data = set.mapAs("{ x: 'x', value: 'value2' }")
        val series1 = cartesian.area(currentEnergysetseries1Data)
        series1.name("Inflow")
        series1.stroke("1 #FBC02D")
        series1.fill("#BCA548")
        series1.hovered().stroke("1 #BCA548")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #BCA548")
        series1.markers().zIndex(100.0)
        // The failure series is added second, so its area is drawn over the inflow area.
        val series2 = cartesian.area(prevEnergysetseries1Data)
        series2.name("Failure")
        series2.stroke("1 #C82884")
        series2.fill("#C82884")
        series2.hovered().stroke("3 #C82884")
        series2.hovered().markers().enabled(true)
        series2.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #C82884")
        series2.markers().zIndex(100.0)
        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 0.0, 0.0)
        cartesian.xAxis(0).title(false)
        // BY_X highlights both series at the hovered date, and UNION puts both values in one
        // tooltip.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        cartesian.tooltip().valuePrefix("").valuePostfix(" ").displayMode(TooltipDisplayMode.UNION)
        anyChartOutflowVsInflowView!!.setChart(cartesian)
    }

    /**
     * Turns an MM/dd/yyyy string into an MMM dd label such as "Mar 07", dropping the year. If
     * parsing throws, the trace is printed and an empty string is returned, so that point gets a
     * blank x label.
     */
    private fun getTimeToValue(starttime: String): String {
        var dateformatStart: SimpleDateFormat
        var dateStart: Date?
        var formatedDateStart: String
        var dateTime = ""
        try {
            dateformatStart = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            dateStart = dateformatStart.parse(starttime)
            formatedDateStart = SimpleDateFormat("MMM dd", Locale.US).format(dateStart!!)
            dateTime = formatedDateStart
            Log.d("dateTime", dateTime)
            // This early return gives the same value as the fall-through return below.
            if (dateTime.isNotEmpty()) {
                val date = dateTime
                return date
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateTime
    }


    /**
     * Adds a value2 field beside the x and value fields of ValueDataEntry; the second Set mapping
     * reads it for the failure series.
     */
    private inner class CustomDataEntry internal constructor(x: String, value: Number, value2: Number) : ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
        }

    }

    /**
     * Set the Axis max value of the chart
     */
    private fun axisMaxValue(): Float {
        // Takes the larger of the inflow and failure maxima and adds headroom by band: under 100
        // adds 50, under 500 adds 100, under 1000 adds 200, under 5000 adds 500 and under 10000
        // adds 1000. From 10000 up, the maximum itself is used. For example, an inflow max of 320
        // and a failure max of 40 gives 320 + 100 = 420. A tie takes the failure branch, which
        // yields the same number.
        var scaleMaxValue = 0f
        scaleMaxValue = if (getMaxCur(mInflowOutflowArrayList!!) > getMaxPre(mInflowOutflowArrayList!!)) {
            scaleMaxValue += getMaxCur(mInflowOutflowArrayList!!)
            if (getMaxCur(mInflowOutflowArrayList!!) < 100f) {
                scaleMaxValue + 50f
            } else if (getMaxCur(mInflowOutflowArrayList!!) < 500f) {
                scaleMaxValue + 100f
            } else if (getMaxCur(mInflowOutflowArrayList!!) < 1000f) {
                scaleMaxValue + 200f
            } else if (getMaxCur(mInflowOutflowArrayList!!) < 5000f) {
                scaleMaxValue + 500f
            } else if (getMaxCur(mInflowOutflowArrayList!!) < 10000f) {
                scaleMaxValue + 1000f
            } else {
                getMaxCur(mInflowOutflowArrayList!!)
            }
        } else {
            scaleMaxValue += getMaxPre(mInflowOutflowArrayList!!)
            if (getMaxPre(mInflowOutflowArrayList!!) < 100f) {
                scaleMaxValue + 50f
            } else if (getMaxPre(mInflowOutflowArrayList!!) < 500f) {
                scaleMaxValue + 100f
            } else if (getMaxPre(mInflowOutflowArrayList!!) < 1000f) {
                scaleMaxValue + 200f
            } else if (getMaxPre(mInflowOutflowArrayList!!) < 5000f) {
                scaleMaxValue + 500f
            } else if (getMaxPre(mInflowOutflowArrayList!!) < 10000f) {
                scaleMaxValue + 1000f
            } else {
                getMaxPre(mInflowOutflowArrayList!!)
            }
        }
        return scaleMaxValue
    }

    /**
     * Scans the list for the largest inflow, starting from Float.MIN_VALUE, which is the smallest
     * positive float. An empty list, or one with only zero or negative values, returns that tiny
     * number, and axisMaxValue then turns it into about 50.
     */
    private fun getMaxCur(CurrentEnergyList: ArrayList<Inflowoutflow>): Float {
        var currentEnergyuList = Float.MIN_VALUE
        for (currentEnergyCount in CurrentEnergyList.indices) {
            if (CurrentEnergyList[currentEnergyCount].inflow!!.toFloat() > currentEnergyuList) {
                currentEnergyuList = CurrentEnergyList[currentEnergyCount].inflow!!.toFloat()
            }
        }
        return currentEnergyuList
    }

    /**
     * Same scan as getMaxCur, but over failure values; a null failure throws.
     */
    private fun getMaxPre(PreviousEnergyList: ArrayList<Inflowoutflow>): Float {
        var previousEnergyuMax = Float.MIN_VALUE
        for (previousEnergyMaxCount in PreviousEnergyList.indices) {
            if (PreviousEnergyList[previousEnergyMaxCount].failure!!.toFloat() > previousEnergyuMax) {
                previousEnergyuMax = PreviousEnergyList[previousEnergyMaxCount].failure!!.toFloat()
            }
        }
        return previousEnergyuMax
    }

    /**
     * Builds helpers from the host activity and is called first in onActivityCreated, once the
     * activity is attached.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
    }

    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"
        /**
         * Saves the JSON before returning the fragment, which carries no arguments, so the value
         * must stay in preferences until onActivityCreated reads it. A later call overwrites the
         * data that any earlier instance would read.
         */
        fun newInstance(getAnalysisData: String,mContext: Context): Fragment {
            val fragment = CCInflowVsFailureFragment()
            // The analysis data is handed over through shared preferences
            UserSavedPreferences(mContext).setFailureCCData(getAnalysisData)
            return fragment
        }
    }


}
