/*
 * Shows a two-tab ViewPager with a sliding tab strip in a single colour, plus a floating button
 * that opens CreateMessageActivity. onActivityCreated runs after onCreateView has set the view, so
 * initComponents can use requireView. It wires the button first and then the pager, tabs and
 * adapter.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renriza.nucleusapp.Activities.DBPMSActivities.CreateMessageActivity
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter.TypeTabsPagerAdapter
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Utilities.SlidingTabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MessageBroadcastingFragment : Fragment() {
    private var rootViewDashboard: View? = null
    private var mAdapter: TypeTabsPagerAdapter? = null
    /**
     * Tab titles in pager order; Numboftabs holds the matching count of 2, and both are passed to
     * TypeTabsPagerAdapter together.
     */
    var Titles = arrayOf<CharSequence>("Queue", "Employee")
    var Numboftabs = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_message_broadcasting, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /*Here initialize the variables*/
    private fun initComponents() {
        fabIconFunctionality()
        mViewPagerFunctionality()
    }

    /*Setup view tab and view pagers*/
    private fun mViewPagerFunctionality() {
        // The adapter gets childFragmentManager, so any page fragments it supplies belong to this
        // fragment rather than to the activity.
        mAdapter = TypeTabsPagerAdapter(childFragmentManager, Titles, Numboftabs)

        // Assiging the ViewPager View and setting the adapter
        val pager = requireView().findViewById<View>(R.id.viewPager) as ViewPager
        pager.adapter = mAdapter

        // Assiging the Sliding Tab Layout View
        val tabs = requireView().findViewById<View>(R.id.tabs) as SlidingTabLayout
        tabs.setDistributeEvenly(true) // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        (requireView().findViewById<View>(R.id.tabs) as SlidingTabLayout).setCustomTabView(R.layout.custom_tab_title, R.id.textView2) // changing layout to custom layout
        (requireView().findViewById<View>(R.id.tabs) as SlidingTabLayout).setCustomTabColorizer { ContextCompat.getColor(activity!!, R.color.gooeyMenuColor) } // your own indicator color
        (requireView().findViewById<View>(R.id.tabs) as SlidingTabLayout).setSelectedIndicatorColors(*intArrayOf(ContextCompat.getColor(activity!!, R.color.gooeyMenuColor)))

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(requireView().findViewById<View>(R.id.viewPager) as ViewPager)
    }

    private fun fabIconFunctionality() {
        val addDynamicMenuFAB = requireView().findViewById<FloatingActionButton>(R.id.dbpmsMessageBroadCastingFAB)
        // Starts the create-message screen with no extras; activity!! throws if the fragment is
        // detached when the button is tapped.
        addDynamicMenuFAB.setOnClickListener { startActivity(Intent(activity!!, CreateMessageActivity::class.java)) }
    }

    companion object {
        /**
         * Stores both strings under param1 and param2 in the arguments bundle before returning the
         * fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MessageBroadcastingFragment {
            val fragment = MessageBroadcastingFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
