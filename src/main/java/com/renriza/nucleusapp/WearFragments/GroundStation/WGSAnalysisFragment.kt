package com.renriza.nucleusapp.WearFragments.GroundStation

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
import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

/**
 * Argument keys used by [WGSAnalysisFragment.newInstance].
 */
private const val ARG_PARAM1 = "param1"
/**
 * Must equal the literal keys newInstance writes into the arguments Bundle.
 */
private const val ARG_PARAM2 = "param2"

/**
[WGSAnalysisFragment] shows the OVER-ALL bot status count
(how many no.of bots are started, paused, stopped) basing on the bot performance analysis
 *
 */

class WGSAnalysisFragment : Fragment() {

    private lateinit var connectionDetector: ConnectionDetector
    private var groundStationDetails: GroundStationDetails? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    //Reloads the local data whenever the refresh broadcast is received
    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        // Re-reads preferences so the three counts reflect the latest saved details.
        override fun onReceive(context: Context, intent: Intent) {
            if (view != null) groundStationDetailsFromLocal()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         return inflater.inflate(R.layout.fragment_wgs_analysis, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run first: it creates userSavedPreferences, which groundStationDetailsFromLocal
        // dereferences with !! and would otherwise throw.
        getUserSavedPreferenceData()

        //Get the data from the local Shared preference for all the bots
        groundStationDetailsFromLocal()

    }

    //Read the data from the local Shared preference, or load the default details when none are saved
    private fun groundStationDetailsFromLocal() {

        if (userSavedPreferences!!.gsDetails != null) {
            groundStationDetails = userSavedPreferences!!.gsDetails

            bindAnalysisData()

        } else {
            // Fallback when nothing is saved. The parsed default is not written back here, so each
            // refresh parses it again.
            groundStationDetails = Gson().fromJson(CommonHelper.loadGroundStationDetails(),
                GroundStationDetails::class.java)

            bindAnalysisData()
        }
    }

    //To Bind the over-all status OF BOTS
    private fun bindAnalysisData() {

        // Both groundStationDetails and its performanceAnalysis must be non-null here, or the !!
        // throws.
        this.requireView().findViewById<TextView>(R.id.wActiveBots).text =
            groundStationDetails!!.performanceAnalysis!!.started
        this.requireView().findViewById<TextView>(R.id.wIdleBots).text =
            groundStationDetails!!.performanceAnalysis!!.paused
        this.requireView().findViewById<TextView>(R.id.wStoppedBots).text =
            groundStationDetails!!.performanceAnalysis!!.stopped

    }

    private fun getUserSavedPreferenceData() {
        connectionDetector = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)

        // The action string must match the broadcast senders' action exactly, spelling included.
        // The receiver is registered on the activity, so it is unregistered in onDestroy.
        activity!!.registerReceiver(mRefreshData, IntentFilter(
            "referesh_localdata"
        ))
    }

    override fun onDestroy() {
        super.onDestroy()

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // catching it lets onDestroy finish.
        try {
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = WGSAnalysisFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }
}
