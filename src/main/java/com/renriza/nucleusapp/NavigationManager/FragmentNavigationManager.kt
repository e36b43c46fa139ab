/*
 * Swaps the fragment shown in the drawer activity's content frame, with one public method per
 * destination. A single shared instance is fetched through obtain, which rebinds it to the given
 * activity's fragment manager each time. Every show method builds its fragment and passes it to
 * showFragment, which replaces the frame's content and runs the transaction at once. obtain must
 * be called before any show method, because the fields start null.
 */
package com.renriza.nucleusapp.NavigationManager

import androidx.fragment.app.Fragment
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Fragments.AboutFragment
import com.renriza.nucleusapp.Fragments.CommandCenterFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.ApproveRejectFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.DBPMSDashboardFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageBroadcastingFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageInboxFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.StandardReportDashboardFragment
import com.renriza.nucleusapp.Fragments.DbpmsFragments.TaskAllocationFragment
import com.renriza.nucleusapp.Fragments.GenerateNotification.SimulatorFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationCalculatorFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.MultiFactorAuthFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.VirtualResourceFragment
import com.renriza.nucleusapp.Fragments.HelpFragment
import com.renriza.nucleusapp.Fragments.ICS.ICSUseCaseFragment
import com.renriza.nucleusapp.Fragments.SettingsFragment
import com.renriza.nucleusapp.Fragments.Support.SupportFragment
import com.renriza.nucleusapp.Fragments.Ticket.CreateTicketFragment
import com.renriza.nucleusapp.Fragments.helpdisk.HelpdiskHomeFragment
import com.renriza.nucleusapp.Interfaces.NavigationManager
import com.renriza.nucleusapp.R
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Holds the activity and fragment manager from the latest obtain call; both stay null until then,
 * and showFragment dereferences the manager with !!.
 */
class FragmentNavigationManager : NavigationManager {
    private var mActivity: HomeDrawerActivity? = null
    private var mFragmentManager: FragmentManager? = null


    companion object {
        /**
         * Kept in the companion, so it outlives any one activity and keeps a reference to the last
         * activity passed in.
         */
        private var sInstance: FragmentNavigationManager? = null

        // Returns the shared instance, bound to the given activity
        fun obtain(activity: HomeDrawerActivity): FragmentNavigationManager {
            if (sInstance == null) {
                sInstance = FragmentNavigationManager()
            }
            // Runs on every call, not only on creation, so a recreated activity replaces the old
            // one's fragment manager before the next transaction.
            sInstance!!.configure(activity)
            return sInstance as FragmentNavigationManager
        }
    }

    private fun configure(activity: HomeDrawerActivity?) {
        this.mActivity = activity
        mFragmentManager = activity!!.supportFragmentManager
    }

    /**
     * The only destination committed with state loss allowed; its fragment gets the fixed
     * arguments "0" and "1" rather than the title.
     */
    override fun showFragmentGroundStationView(title: String) {
        showFragment(MainBottomMenuFragment.newInstance("0","1"), true)
    }

    override fun showFragmentCommandCenter(title: String) {
        // newInstance is called on a newly constructed fragment here, and the fragment it returns
        // is the one shown.
        showFragment(CommandCenterFragment().newInstance(0,""), false)
    }

    override fun showFragmentMyBuddy(title: String) {

        showFragment(VirtualResourceFragment().newInstance(0,""), false)
    }

    override fun showFragmentMultiFactorAuth(title: String) {

        showFragment(MultiFactorAuthFragment.newInstance(title,""), false)
    }

    override fun showFragmentIcsUseCase(title: String) {

        showFragment(ICSUseCaseFragment.newInstance(title,""),false)
    }

    override fun showFragmentCreateTicket(title: String) {
        showFragment(CreateTicketFragment.newInstance(title,""),false)
    }

    override fun showFragmentSimulator(title: String) {
        showFragment(SimulatorFragment.newInstance(title,""),false)
    }

    override fun showFragmentCalculator(title: String) {
        showFragment(GroundStationCalculatorFragment.newInstance(title,""),false)
    }

    override fun showFragmentSupport(title: String) {
        showFragment(SupportFragment.newInstance(title,""),false)
    }

    override fun showFragmentAbout(title: String) {

        showFragment(AboutFragment.newInstance(title, ""), false)
    }

    override fun showFragmentSetting(title: String) {

        showFragment(SettingsFragment.newInstance(title, ""), false)
    }

    override fun showFragmentHelp(title: String) {


        showFragment(HelpFragment.newInstance(title, ""), false)

    }

    override fun showFragmentDBPMSStandardReports(title: String) {

        showFragment(StandardReportDashboardFragment.newInstance(title, ""), false)
    }
    override fun showFragmentDBPMSMessageInboxList(title: String) {

        showFragment(MessageInboxFragment.newInstance(title, ""), false)
    }
    override fun showFragmentDBPMSMessageBroadcastingList(title: String) {

        showFragment(MessageBroadcastingFragment.newInstance(title, ""), false)
    }
    override fun showFragmentDBPMSApproveList(title: String) {

        showFragment(ApproveRejectFragment.newInstance(title, ""), false)
    }

    override fun showFragmentDBPMSTaskAllocation(title: String) {

        showFragment(TaskAllocationFragment.newInstance(title, ""), false)
    }

    override fun showFragmentHelpDisk(title: String) {
        showFragment(HelpdiskHomeFragment.newInstance(title,""),false)
    }

    override fun showFragmentDBPMSDashboard(title: String) {
        // The newInstance result is forced non-null, so a null return throws NullPointerException
        // before any transaction starts.
        showFragment(DBPMSDashboardFragment().newInstance(title, "")!!, false)
    }

    private fun showFragment(fragment: Fragment, allowStateLoss: Boolean) {
        // replace removes whatever fragment is in drawerFrameLayout and adds the new one; nothing
        // is added to the back stack, so Back does not return to the previous destination.
        val ft: FragmentTransaction = mFragmentManager!!.beginTransaction()
            .replace(R.id.drawerFrameLayout, fragment)

        // When allowStateLoss is true, commits even after the activity has saved its state; a
        // change made then is lost if that state is restored.
        if (allowStateLoss) ft.commitAllowingStateLoss() else ft.commit()
        // Makes the committed transaction run now instead of being scheduled, so the new fragment
        // is in place when the show method returns; FragmentManager requires this call on the main
        // thread.
        mFragmentManager!!.executePendingTransactions()
    }


}
