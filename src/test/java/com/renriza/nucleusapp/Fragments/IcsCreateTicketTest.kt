package com.renriza.nucleusapp.Fragments

import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.Fragments.ICS.ICSUseCaseFragment
import com.renriza.nucleusapp.Fragments.Ticket.CreateTicketFragment
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IcsCreateTicketTest {

    /** The app's start saves its settings; then the screen is shown as the drawer shows it. */
    private fun show(fragment: Fragment, prepare: (UserSavedPreferences) -> Unit): AppCompatActivity {
        TestApp.server()
        TestApp.launch(SplashScreen::class.java)
        TestApp.idleUntil { TestApp.startPending() }
        val host = TestApp.launch(AppCompatActivity::class.java)
        prepare(UserSavedPreferences(host))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    @Test
    fun icsUseCasesAreListedForTheChosenMap() {
        val host = show(ICSUseCaseFragment.newInstance("", "")) { it.businessMapId = "11" }
        assertEquals(9, host.findViewById<RecyclerView>(R.id.mICSUseCaseRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun createTicketSpinnersOfferTheSavedPriorities() {
        val host = show(CreateTicketFragment.newInstance("", "")) {
            it.setSMStatusPriorityList("""[{"PriorityId":"1","Priorityname":"Critical"},{"PriorityId":"2","Priorityname":"Low"}]""")
        }
        val priority = host.findViewById<Spinner>(R.id.createTSpinnerTicketPriority)
        assertEquals(listOf("Select Priority", "Critical", "Low"), (0 until priority.adapter.count).map { (priority.adapter.getItem(it) as TicketPriority).priorityname })
        assertEquals(4, host.findViewById<Spinner>(R.id.createTSpinnerEnvironment).adapter.count)
    }
}
