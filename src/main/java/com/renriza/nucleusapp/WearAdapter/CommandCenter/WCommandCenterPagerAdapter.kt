/*
 * Builds the four Command Center pages of a ViewPager, with getItem creating a new fragment for
 * each index. POSITION_NONE makes each notifyDataSetChanged rebuild every page. Because saveState
 * returns null, no fragment state is restored.
 */
package com.renriza.nucleusapp.WearAdapter.CommandCenter

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renriza.nucleusapp.WearFragments.CommandCenter.WCCExecutionFragment
import com.renriza.nucleusapp.WearFragments.CommandCenter.WCCProductionFragment
import com.renriza.nucleusapp.WearFragments.CommandCenter.WCCSummaryFragment
import com.renriza.nucleusapp.WearFragments.CommandCenter.WCCUtilizationFragment

class WCommandCenterPagerAdapter(activity: FragmentManager) : FragmentStatePagerAdapter(activity) {
    override fun getCount(): Int {
        return 4
    }
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE

    }
    override fun saveState(): Parcelable? {
        return null
    }
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    /**
     * Indexes 0 to 3 set the page order, and any other index falls back to the summary page.
     */
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> WCCSummaryFragment.newInstance( "","")
            1 -> WCCUtilizationFragment.newInstance("","")
            2 -> WCCExecutionFragment.newInstance("","")
            3 -> WCCProductionFragment.newInstance("","")
            else -> {
                return WCCSummaryFragment.newInstance( "","")
            }
        }
    }
}
