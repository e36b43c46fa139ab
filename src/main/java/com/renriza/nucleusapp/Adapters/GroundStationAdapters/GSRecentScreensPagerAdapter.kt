package com.renriza.nucleusapp.Adapters.GroundStationAdapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renriza.nucleusapp.Fragments.GroundStationFragments.GSRecentScreenFragment

/**
 * One page per recent-screen image URL of a bot (BotDetailsActivity).
 */
class GSRecentScreensPagerAdapter(fm: FragmentManager, private val mRecentScreens: ArrayList<String>)
    : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return GSRecentScreenFragment.newInstance(mRecentScreens[position])
    }

    override fun getCount(): Int {
        return mRecentScreens.size
    }
}
