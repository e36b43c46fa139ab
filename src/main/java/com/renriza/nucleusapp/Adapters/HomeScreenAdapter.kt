/*
 * Supplies a ViewPager2 with five ground-station pages, building a fresh fragment for each
 * position on request. The first three pages receive the screen location string, while positions 3
 * and 4 are created with empty arguments.
 */
package com.renriza.nucleusapp.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.renriza.nucleusapp.Fragments.GroundStationFragments.BotsListViewPagerFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationBotsListFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationCalculatorFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationMapFragment

class HomeScreenAdapter(fm: FragmentActivity, private var mScreenLocation:String):FragmentStateAdapter(fm) {

    override fun createFragment(position: Int): Fragment {

        // Positions 0 to 4 match the item count of 5. Any other position falls back to the same
        // GroundStationFragment used at position 2.
        when(position){
            0 -> return GroundStationBotsListFragment.newInstance(mScreenLocation,"")
            1 -> return GroundStationMapFragment.newInstance(mScreenLocation,"")
            2 -> return GroundStationFragment.newInstance(mScreenLocation,"")
            3 -> return BotsListViewPagerFragment.newInstance("","")
            4 -> return GroundStationCalculatorFragment.newInstance("","")

            else -> return GroundStationFragment.newInstance(mScreenLocation,"")
        }
    }

    /**
     * Must stay equal to the number of distinct when branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
