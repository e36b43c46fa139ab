package com.renriza.nucleusapp.Fragments

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ICS use cases and the create-ticket form, as ravi.m reaches them: logged in, then their drawer groups. */
@RunWith(RobolectricTestRunner::class)
class IcsCreateTicketTest {
    private val server = TestApp.server()
    private val prefs get() = UserSavedPreferences(RuntimeEnvironment.getApplication())

    /** Home of ravi.m, whose seed menu offers Notification Simulator, Create ticket and ICS Use Case. */
    private fun home(): HomeDrawerActivity = TestApp.home("ravi.m", "Ravi@2024")

    @Test
    fun icsUseCasesAreListedForTheChosenMap() {
        val home = home()
        TestApp.pickMap(home, "Claims Intake", "CLM-RPA-01")
        TestApp.drawer(home, "ICS Use Case")
        assertEquals(9, home.findViewById<RecyclerView>(R.id.mICSUseCaseRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun createTicketSpinnersOfferTheSavedPriorities() {
        val home = home()
        val spinner = { home.findViewById<Spinner>(R.id.createTSpinnerTicketPriority) }
        TestApp.drawer(home, "Create ticket") // before Support has saved the priorities: the placeholder alone
        assertEquals(1, spinner().adapter.count)
        TestApp.drawer(home, "Support") // its master data saves the priorities
        assertTrue(TestApp.idleUntil { prefs.smStatusPriorityList != null })
        TestApp.drawer(home, "Create ticket")
        val priority = spinner()
        assertEquals(listOf("Select Priority", "Critical", "High", "Medium", "Low"), (0 until priority.adapter.count).map { (priority.adapter.getItem(it) as TicketPriority).priorityname })
        assertEquals(4, home.findViewById<Spinner>(R.id.createTSpinnerEnvironment).adapter.count)
    }
}
