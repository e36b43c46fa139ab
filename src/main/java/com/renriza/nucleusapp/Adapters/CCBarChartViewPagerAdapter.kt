/*
 * Supplies a pager with four chart pages built from one analysis string: positions 0 to 3 give the
 * outflow vs inflow, success rate, inflow vs out of scope and inflow vs failure fragments. Because
 * saveState returns null and getItemPosition returns POSITION_NONE, no page state is kept, and a
 * data-set change rebuilds every page from the current analysisData.
 */
package com.renriza.nucleusapp.Adapters

import android.content.Context
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.renriza.nucleusapp.Fragments.GroundStationFragments.CCInflowVsFailureFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.CCInflowVsOutOfScopeFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.CCOutflowVsInflowFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.CCSuccessRateFragment

class CCBarChartViewPagerAdapter(
    val mContext: Context,
    activity: FragmentManager,
    internal var analysisData: String
) :
    FragmentStatePagerAdapter(activity) {

    /**
     * Must stay in step with the when branches in getItem. Raising it to 5 alone would make
     * position 4 fall into the else branch and show a second inflow vs failure page.
     */
    override fun getCount(): Int {
        return 4
    }

    override fun getItem(position: Int): Fragment {
        when (position) {

            0 -> return CCOutflowVsInflowFragment.newInstance(analysisData, mContext)
            1 -> return CCSuccessRateFragment.newInstance(analysisData, mContext)
            2 -> return CCInflowVsOutOfScopeFragment.newInstance(analysisData, mContext)


            else -> return CCInflowVsFailureFragment.newInstance(analysisData, mContext)
        }
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}


    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
