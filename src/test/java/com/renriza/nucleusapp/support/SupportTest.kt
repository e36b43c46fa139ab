package com.renriza.nucleusapp.support

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.SupportEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The support jobs, as asha.rao reaches them: logged in by the login screen, then the drawer's "Support". */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestApp.server()
    private val store = server.area(SupportEndpoints::class.java)
    private val prefs get() = UserSavedPreferences(app)

    private fun support() = TestApp.home().also { TestApp.drawer(it, "Support") }

    private fun rows(a: HomeDrawerActivity) = a.findViewById<RecyclerView>(R.id.mSupportRecyclerView)


    private fun tap(list: RecyclerView, text: String) {
        val i = TestApp.texts(list, R.id.mSupportName).indexOf(text)
        assertTrue("$text in ${TestApp.texts(list, R.id.mSupportName)}", i >= 0)
        list.getChildAt(i).findViewById<View>(R.id.bgView).performClick()
    }

    @Test
    fun browseTreeFaqAnswerAndMasterData() {
        val home = support()
        val list = rows(home)
        // master data: GetSMStatus's lists are saved for the ticket screens
        assertTrue(TestApp.idleUntil { prefs.statusArrayList?.contains("Cancelled") == true })
        assertTrue(prefs.getSMStatusPriorityList()!!.contains("Critical") && prefs.typeList!!.contains("Others"))
        tap(list, "Nucleus Bot Monitoring")
        tap(list, "Ground Station")
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.mSupportName) == listOf("Bots", "Reports") })
        tap(list, "Bots")
        tap(list, "A bot stays idle")
        val answer = TestApp.texts(list, R.id.mSupportFaqDescriptions)
        assertTrue(answer[0].startsWith("Check the bot's schedule"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fabCreateTicket).visibility)
    }

    @Test
    fun createTicketWithoutDescriptionIsRefused() {
        val home = support()
        val list = rows(home)
        tap(list, "Nucleus Bot Monitoring"); tap(list, "Ground Station")
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.mSupportName).contains("Reports") })
        tap(list, "Reports")
        home.findViewById<View>(R.id.fabCreateTicket).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val before = store.tickets.size
        home.findViewById<View>(R.id.mSubmitTicketButton).performClick()
        TestApp.idleUntil(1000) { false }
        assertEquals(before, store.tickets.size)
        assertEquals(home.getString(R.string.error_support_empty_message_box), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
