package com.renriza.nucleusapp.Adapters.DbpmsAdapters.DBPMSDashboardAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renriza.nucleusapp.Fragments.DbpmsFragments.ManagerUserDetailsFragment

/**
 * The users-by-status tabs of one process: active ("2"), idle ("4") and logged out ("3"), the
 * statuses the manager screen's three user icons send. userStatus is the status of the tab opened.
 */
class UserDetailsTabsPagerAdapter(
    fm: FragmentManager, private val titles: Array<CharSequence>, private val numbOfTabs: Int,
    private val processId: String, private val userStatus: String
) : FragmentPagerAdapter(fm) {
    private val statuses = arrayOf("2", "4", "3")

    override fun getItem(position: Int): Fragment = ManagerUserDetailsFragment.newInstance(processId, statuses[position])

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getCount(): Int = numbOfTabs
}
