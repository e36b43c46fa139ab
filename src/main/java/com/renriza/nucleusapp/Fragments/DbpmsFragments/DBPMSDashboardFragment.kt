/*
 * Hosts a three-page ViewPager of ManagerFragment, InventoryFragment and QualityFragment under a
 * BottomNavigationView and keeps the two in step. The layout is inflated in onCreateView, and only
 * in onActivityCreated does initComponents look up both widgets, wire each to the other and attach
 * the pager adapter. A tap on a menu item moves the pager. A page change, whether from a swipe or
 * a tap, checks the matching menu item and remembers it in prevMenuItem so it can be unchecked on
 * the next change.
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

class DBPMSDashboardFragment : Fragment() {

    // region Private global variable

    private var viewPager: ViewPager? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var prevMenuItem: MenuItem? = null
    private var rootViewDashboard: View? = null

    private var managerFragment: ManagerFragment? = null
    private var inventoryFragment: InventoryFragment? = null
    private var qualityFragment: QualityFragment? = null

    // endregion Private global variable

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(
            R.layout.fragment_dbpms_dashboard, container, false)

        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
    }

    /**
     * initializes the components
     */
    private fun initComponents() {
        viewPager = rootViewDashboard!!.findViewById(R.id.viewpager)
        bottomNavigationView = rootViewDashboard!!.findViewById(R.id.bottom_navigation)

        // Menu ids map to pages: action_call to 0, action_chat to 1, action_contact to 2.
        // Returning false means the listener does not mark the tapped item; the checked state is
        // set by onPageSelected once the page changes.
        bottomNavigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_call -> viewPager!!.currentItem = 0
                R.id.action_chat -> viewPager!!.currentItem = 1
                R.id.action_contact -> viewPager!!.currentItem = 2
            }
            false
        }

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            // Unchecks the previously checked item, or item 0 on the very first change, then
            // checks the item at the new position. The menu needs at least as many items as the
            // adapter has pages, or getItem(position) throws.
            override fun onPageSelected(position: Int) {
                if (prevMenuItem != null) {
                    prevMenuItem!!.isChecked = false
                } else {
                    bottomNavigationView!!.menu.getItem(0).isChecked = false
                }
                Log.d("page", "onPageSelected: $position")
                bottomNavigationView!!.menu.getItem(position).isChecked = true
                prevMenuItem = bottomNavigationView!!.menu.getItem(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        setupViewPager(viewPager!!)
    }

    /**
     * Setup view pages
     */
    private fun setupViewPager(viewPager: ViewPager) {
        // New page fragments are created on each call and added in the order the menu mapping
        // expects: manager at 0, inventory at 1, quality at 2.
        val adapter =
            DbpmsDashboardPagerAdapter(childFragmentManager)

        managerFragment = ManagerFragment()
        inventoryFragment = InventoryFragment()
        qualityFragment = QualityFragment()

        adapter.addFragment(managerFragment!!)
        adapter.addFragment(inventoryFragment!!)
        adapter.addFragment(qualityFragment!!)

        viewPager.adapter = adapter
    }

    /**
     * Returns a new dashboard fragment with an empty argument bundle attached.
     */
    fun newInstance(srt: String?, screenLocation: String): DBPMSDashboardFragment? {
        val fragment = DBPMSDashboardFragment()
        val args = Bundle()

        fragment.arguments = args
        return fragment
    }

}
