/*
 * Shows one summary page per CCSummary in botsUsages, each page a fresh CCSummaryFragment for the
 * item at that index. The page count follows the list size, and POSITION_NONE with a null saved
 * state makes a data-set change rebuild every page from the list.
 */
package com.renriza.nucleusapp.Adapters

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.renriza.nucleusapp.Fragments.CCSummaryFragment
import com.renriza.nucleusapp.Model.CCSummary

import java.util.ArrayList

class CCSummaryPagerAdapter(activity: FragmentManager, internal var botsUsages: ArrayList<CCSummary>) :
    FragmentStatePagerAdapter(activity) {


    override fun getCount(): Int {
        return botsUsages.size
    }


    override fun getItem(position: Int): Fragment {
        // The position comes from the range getCount reports, so it stays within the list bounds.
        return CCSummaryFragment.newInstance(botsUsages[position])

    }

    override fun saveState(): Parcelable? {
        return null

    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}


    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
