/*
 * Shows success trends as a three-series AnyChart area chart. A caller passes JSON to newInstance,
 * which saves it in UserSavedPreferences instead of the fragment's arguments. onActivityCreated
 * reads that JSON back, parses it with Gson into AnalysisDetails and keeps its inflowoutflow list.
 * bindInflowQualityTrendChart then turns each row of the list into one chart point, reformatting
 * dates with getTimeToValue and taking the y-axis ceiling from axisMaxValue, which uses the three
 * per-series maxima. The saved preference is the only link between newInstance and the view, so it
 * has to be written before the fragment reaches onActivityCreated.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.anychart.APIlib
import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.data.Set
import com.anychart.enums.HoverMode
import com.anychart.enums.MarkerType
import com.anychart.enums.Orientation
import com.anychart.enums.ScaleStackMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.scales.Linear
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.Gson
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("NAME_SHADOWING")
class CCSuccessRateFragment : Fragment() {

    private var rootViewDashboard: View? = null
    private var getAnalysisData: String?=null
    private var cCAnalysisDetailsDetails:AnalysisDetails?=null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    /**
     * Chart rows, one per date. Each onActivityCreated replaces this list with the freshly parsed
     * one, and both the chart binding and the maxima helpers read it.
     */
    private var mInflowOutflowArrayList: java.util.ArrayList<Inflowoutflow>? = null
    private var chart: LineChart? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_cc_sucess_rate, container, false)
        return rootViewDashboard
    }

    /**
     * Runs after onCreateView has returned the layout, so the requireView calls in the chart
     * binding succeed here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        if (userSavedPreferences!!.businessMapId != null)
            userSavedPreferences!!.businessMapId!!.length

        // Reads the JSON that newInstance saved. The !! throws if nothing was stored under
        // successRateCCData.
        getAnalysisData= UserSavedPreferences(activity!!).successRateCCData!!
        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData,AnalysisDetails::class.java)

        // Empties the previous list before the reference is replaced by the newly parsed one.
        if(mInflowOutflowArrayList!=null)
        mInflowOutflowArrayList!!.clear()
        mInflowOutflowArrayList=cCAnalysisDetailsDetails!!.inflowoutflow
        // With no list, the chart is never bound and both views keep the visibility set in the
        // layout.
        if(mInflowOutflowArrayList!=null)
        bindInflowQualityTrendChart()


    }

    /**
     * Area chart bind method
     */
    private fun bindInflowQualityTrendChart() {
        (requireView().findViewById(R.id.anyChartSuccessView) as AnyChartView).visibility=View.VISIBLE
        (requireView().findViewById(R.id.showEmptyMessage) as TextView).visibility=View.GONE
        val anyChartView = requireView().findViewById(R.id.anyChartSuccessView) as AnyChartView
        // AnyChart sends later chart calls to the active view, so this must be set before
        // AnyChart.area builds the chart for this view.
        APIlib.getInstance().setActiveAnyChartView(anyChartView)
        anyChartView.setBackgroundColor("#17559B")
        val cartesian = AnyChart.area()

        cartesian.xAxis(0).labels().rotation(280)

        cartesian.animation(true)

        cartesian.title().enabled(false)

        // With stacking off, each series is drawn from zero on its own values. axisMaxValue
        // therefore uses the single largest peak rather than a sum.
        cartesian.yScale().stackMode(ScaleStackMode.NONE)

        cartesian.yAxis(false)

        cartesian.background(false)

        // The custom scale runs from 0 to axisMaxValue with a tick every 50 units. For example, a
        // ceiling of 420 gives ticks at 0, 50 and so on up to 400.
        val scale = Linear.instantiate()
        scale.minimum(0)
        scale.maximum(axisMaxValue())
        scale.ticks("{ interval: 50 }")

        // The default y axis is hidden above, and axis index 1 on the left carries the custom
        // scale.
        cartesian.yAxis(1.0).orientation(Orientation.LEFT).scale(scale)

        val seriesData = ArrayList<DataEntry>()
        if(mInflowOutflowArrayList!=null) {
        // Each row becomes one point. x is the reformatted date, value and value2 are Success 50
        // and Success 100 cut to Int, and value3 comes from the percentage helper. Any null date
        // or count throws.
        for (index in 0..mInflowOutflowArrayList!!.size - 1) {
            val dateTime= getTimeToValue(mInflowOutflowArrayList!![index].date!!)
            seriesData.add(CustomDataEntry(dateTime, mInflowOutflowArrayList!![index].success50!!.toInt(), mInflowOutflowArrayList!![index].success100!!.toInt(), CommonHelper.splitSuccessPercentageString(mInflowOutflowArrayList!![index].successPercentage)))
        }
        }
        val set = Set.instantiate()
        set.data(seriesData)
        // All three mappings read the same x but a different value field written by
        // CustomDataEntry, so one data set feeds three series.
        val series1Mapping = set.mapAs("{ x: 'x', value: 'value' }")
        val series2Mapping = set.mapAs("{ x: 'x', value: 'value2' }")
        val series4Mapping = set.mapAs("{ x: 'x', value: 'value3' }")

        val series1 = cartesian.area(series1Mapping)
        series1.name("Success 50")
        series1.stroke("1 #0FB9D4")
        series1.fill("#0FB9D4", 5)
        series1.hovered().stroke("1 #0FB9D4")
        series1.hovered().markers().enabled(true)
        series1.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #0FB9D4")
        series1.markers().zIndex(100.0)

        val series2 = cartesian.area(series2Mapping)
        series2.name("Success 100")
        series2.stroke("2 #FF8003")
        series2.fill("#FF800385", 5)
        series2.hovered().stroke("3 #FF8003")
        series2.hovered().markers().enabled(true)
        series2.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #FF8003")
        series2.markers().zIndex(100.0)

        val series4 = cartesian.area(series4Mapping)
        series4.name("Success Percentage")
        series4.stroke("2 #EA466E")
        // The fully transparent fill leaves this series drawn as a line, so the two filled areas
        // stay visible beneath it.
        series4.fill("#ffffff00", 5)
        series4.hovered().stroke("3 #EA466E")
        series4.hovered().markers().enabled(true)
        series4.hovered().markers().type(MarkerType.CIRCLE).size(4.0).stroke("1.5 #EA466E")
        series4.markers().zIndex(100.0)

        cartesian.legend().enabled(false)
        cartesian.legend().fontSize(13.0)
        cartesian.legend().padding(0.0, 0.0, 0.0, 0.0)
        cartesian.xAxis(0).title(false)

        // Hovering by x highlights all three series at the same date, and UNION merges their
        // values into one tooltip.
        cartesian.interactivity().hoverMode(HoverMode.BY_X)

        cartesian.tooltip()
            .valuePrefix("")
            .valuePostfix(" ")
            .displayMode(TooltipDisplayMode.UNION)

        anyChartView.setChart(cartesian)
    }

    /**
     * Returns the y-axis maximum: the largest of the three series peaks plus headroom that grows
     * with the peak. For example, a Success 100 peak of 320 gives 420, and a peak of 750 gives
     * 950. Peaks of 10000 or more get no headroom. When peaks tie, the tied peak gets the same
     * headroom.
     */
    private fun axisMaxValue(): Float {
        val preSuccess50= getMaxSuccess50(mInflowOutflowArrayList!!)
        val preSuccess100=getMaxPreSuccess100(mInflowOutflowArrayList!!)
        // successPercentage is parsed with toFloat, so a non-numeric string throws
        // NumberFormatException.
        val preSuccessPer=getMaxSuccessPer(mInflowOutflowArrayList!!)
        if(preSuccess50>=preSuccess100&&
                preSuccess50>=preSuccessPer){
            if (preSuccess50<100f)
                return (preSuccess50+50f)
            if (preSuccess50<500f)
                return (preSuccess50+100f)
            if (preSuccess50<1000f)
                return (preSuccess50+200f)
            if (preSuccess50<5000f)
                return (preSuccess50+500f)
            if (preSuccess50<10000f)
                return (preSuccess50+1000f)
            else
                return preSuccess50
        }
        else if(preSuccess100>preSuccess50&&
                preSuccess100>=preSuccessPer){
            if (preSuccess100<100f)
                return (preSuccess100+50f)
            if (preSuccess100<500f)
                return (preSuccess100+100f)
            if (preSuccess100<1000f)
                return (preSuccess100+200f)
            if (preSuccess100<5000f)
                return (preSuccess100+500f)
            if (preSuccess100<10000f)
                return (preSuccess100+1000f)
            else
                return preSuccess100
        }
        else if(preSuccessPer>preSuccess50&&
                preSuccessPer>preSuccess100){
            if (preSuccessPer<100f)
                return (preSuccessPer+50f)
            if (preSuccessPer<500f)
                return (preSuccessPer+100f)
            if (preSuccessPer<1000f)
                return (preSuccessPer+200f)
            if (preSuccessPer<5000f)
                return (preSuccessPer+500f)
            if (preSuccessPer<10000f)
                return (preSuccessPer+1000f)
            else
                return preSuccessPer
        }
        else{
            // Reached only when none of the comparisons above hold, such as when one of the maxima
            // is NaN.
            return 100f
        }
    }

    /**
     * The scan starts from Float.MIN_VALUE, the smallest positive float, so an empty list returns
     * that value. A null success50 throws.
     */
    private fun getMaxSuccess50(list: java.util.ArrayList<Inflowoutflow>):Float{
        var max=Float.MIN_VALUE
        for (i in 0..list.size-1){
            if(list[i].success50!!.toFloat()>max)
                max = list[i].success50!!.toFloat()
        }
        return max
    }

    /**
     * Same scan as getMaxSuccess50, over success100. An empty list gives Float.MIN_VALUE.
     */
    private fun getMaxPreSuccess100(list: java.util.ArrayList<Inflowoutflow>):Float{
        var max=Float.MIN_VALUE
        for (i in 0..list.size-1){
            if(list[i].success100!!.toFloat()>max)
                max = list[i].success100!!.toFloat()
        }
        return max
    }
    /**
     * Same scan over successPercentage, which is parsed as a Float.
     */
    private fun getMaxSuccessPer(list: java.util.ArrayList<Inflowoutflow>):Float{
        var max=Float.MIN_VALUE
        for (i in 0..list.size-1){
            if(list[i].successPercentage!!.toFloat()>max)
                max = list[i].successPercentage!!.toFloat()
        }
        return max
    }

    /**
     * Adds value2 and value3 beside the base x and value pair so that the three mapAs calls can
     * find them by name.
     */
    private inner class CustomDataEntry internal constructor(
        x: String,
        value: Number,
        value2: Number,
        value3: Number
    ) :
        ValueDataEntry(x, value) {
        init {
            setValue("value2", value2)
            setValue("value3", value3)
        }
    }

    inner class MyXAxisValueFormatter(private val mValues: Array<String>) :
        IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return mValues[1]
        }

    }

    /**
     * Turns a month/day/year string into a short month name and a day of month, parsing and
     * formatting both in US locale. If parsing fails, the exception is printed and the empty
     * string is returned.
     */
    private fun getTimeToValue(startTime: String): String {
        var formatter: SimpleDateFormat
        var formatDate: String? = ""
        val file_date: Date?
        try {
            formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            file_date = formatter.parse(startTime)
            formatter = SimpleDateFormat("MMM dd", Locale.US)
            formatDate = formatter.format(file_date)
            Log.d("dateTime",formatDate)
            val finalDate = formatDate!!
            if(finalDate.length>0){
                formatDate=finalDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formatDate!!

    }

    /**
     * Must run before onActivityCreated dereferences userSavedPreferences.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
    }

    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"
        /**
         * The JSON goes to preferences, not to fragment arguments, so whichever call ran last
         * decides what every instance reads later.
         */
        fun newInstance(getAnalysisData: String,mContext:Context): Fragment {
            UserSavedPreferences(mContext).successRateCCData=getAnalysisData
            val fragment = CCSuccessRateFragment()
            return fragment
        }
    }
}
