/*
 * Hosts the production, status and process report pages in a ViewPager and keeps a bottom
 * navigation bar in step with it. Tapping an item switches the page, and a page change, whether
 * from a tap or a swipe, checks the matching item and unchecks the one before. Menu item IDs map
 * to pages 0, 1 and 2 in the order the fragments are added to the adapter, so the menu order and
 * that order must agree.
 */
package com.renriza.nucleusapp.Fragments.DbpmsFragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DbpmsDashboardPagerAdapter
import com.renriza.nucleusapp.R

/**
 * A simple [Fragment] subclass.
 * Use the [StandardReportDashboardFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StandardReportDashboardFragment : Fragment() {
    private var bottomNavigationView: BottomNavigationView? = null
    private var rootViewDashboard: View? = null
    private var viewPager: ViewPager? = null
    private var productionFragment: ProductionFragment? = null
    private var statusFragment: StatusFragment? = null
    private var processFragment: ProcessFragment? = null
    /**
     * The item checked on the last page change, unchecked when the next one happens.
     */
    private var prevMenuItem: MenuItem? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard =
            inflater.inflate(R.layout.fragment_dashboard_standard_report_, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initComponents runs once the view exists, since it looks up views on rootViewDashboard.
        initComponents()
    }

    private fun initComponents() {
        viewPager = rootViewDashboard!!.findViewById(R.id.viewpager)
        bottomNavigationView = rootViewDashboard!!.findViewById(R.id.bottom_navigation)
        bottomNavigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Page indexes follow the order of addFragment in setupViewPager.
                R.id.action_call -> viewPager!!.currentItem = 0
                R.id.action_chat -> viewPager!!.currentItem = 1
                R.id.action_contact -> viewPager!!.currentItem = 2
            }
            // Returning false leaves the item unselected by the navigation view itself. The page
            // listener checks it instead once the page changes.
            false
        }
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (prevMenuItem != null) {
                    prevMenuItem!!.isChecked = false
                } else {
                    // Before the first page change, item 0 is the one unchecked.
                    bottomNavigationView!!.menu.getItem(0).isChecked = false
                }
                Log.d("page", "onPageSelected: $position")
                // The page position is used as the menu index, so the menu needs at least as many
                // items as there are pages.
                bottomNavigationView!!.menu.getItem(position).isChecked = true
                prevMenuItem = bottomNavigationView!!.menu.getItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        setupViewPager(viewPager!!)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager is used because the three pages are nested inside this fragment.
        val adapter = DbpmsDashboardPagerAdapter(childFragmentManager)
        productionFragment = ProductionFragment()
        statusFragment = StatusFragment()
        processFragment = ProcessFragment()
        adapter.addFragment(productionFragment!!)
        adapter.addFragment(statusFragment!!)
        adapter.addFragment(processFragment!!)
        viewPager.adapter = adapter
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment StandardReportDashboardFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StandardReportDashboardFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
