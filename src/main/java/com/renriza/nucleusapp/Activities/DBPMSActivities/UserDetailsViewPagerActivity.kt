/*
 * Shows user lists in three tabs, "Active users", "Idle Users" and "Loggedout", inside a ViewPager
 * with a sliding tab strip above it. The pager adapter is given the fragment manager, the titles,
 * the tab count, and the process id and user status from the intent. The screen opens on the tab
 * given by the "viewPagerPosition" extra, which defaults to 0.
 */
package com.renriza.nucleusapp.Activities.DBPMSActivities

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.UserDetailsTabsPagerAdapter
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Utilities.SlidingTabLayout

class UserDetailsViewPagerActivity : AppCompatActivity() {
    private var selectedProcessID: String?=null
    private var viewPager: ViewPager?=null
    internal var Titles = arrayOf<CharSequence>("Active users", "Idle Users", "Loggedout")

    /**
     * Kept equal to the three entries in Titles; both are passed to the pager adapter together.
     */
    internal var Numboftabs = 3
    internal var tabs: SlidingTabLayout?=null
    private var param1: String?=null
    private var param2: String?=null
    private var mAdapter: UserDetailsTabsPagerAdapter?=null
    private var selectedUserStatus:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_user_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        InitComponents()
    }


    private fun InitComponents() {
        selectedProcessID = intent.getStringExtra("selectedProcessID")
        selectedUserStatus = intent.getStringExtra("selectedUserStatus")
        // A position outside 0..2 is clamped by ViewPager.setCurrentItem, so 5, for example, opens
        // the last tab (index 2).
        var currentPosition=intent.getIntExtra("viewPagerPosition",0)
        viewPager= findViewById(R.id.viewPager)
        // Both extras are required here: !! throws NullPointerException when "selectedProcessID"
        // or "selectedUserStatus" is absent.
        mAdapter = UserDetailsTabsPagerAdapter(supportFragmentManager, Titles, Numboftabs, selectedProcessID!!,selectedUserStatus!!)
        viewPager!!.adapter = mAdapter
        viewPager!!.setCurrentItem(currentPosition)
        // Assigning the Sliding Tab Layout View
        tabs = findViewById(R.id.tabs)
        tabs!!.distributeEvenly = true

        tabs!!.setCustomTabView(R.layout.custom_tab_title, R.id.textView2)
        // Every position returns the same color, so all tabs share one indicator color.
        tabs!!.setCustomTabColorizer { position -> ContextCompat.getColor(this, R.color.gooeyMenuColor) }

        tabs!!.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.gooeyMenuColor))
        tabs!!.setViewPager(viewPager)

    }
    /**
     * The home (up) button finishes the activity and returns to the previous screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
