/*
 * Supplies the five pages of a ViewPager, with getItem creating a fresh fragment for each page
 * index. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged drops and
 * recreates each page. saveState returns null and restoreState does nothing, so no page state
 * carries over when the pager is restored, and pages always start from newInstance.
 */
package com.renriza.nucleusapp.WearAdapter.AdvancedCommandCenter

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter.WACCExceptionFragment
import com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter.WACCFailureAnalysisFragment
import com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter.WACCProductionTrendFragment
import com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter.WACCSnapshotFragment
import com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter.WACCTransactionsFragment

class WACommandCenterPagerAdapter(activity: FragmentManager) : FragmentStatePagerAdapter(activity) {
    override fun getCount(): Int {
        return 5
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
     * Index order fixes the page order. An index outside 0..4 falls back to the production trend
     * page, and getCount must grow with any new branch.
     */
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> WACCProductionTrendFragment.newInstance("","")
            1 -> WACCFailureAnalysisFragment.newInstance("","")
            2 -> WACCExceptionFragment.newInstance("","")
            3 -> WACCSnapshotFragment.newInstance("","")
            4 -> WACCTransactionsFragment.newInstance("","")
            else -> {
                return WACCProductionTrendFragment.newInstance("","")
            }
        }
    }
}
