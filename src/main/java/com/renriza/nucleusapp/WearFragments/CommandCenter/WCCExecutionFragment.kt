/*
 * Shows execution-time data from the utilization details stored in UserSavedPreferences as a radar
 * chart and as a list in reverse order. onActivityCreated creates the preference helper and
 * registers a receiver for the "refresh_command_cen" broadcast, then binds once. Each later
 * broadcast rebinds the chart and list while the view exists. Binding copies the stored details
 * into the utilizationDetails field, which setData reads again, so setData only works after
 * bindExecutionRadarChart has filled that field. The receiver is unregistered in onDestroy.
 */
package com.renriza.nucleusapp.WearFragments.CommandCenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.CommandCenter.WCCExecutionRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.Chart.RadarMarkerView
import com.renriza.nucleusapp.WearModel.CommandCenter.ExecutionTime
import com.renriza.nucleusapp.WearModel.CommandCenter.UtilizationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WCCExecutionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WCCExecutionFragment : Fragment() {
    /**
     * Last snapshot copied from userSavedPreferences by bindExecutionRadarChart; setData reads its
     * executionTime list from here rather than taking a parameter.
     */
    private var utilizationDetails: UtilizationDetails? = null
    private var wExecutionTimeAdapter: WCCExecutionRecyclerAdapter? = null

    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    /**
     * Created in getUserSavedPreferenceData; the !! in bindExecutionRadarChart needs that call to
     * have run first.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    /*************************** Refresh Data Receiver  */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast can arrive after the view is destroyed; binding calls requireView, which
            // throws when there is no view, so the refresh is skipped then.
            if (view != null) {
                bindExecutionRadarChart()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_execution, container, false)
        return rootViewDashboard
    }

    /**
     * Order matters: the preference helper must exist before the first bind dereferences it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        bindExecutionRadarChart()

        // Hands the activity and scroll view to CommonHelper.scrollRotaryListeners, then moves the
        // scroll view back to its top-left corner.
        CommonHelper.scrollRotaryListeners(requireActivity(), requireView().findViewById<View>(R.id.scrollView) as ScrollView)
        requireView().findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
    }

    /**
     * Registers the receiver on the activity rather than the fragment, so onDestroy must
     * unregister it through requireActivity() as well.
     */
    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(requireActivity())
        userSavedPreferences = UserSavedPreferences(requireActivity())
        requireActivity().registerReceiver(mRefreshData, IntentFilter("refresh_command_cen"))

    }

    /**
     * Does nothing when no utilization details are saved; otherwise the chart and the list are
     * built from the same executionTime list, and both skip a null list.
     */
    private fun bindExecutionRadarChart() {
        if (userSavedPreferences!!.utilizationDetails != null) {

            utilizationDetails = userSavedPreferences!!.utilizationDetails

            bindRadarChartData(utilizationDetails!!.executionTime)
            setupBotsProcessListView(utilizationDetails!!.executionTime)
        }
    }

    /**
     * Styles the chart's web, marker, axes and legend, then hands off to setData; a null list
     * leaves the chart untouched.
     */
    private fun bindRadarChartData(executionTime: ArrayList<ExecutionTime>?) {

        if (executionTime != null) {
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).setBackgroundColor(Color.parseColor("#141414"))
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).description.isEnabled = false
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webLineWidth = 2F
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webColor = Color.parseColor("#4AF3FE")
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webLineWidthInner = 2F
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webColorInner = Color.parseColor("#4AF3FE")
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).webAlpha = 100
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).isTouchEnabled = false
            val mv = RadarMarkerView(requireActivity(), R.layout.radar_markerview)
            mv.setChartView(requireView().findViewById(R.id.wExecutionTimeRadarChart))
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).marker = mv // Set the marker to the chart

            val xAxis = requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).xAxis
            xAxis.typeface = Typeface.DEFAULT
            xAxis.textSize = 9f
            xAxis.yOffset = 0f
            xAxis.xOffset = 0f

            // Labels start as the indices, then each slot is replaced with that entry's hour, so
            // label i belongs to the point setData adds at position i; a null hour throws.
            val ss = Array(executionTime.size) { i ->
                i.toString()
            }

            (0..executionTime.size - 1).forEach {
                ss[it] = executionTime[it].hour!!
            }
            xAxis.valueFormatter = object : IAxisValueFormatter {

                private val mActivities = ss
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                    // The chart passes axis positions as floats; the modulo wraps them into range,
                    // e.g. with 5 hours a value of 6 maps to index 1, label ss[1].
                    return mActivities[value.toInt() % mActivities.size]
                }
            }
            xAxis.textColor = Color.WHITE

            val yAxis = requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).yAxis
            yAxis.typeface = Typeface.DEFAULT
            // The later setLabelCount(5, false) call replaces this count.
            yAxis.setLabelCount(executionTime.size, false)
            yAxis.textSize = 9f
            yAxis.axisMinimum = 0f
            yAxis.setLabelCount(5, false)
            // Top of the value axis is the largest whole value plus one, e.g. values 3.2, 12.7 and
            // 8 give getMax 12 and an axis maximum of 13.
            yAxis.axisMaximum = getMax(executionTime) + 1f
            yAxis.setDrawLabels(true)
            yAxis.textColor = Color.WHITE

            val l = requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            l.typeface = Typeface.DEFAULT
            l.xEntrySpace = 7f
            l.yEntrySpace = 5f
            l.textColor = Color.WHITE
            // The legend settings above stay configured, but the legend itself is not drawn.
            requireView().findViewById<RadarChart>(R.id.wExecutionTimeRadarChart).legend.isEnabled = false
            setData(requireView().findViewById(R.id.wExecutionTimeRadarChart))
        }

    }

    /**
     * Builds one filled data set with a point per execution-time entry in list order, so the
     * points line up with the hour labels; each value string is parsed with toFloat, so a null or
     * non-numeric value throws.
     */
    private fun setData(mChart: RadarChart) {
        val entries = ArrayList<RadarEntry>()

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        (0..utilizationDetails!!.executionTime!!.size - 1).forEach {
            entries.add(RadarEntry(utilizationDetails!!.executionTime!![it].value!!.toFloat()))
        }

        val set1 = RadarDataSet(entries, "Last Week")

        set1.color = Color.parseColor("#FB9B1D")
        set1.fillColor = Color.parseColor("#B3852F")
        set1.setDrawFilled(true)
        set1.fillAlpha = 210
        set1.lineWidth = 2f
        set1.isDrawHighlightCircleEnabled = true
        set1.setDrawHighlightIndicators(false)

        val sets = ArrayList<IRadarDataSet>()
        sets.add(set1)

        val data = RadarData(sets)
        data.setValueTypeface(Typeface.DEFAULT)
        data.setValueTextSize(8f)
        data.setDrawValues(true)
        data.setValueTextColor(Color.WHITE)

        mChart.data = data

        mChart.invalidate()
    }

    /**
     * Truncates each parsed value toward zero before comparing, so 12.7 counts as 12; an empty
     * list returns Integer.MIN_VALUE.
     */
    private fun getMax(executionTime: ArrayList<ExecutionTime>): Int {

        var max = Integer.MIN_VALUE
        (0..executionTime.size - 1).forEach {
            if (executionTime[it].value!!.toFloat().toInt() > max) {
                max = executionTime[it].value!!.toFloat().toInt()

            }
        }
        return max
    }


    /**
     * Copies the list in reverse so the adapter shows the last entry first, e.g. entries [a, b, c]
     * appear as c, b, a; the source list used by the chart keeps its order.
     */
    private fun setupBotsProcessListView(executionTime: ArrayList<ExecutionTime>?) {

        if (executionTime != null) {
            val reversedList = ArrayList<ExecutionTime>()
            reversedList.clear()

            (0..executionTime.size - 1).forEach {
                reversedList.add(executionTime[executionTime.size - 1 - it])
            }

            wExecutionTimeAdapter = WCCExecutionRecyclerAdapter(requireActivity(), reversedList)
            setUpRecyclerView()
        }

    }

    /**
     * Attaches a vertical linear layout and the adapter just built; setHasFixedSize tells the
     * RecyclerView that adapter changes do not change its own size.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).adapter = wExecutionTimeAdapter
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).setHasFixedSize(true)
        wExecutionTimeAdapter!!.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.wExecutionRecyclerView).isFocusable = false
    }

    /**
     * Pairs with the registration in getUserSavedPreferenceData. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and requireActivity throws
     * once the fragment is detached; both are caught and printed instead of crashing.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCExecutionFragment.
         */
        @JvmStatic
        fun
                newInstance(param1: String, param2: String) =
                WCCExecutionFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
