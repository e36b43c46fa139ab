/*
 * Declares nineteen show methods, one per named fragment, each taking a title string and returning
 * nothing.
 */
package com.renriza.nucleusapp.Interfaces

/**
 * Every implementer must define all of these methods, so adding one here forces changes in each
 * implementation.
 */
interface NavigationManager {
    fun showFragmentDBPMSDashboard(title: String)
    fun showFragmentDBPMSTaskAllocation(title: String)
    fun showFragmentDBPMSApproveList(title: String)
    fun showFragmentDBPMSStandardReports(title: String)
    fun showFragmentDBPMSMessageBroadcastingList(title: String)
    fun showFragmentDBPMSMessageInboxList(title: String)
    fun showFragmentMultiFactorAuth(title: String)
    fun showFragmentGroundStationView(title: String)
    fun showFragmentCommandCenter(title: String)
    fun showFragmentCalculator(title: String)
    fun showFragmentCreateTicket(title: String)
    fun showFragmentSetting(title: String)
    fun showFragmentHelp(title: String)
    fun showFragmentSupport(title: String)
    fun showFragmentAbout(title: String)
    fun showFragmentHelpDisk(title: String)
    fun showFragmentIcsUseCase(title: String)
    fun showFragmentSimulator(title: String)
    fun showFragmentMyBuddy(title: String)
}
