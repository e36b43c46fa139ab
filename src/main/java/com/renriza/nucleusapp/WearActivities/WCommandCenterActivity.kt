/*
 * Hosts the command-center pages in a ViewPager, with four indicator dots that follow the page the
 * user swipes to. onCreate loads the layout and creates the preference, connection and network
 * helpers. It then attaches the adapter and the page-change listener, builds the dots and sets the
 * back button to finish the activity. The listener and the dot builder share the dotsCylinder
 * list, and onDestroy calls the network helper's cancelAll.
 */
package com.renriza.nucleusapp.WearActivities

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.WearAdapter.CommandCenter.WCommandCenterPagerAdapter
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.nucleusapp.WearWebServiceHelper.ConnectionDetector
import com.renriza.nucleusapp.WearWebServiceHelper.NetworkHelper

import kotlinx.android.synthetic.main.activity_wear_commandcenter.*

class WCommandCenterActivity : FragmentActivity() {
    // Holds one ImageView per page; it is rebuilt from scratch in setViewPagerComponents.
    private var dotsCylinder = ArrayList<ImageView>()
    private lateinit var userSavedPreferences: UserSavedPreferences
    private lateinit var cd: ConnectionDetector
    private var dotsCylinderCount: Int = 0
    lateinit var networkHelper: NetworkHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_commandcenter)
        getUserSavedPreferenceData()
        setViewPagerComponents()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener{
            finish()
        }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this@WCommandCenterActivity)
        userSavedPreferences = UserSavedPreferences(this@WCommandCenterActivity)
        networkHelper = NetworkHelper(this@WCommandCenterActivity)
    }

    private fun setViewPagerComponents() {
        val mPagerfrag = supportFragmentManager
        val adapter = WCommandCenterPagerAdapter(mPagerfrag)
        // Removes existing child views from the pager before the adapter is attached.
        myViewPager!!.removeAllViews()
        myViewPager!!.adapter = adapter
        // This is set before the listener is attached, so no selection callback fires for page 0
        // here; the dot for the current page is highlighted when the dots are built below.
        myViewPager!!.currentItem = 0
        // ViewPager treats a limit below 1 as 1, so one adjacent page on each side remains in
        // memory.
        myViewPager!!.offscreenPageLimit = 0
        myViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Gives the dot at position the selected image and the rest the unselected one. For
            // example, position 3 lights dotsCylinder[3] and dims dots 0 to 2. dotsCylinder is
            // read at callback time, so the list built below is used.
            override fun onPageSelected(position: Int) {
                // The range 0..3 covers the four dots created below.
                for (i in 0..3) {
                    if (i == position)
                        dotsCylinder[position].setImageDrawable(resources.getDrawable(R.drawable.selecteditem_dot))
                    else
                        dotsCylinder[i].setImageDrawable(resources.getDrawable(R.drawable.nonselecteditem_dot))
                }
            }
        })

        dotsCylinderCount = 4

        dotsCylinder = ArrayList(dotsCylinderCount)

        // Drops any dots from a previous build so the indicator ends up with exactly four.
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()

        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            // Only the dot for the pager's current item, page 0 here, starts with the selected
            // image.
            dotsCylinder[i].setImageDrawable(resources.getDrawable(if (i == myViewPager!!.currentItem) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot))

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Each dot gets 3 pixels of margin on the left and right, and none vertically.
            params.setMargins(3, 0, 3, 0)
            pagerIndicator!!.addView(dotsCylinder[i], params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any Exception from cancelAll is printed and not rethrown, so the activity still finishes
        // being destroyed.
        try {
            networkHelper.cancelAll()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
