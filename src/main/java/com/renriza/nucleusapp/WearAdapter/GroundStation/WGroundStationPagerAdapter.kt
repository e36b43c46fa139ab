/*
 * Supplies five ground-station pages to a ViewPager through FragmentStatePagerAdapter, building a
 * new fragment whenever the pager asks for a position. Page state is neither saved nor restored,
 * and every page is reported as changed, so a data-set change makes the pager rebuild all pages.
 */
package com.renriza.nucleusapp.WearAdapter.GroundStation

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSAnalysisFragment
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSBotsListFragment
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSServerDetailsFragment
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSSuccessFragment
import com.renriza.nucleusapp.WearFragments.GroundStation.WGSTrendFragment

class WGroundStationPagerAdapter(activity: FragmentManager) :
    FragmentStatePagerAdapter(activity) {
    override fun getCount(): Int {
        return 5
    }

    /**
     * Positions 0 to 4 map in order to server details, analysis, trend, success and bots list, and
     * any other position falls back to server details. Each fragment is created with two empty
     * strings.
     */
    override fun getItem(position: Int): Fragment {

        var fragment: Fragment
        when (position) {
            0 -> {
                fragment = WGSServerDetailsFragment.newInstance("", "")
            }
            1 -> {
                fragment = WGSAnalysisFragment.newInstance("", "")
            }
            2 -> {
                fragment = WGSTrendFragment.newInstance("", "")
            }
            3 -> {
                fragment = WGSSuccessFragment.newInstance("", "")
            }
            4 -> {
                fragment = WGSBotsListFragment.newInstance("", "")
            }
            else -> fragment = WGSServerDetailsFragment.newInstance("", "")

        }

        return fragment

    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged.
        return POSITION_NONE
    }

}
