/*
 * Lists the ground station's success rates in a RecyclerView placed inside a ScrollView that
 * responds to rotary input. Once the activity is created, the fragment builds the preferences
 * helper and registers a refresh receiver. It then loads details from saved preferences, or parses
 * the string from CommonHelper.loadGroundStationDetails() with Gson when nothing is saved. The
 * success-rate list goes into a new adapter that is attached to the RecyclerView. Each
 * "referesh_localdata" broadcast repeats this while the view exists, and onDestroy unregisters the
 * receiver.
 */
package com.renriza.nucleusapp.WearFragments.GroundStation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.GroundStation.WGSSuccessRecyclerAdapter
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearModel.GroundStation.GroundStationDetails
import com.renriza.nucleusapp.WearModel.GroundStation.SuccessRate
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector

import java.util.ArrayList

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WGSSuccessFragment : Fragment() {
    /**
     * Holds the same view that requireView() later returns.
     */
    private var rootViewDashboard: View? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    private var groundStationDetails: GroundStationDetails? = null
    private var wGSSuccessRecyclerAdapter: WGSSuccessRecyclerAdapter? = null


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_wgs_successrate, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
        // Runs after the view exists, because it looks up the ScrollView through requireView().
        CommonHelper.scrollRotaryListeners(activity!!, requireView().findViewById<ScrollView>(R.id.scrollView))
    }

    /**
     * Both branches require getSuccessRate() to be non-null, since setupBotsProcessListView
     * dereferences it with !!.
     */
    private fun groundStationDetailsFromLocal() {
        if (userSavedPreferences!!.getGSDetails() != null) {
            groundStationDetails = userSavedPreferences!!.getGSDetails()
            setupBotsProcessListView(groundStationDetails!!.getSuccessRate())

        } else {
            val gson = Gson()
            groundStationDetails = gson.fromJson(CommonHelper.loadGroundStationDetails(), GroundStationDetails::class.java)
            setupBotsProcessListView(groundStationDetails!!.getSuccessRate())
        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(activity!! as Context)
        userSavedPreferences = UserSavedPreferences(activity as Context)
        // The receiver is registered on the activity, so it must be unregistered there in
        // onDestroy.
        activity!!.registerReceiver(mRefreshData, IntentFilter("referesh_localdata"))
    }

    /**
     * Each call builds a new adapter over the given list and replaces the previous one, so a
     * refresh shows the newly loaded rates.
     */
    private fun setupBotsProcessListView(successRate: ArrayList<SuccessRate>?) {
        wGSSuccessRecyclerAdapter = WGSSuccessRecyclerAdapter(activity!!, successRate!!)
        setUpRecyclerView()
    }


    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skips refreshes after the view is destroyed, because the reload path calls
            // requireView, which would throw.
            if (view != null) groundStationDetailsFromLocal()
        }
    }

    /**
     * The RecyclerView is looked up by its ID on each call; the adapter is attached before
     * notifyDataSetChanged, and setHasFixedSize tells the RecyclerView that adapter changes do not
     * change its own size.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.wSuccessRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wSuccessRecyclerView).adapter = wGSSuccessRecyclerAdapter
        requireView().findViewById<RecyclerView>(R.id.wSuccessRecyclerView).setHasFixedSize(true)
        wGSSuccessRecyclerAdapter!!.notifyDataSetChanged()
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * these exceptions are caught so destruction continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    companion object {

        /**
         * Stores both strings under ARG_PARAM1 and ARG_PARAM2 in the new fragment's arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSSuccessFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
