/*
 * Draws a column chart comparing inflow and outflow per date from command-center analysis data.
 * newInstance stores the analysis JSON in saved preferences instead of fragment arguments.
 * onActivityCreated reads that JSON back, parses it with Gson into AnalysisDetails, and takes its
 * inflowoutflow list. If the list exists, bindOtuflowVsInflowChart builds two column series from
 * it; if not, an empty message replaces the chart.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.Context
import android.os.Bundle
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
import com.anychart.core.cartesian.series.Column
import com.anychart.enums.HoverMode
import com.anychart.enums.TooltipDisplayMode
import com.anychart.enums.TooltipPositionMode
import com.google.gson.Gson
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AnalysisDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences

class CCOutflowVsInflowFragment : Fragment() {
    private var rootViewDashboard: View? = null
    private var anyChartOutflowVsInflowView: AnyChartView? = null
    private var getAnalysisData: String? = null
    private var cCAnalysisDetailsDetails: AnalysisDetails? = null

    private var mInflowOutflowArrayList: ArrayList<Inflowoutflow>? = null

    companion object {
        @JvmStatic
        var ARG_ANALYSIS_DATA = "cc_analysis_data"

        // The analysis data is handed over through the saved preferences, not the arguments
        fun newInstance(getAnalysisData: String, mContext: Context):
                Fragment {
            val fragment = CCOutflowVsInflowFragment()
            // The returned fragment carries no arguments; its data is only what this preference
            // holds when onActivityCreated later reads it.
            UserSavedPreferences(mContext).setInflowOutFlowCCData(getAnalysisData)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_cc_barchart_inflow_outflow, container, false)

        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootViewDashboard is set in onCreateView, which runs before this callback, so the lookup
        // finds the inflated layout.
        anyChartOutflowVsInflowView = rootViewDashboard!!.findViewById(R.id.anyChartOutflowVsInflowView)
        anyChartOutflowVsInflowView!!.setProgressBar(rootViewDashboard!!.findViewById(R.id.progress_anyCOutflowVsInflow_bar))
        // The chart view is made AnyChart's active view before the chart is built, so later chart
        // calls go to this view.
        val config = APIlib.getInstance()
        config.setActiveAnyChartView(anyChartOutflowVsInflowView)


        // The !! throws if the preference has no stored data.
        getAnalysisData = UserSavedPreferences(activity!!).getInflowOutFlowCCData()!!
        cCAnalysisDetailsDetails = Gson().fromJson(getAnalysisData, AnalysisDetails::class.java)

        // The list from an earlier call is cleared before the reference is replaced by the newly
        // parsed list.
        if (mInflowOutflowArrayList != null) {
            mInflowOutflowArrayList!!.clear()
        }

        mInflowOutflowArrayList = cCAnalysisDetailsDetails!!.inflowoutflow
        // Only a null list shows the empty message; an empty list still reaches the chart and
        // draws no columns.
        if (mInflowOutflowArrayList != null){
            bindOtuflowVsInflowChart()
        }else{
            anyChartOutflowVsInflowView!!.setVisibility(View.GONE)
            requireView().findViewById<ProgressBar>(R.id.progress_anyCOutflowVsInflow_bar)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.showEmptyMessage).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Makes the chart and progress bar visible and hides the empty message, then builds and
     * attaches the chart.
     */
    private fun bindOtuflowVsInflowChart(){
        anyChartOutflowVsInflowView!!.setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(R.id.progress_anyCOutflowVsInflow_bar)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.showEmptyMessage).setVisibility(View.GONE)
        anyChartOutflowVsInflowView!!.setBackgroundColor("#17559B")
        val cartesian = AnyChart.column()
        cartesian.background("#17559B")

        // Rotates the x-axis labels to 280 degrees so date labels slant instead of overlapping.
        cartesian.xAxis(0).labels().rotation(280);
        val inflowData: MutableList<DataEntry> = ArrayList()
        val outFlowData: MutableList<DataEntry> = ArrayList()
        if (mInflowOutflowArrayList != null) {
            // Each record adds one point to each series, with the same x value from
            // CommonHelper.getTimeToValue. A null date, inflow or outflow throws at !!. Text that
            // is not an integer makes Integer.parseInt throw NumberFormatException.
            for (i in 0 until mInflowOutflowArrayList!!.size) {
                inflowData.add(
                    ValueDataEntry(
                        CommonHelper.getTimeToValue(mInflowOutflowArrayList!![i].date!!),
                        Integer.parseInt(mInflowOutflowArrayList!![i].inflow!!)
                    )
                )
                outFlowData.add(
                    ValueDataEntry(
                        CommonHelper.getTimeToValue(mInflowOutflowArrayList!![i].date!!),
                        Integer.parseInt(mInflowOutflowArrayList!![i].outflow!!)
                    )
                )
            }
        }

        // Both series share the x categories, so each date shows an inflow column next to a yellow
        // outflow column.
        val inflowSeries: Column = cartesian.column(inflowData)
        inflowSeries.name("Inflow")
        val outflowSeries: Column = cartesian.column(outFlowData)
        outflowSeries.name("Outflow").color("#FBC02D")

        // The y axis runs from 0 up to the value CommonHelper.axisMaxValue computes from the whole
        // list.
        cartesian.yScale().minimum(0.0);
        cartesian.yScale()
            .maximum(CommonHelper.axisMaxValue(mInflowOutflowArrayList!!))
        cartesian.tooltip().positionMode(TooltipPositionMode.POINT)
        // UNION display with BY_X hover shows both values for the hovered date in one tooltip.
        cartesian.tooltip().displayMode(TooltipDisplayMode.UNION)
        cartesian.interactivity().hoverMode(HoverMode.BY_X)
        anyChartOutflowVsInflowView!!.setChart(cartesian)
    }
}
