/*
 * Hosts the advanced command center screen. It inflates a layout with ten container frames, writes
 * the saved business map name into the header and fills each frame with a panel fragment.
 * onActivityCreated sets the order: it loads preferences first, because the header read depends on
 * them, and then calls initComponents to add the panels. Each panel goes in through its own
 * replace transaction on childFragmentManager, with a tag string.
 */
package com.renriza.nucleusapp.Fragments.AdvanceCommandCenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper

class AdvancedCenterFragment : Fragment() {

    var networkHelper: NetworkHelper? = null
    /**
     * Held from onCreateView; lookups go through requireView, which returns this same view.
     */
    var rootViewDashboard: View? = null
    /**
     * Null until getUserSavedPreferenceData runs, and every read uses !!, so that method must run
     * first.
     */
    private var userSavedPreferences: UserSavedPreferences? = null

    /**
     * This is an instance method, not a companion factory. It returns a new fragment with an empty
     * arguments Bundle and leaves the receiver untouched.
     */
    fun newInstance(position: Int, screenLocation: String): AdvancedCenterFragment {
        val fragment = AdvancedCenterFragment()
        val args = Bundle()

        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_advanced_command_center, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come before the read below, which dereferences userSavedPreferences with !!.
        getUserSavedPreferenceData()
        // When the name is null, the header keeps whatever text the layout gives it.
        if (userSavedPreferences!!.getBusinessMapName() != null) {
            requireView().findViewById<TextView>(R.id.ccSelectedProcessName).text =
                userSavedPreferences!!.getBusinessMapName()
        }

        // Runs after the view exists, because every container id it targets lives in the inflated
        // layout.
        initComponents()

    }

    /**
     * Uses activity!!, so calling this while the fragment is detached throws.
     */
    private fun getUserSavedPreferenceData() {
        userSavedPreferences =
            UserSavedPreferences(activity!! as Context)
    }

    /**
     * Ten panels, one per container. The calls do not depend on each other, so their order only
     * sets the order in which their transactions are queued.
     */
    private fun initComponents() {

        mBindRealTimeFragment()
        mAgeingSummaryFragment()
        mProductionTrendFragment()
        mProductionStatusFragment()
        mFailureAnalysisFragment()
        mExceptionDetailsFragment()
        mInventoryStatusFragment()
        mInflowOutflowFragment()
        mSnapshotChartFragment()
        mTransByTimeChartFragment()

    }

    /**
     * Panels go into this fragment's childFragmentManager, so they leave (and stop polling) with
     * the screen. replace drops whatever already sits in the container, so running this again
     * swaps the panel instead of stacking a second one.
     */
    private fun mBindRealTimeFragment() {
        val fragment = RealTimeFragment()
        // commit schedules the transaction instead of running it at once, so the panel cannot be
        // found by tag when this method returns.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_realtime_framelayout,
                fragment.newInstance(0, ""), "RealTimeFragment"
            ).commit()
    }

    private fun mAgeingSummaryFragment() {
        val fragment = AgeingSummaryFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_agingsummary_framelayout,
                fragment.newInstance(0, ""), "AgeingSummaryFragment"
            ).commit()
    }

    private fun mProductionTrendFragment() {
        val fragment = ProductionTrendFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_productiontrend_framelayout,
                fragment.newInstance(0, ""), "ProductionTrendFragment"
            ).commit()
    }

    private fun mProductionStatusFragment() {
        val fragment = ProductionStatusFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_productionstaus_framelayout,
                fragment.newInstance(0, ""), "ProductionStatusFragment"
            ).commit()
    }

    private fun mFailureAnalysisFragment() {
        val fragment = FailureAnalysisFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_failureanalysis_framelayout,
                fragment.newInstance(0, ""), "FailureAnalysisFragment"
            ).commit()
    }

    private fun mExceptionDetailsFragment() {
        val fragment = ExceptionDetailsFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_exceptiondetails_framelayout,
                fragment.newInstance(0, ""), "ExceptionDetailsFragment"
            ).commit()
    }

    private fun mInventoryStatusFragment() {
        val fragment = InventoryStatusFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_inventorystatus_framelayout,
                fragment.newInstance(0, ""), "InventoryStatusFragment"
            ).commit()
    }

    private fun mInflowOutflowFragment() {
        val fragment = InflowOutflowFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_inflowoutflow_framelayout,
                fragment.newInstance(0, ""), "InflowOutflowFragment"
            ).commit()
    }

    /**
     * The method name says SnapshotChart, but the panel class and its tag are SnapshotFragment.
     */
    private fun mSnapshotChartFragment() {
        val fragment = SnapshotFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_snapshot_framelayout,
                fragment.newInstance(0, ""), "SnapshotFragment"
            ).commit()
    }

    private fun mTransByTimeChartFragment() {
        // This tag is "TransactionByTime", not the class name as with the other panels, so
        // findFragmentByTag must use this string.
        val fragment = TransactionByTimeFragment()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.acc_trans_by_time_framelayout,
                fragment.newInstance(0, ""), "TransactionByTime"
            ).commit()
    }

}
