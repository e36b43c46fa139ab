package com.renriza.nucleusapp.Adapters.DbpmsAdapters.MessageBroacastingAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageBroadcasting.MessageQueueTypeFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageBroadcasting.MessageWorkTypeFragment

/**
 * The message broadcasting tabs: 0 the queue specific messages, 1 the employee ones.
 */
class TypeTabsPagerAdapter(fm: FragmentManager, private val titles: Array<CharSequence>, private val numbOfTabs: Int) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment =
        if (position == 0) MessageQueueTypeFragment.newInstance("", "") else MessageWorkTypeFragment.newInstance("", "")

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getCount(): Int = numbOfTabs
}
