/*
 * Gives a ViewPager one ShowAttachmentScreenFragment per string in botsUsages, each built from
 * that string.
 */
package com.renriza.nucleusapp.Adapters.SupportItemsAdapters

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renriza.nucleusapp.Fragments.Support.ShowAttachmentScreenFragment

// For Showing the list of Attachment
class AttachmnetScreensPagerAdapter(activity: FragmentManager, internal var botsUsages: ArrayList<String>)
    : FragmentStatePagerAdapter(activity) {

    override fun getCount(): Int {
        return botsUsages.size
    }

    override fun getItem(position: Int): Fragment {
        val item = botsUsages[position]

        return ShowAttachmentScreenFragment.newInstance(item)
    }

    /**
     * Returning null saves no page state, so pages are rebuilt from the list.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * POSITION_NONE makes notifyDataSetChanged recreate every page, so edits to botsUsages always
     * show.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
