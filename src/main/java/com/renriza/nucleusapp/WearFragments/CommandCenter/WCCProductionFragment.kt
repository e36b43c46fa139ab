/*
 * Shows the first production figure from the saved utilization details as an arc gauge and a
 * percentage label. onActivityCreated creates the preference helper, registers a receiver for
 * "refresh_command_cen", and binds once. Each broadcast rebinds while the view exists, and
 * onDestroy unregisters the receiver.
 */
package com.renriza.nucleusapp.WearFragments.CommandCenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearHelper.ColorArcProgressBar
import com.renriza.nucleusapp.WearModel.CommandCenter.UtilizationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WCCProductionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WCCProductionFragment : Fragment() {
    private var utilizationDetails: UtilizationDetails? = null

    private var rootViewDashboard: View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    /*************************** Refresh Data Receiver  */
    private val mRefreshData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // requireView inside the bind would throw once the view is gone, so late broadcasts
            // are dropped.
            if (view == null) return
            bindProductionChart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?
    ): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_wcc_production, container, false)
        return rootViewDashboard
    }

    /**
     * getUserSavedPreferenceData must come first, since bindProductionChart dereferences
     * userSavedPreferences with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        bindProductionChart()
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(requireActivity())
        userSavedPreferences = UserSavedPreferences(requireActivity())
        requireActivity().registerReceiver(mRefreshData, IntentFilter("refresh_command_cen"))

    }

    /**
     * Only the first element of afteProduction is shown; nothing changes when either the saved
     * details or that list is null.
     */
    private fun bindProductionChart() {

        if (userSavedPreferences!!.utilizationDetails != null) {
            utilizationDetails = userSavedPreferences!!.utilizationDetails
            if (utilizationDetails!!.afteProduction != null) {
                bindDataToProgressBar(utilizationDetails!!.afteProduction!![0].production)
            }
        }
    }

    /**
     * The same string feeds the gauge value, its unit and the label, e.g. "72.5" sets the arc to
     * 72.5 and the text to "72.5%"; a null or non-numeric string throws.
     */
    private fun bindDataToProgressBar(production: String?) {

        requireView().findViewById<ColorArcProgressBar>(R.id.bar2).setCurrentValues(production!!.toFloat())
        requireView().findViewById<ColorArcProgressBar>(R.id.bar2).setUnit(production)
        requireView().findViewById<TextView>(R.id.gs_srValue).text = "${production}%"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WCCProductionFragment.
         */
        @JvmStatic
        fun
                newInstance(param1: String, param2: String) =
                WCCProductionFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Catches the IllegalArgumentException that unregisterReceiver raises for a receiver that is
     * not registered, and any other exception, such as requireActivity failing after detach.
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
}
