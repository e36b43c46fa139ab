package com.renriza.nucleusapp.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renriza.nucleusapp.Fragments.GroundStationFragments.BotProcessListFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.BotsLocationFragment

class VerticalTabsPagerAdapter : FragmentStatePagerAdapter {

    internal var Titles: Array<CharSequence>
    internal var NumbOfTabs: Int // Store the number of tabs

    /**
     * The tab count is passed apart from Titles; getPageTitle indexes Titles by position, so the
     * count must not exceed Titles.size.
     */
    constructor(fm: FragmentManager, Titles: Array<CharSequence>, mNumbOfTabsumb: Int) : super(fm) {
        this.Titles = Titles
        this.NumbOfTabs = mNumbOfTabsumb

    }

    // when first tab clicked then showing Bot Location, either second tab Bot Processes
    override fun getItem(position: Int): Fragment {
        // Only position 0 gives the location tab; every other position builds a process list.
        if (position == 0) {
            return BotsLocationFragment.newInstance("", "")
        } else {
            return BotProcessListFragment.newInstance("", "")
        }
    }

    // This method returns the title of the tab according to the position.
    override fun getPageTitle(position: Int): CharSequence? {
        return Titles[position]
    }

    override fun getCount(): Int {
        return NumbOfTabs
    }
}
