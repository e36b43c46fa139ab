/*
 * Supplies a ViewPager with one ADCCapacityFragment per AfteCylinder in botsUsages, and each
 * page's fragment is built from the list entry at its position.
 */
package com.renriza.nucleusapp.Adapters.AdvancedCCAdapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renriza.nucleusapp.Fragments.AdvanceCommandCenter.ADCCapacityFragment
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder

class ACCCylinderPagerAdapter(activity: FragmentManager,
                              internal var botsUsages: ArrayList<AfteCylinder>)
    : FragmentStatePagerAdapter(activity) {

    override fun getCount(): Int {
        return botsUsages.size
    }

    override fun getItem(position: Int): Fragment {
        return ADCCapacityFragment.newInstance(botsUsages[position]) } //sending data to fragment


    /**
     * Returning null here, and ignoring the state in restoreState, means no page state survives a
     * save and restore, so pages are rebuilt from botsUsages.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    /**
     * POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
     * fragments are recreated from the current botsUsages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return FragmentStatePagerAdapter.POSITION_NONE
    }

}
