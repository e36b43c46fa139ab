package com.renriza.nucleusapp.Adapters.GroundStationAdapters

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renriza.nucleusapp.Fragments.CCCapacityFragment
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.AfteCylinder

/**
 * Pages one CCCapacityFragment per AfteCylinder in botsUsages, in list order (the Command Center
 * twin of ACCCylinderPagerAdapter).
 */
class CCAFTECylinderPagerAdapter(activity: FragmentManager,
                                 internal var botsUsages: ArrayList<AfteCylinder>)
    : FragmentStatePagerAdapter(activity) {

    override fun getCount(): Int {
        return botsUsages.size
    }

    override fun getItem(position: Int): Fragment {
        return CCCapacityFragment.newInstance(botsUsages[position]) } //sending data to fragment

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun getItemPosition(`object`: Any): Int {
        return FragmentStatePagerAdapter.POSITION_NONE
    }

}
