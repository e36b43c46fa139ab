package com.renriza.nucleusapp.Fragments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.HelpDiskActivity
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.FcmEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The helpdesk chat (meera.k) and the notification simulator (ravi.m), as their users reach them: logged in, then their drawer groups. */
@RunWith(RobolectricTestRunner::class)
class HelpdeskSimulatorTest {
    private val server = TestApp.server()

    /** Home of [user] after a tap on the drawer group [app], which the seed's menu offers that user. */
    private fun open(app: String, user: String, password: String): HomeDrawerActivity =
        TestApp.home(user, password).also { TestApp.drawer(it, app) }

    private fun texts(list: RecyclerView, id: Int = R.id.txtMessage) = TestApp.texts(list, id)

    @Test
    fun helpdeskChatAnswersTypedMessagesAndOptions() {
        open("Helpdesk(VFTE)", "meera.k", "Meera@2024")
        val chat = TestApp.follow() as HelpDiskActivity
        TestApp.idleUntil { true }
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Hello! I am the helpdesk assistant.", "What do you need help with?"), texts(list))

        chat.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please enter input values", ShadowToast.getTextOfLatestToast())

        chat.findViewById<EditText>(R.id.edtMessage).setText("Bot 7 is stuck")
        chat.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Bot 7 is stuck", texts(list)[2])

        // an option: its title is echoed and the messages it leads to follow
        val options = list.getChildAt(1).findViewById<RecyclerView>(R.id.recyclerView)
        options.measure(0, 0); options.layout(0, 0, 1000, 400)
        options.getChildAt(1).performClick()
        assertEquals(listOf("I forgot my PIN", "Shall I guide you through a new PIN?"), texts(list).subList(3, 5))

        // an option of a message with steps
        val steps = list.getChildAt(4).findViewById<RecyclerView>(R.id.recyclerView)
        steps.measure(0, 0); steps.layout(0, 0, 1000, 400)
        steps.getChildAt(0).performClick()
        assertEquals("Guide me step by step", texts(list).last())
        // a typed answer moves the process on; a tap still echoes the option tapped
        chat.findViewById<EditText>(R.id.edtMessage).setText("Done")
        chat.findViewById<View>(R.id.btnSubmit).performClick()
        steps.getChildAt(0).performClick()
        assertEquals("Guide me step by step", texts(list).last())
    }

    @Test
    fun simulatorSendsToThePickedUsersAndCountsThem() {
        val fcm = server.area(FcmEndpoints::class.java)
        val home = open("Notification Simulator", "ravi.m", "Ravi@2024")
        // the templates come from the settings that the app's start saved
        assertTrue(TestApp.idleUntil { home.findViewById<EditText>(R.id.mSimulatorSLAMessageEdtTxt).text.isNotEmpty() })
        val sla = home.findViewById<Button>(R.id.mSimulatorSLAButton)
        sla.performClick()
        assertEquals(home.getString(R.string.error_select_user), ShadowToast.getTextOfLatestToast())

        // the users with a device of his client; he picks vikram.s
        home.findViewById<View>(R.id.mSimulatorAddUserButton).performClick()
        val users = TestApp.follow()!!
        val list = users.findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView)
        assertTrue(TestApp.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        val i = texts(list, R.id.mManageUserEmail).indexOf("vikram.s@nucleus.test")
        list.getChildAt(i).findViewById<CheckBox>(R.id.mManageUserCheckBox).performClick()
        users.findViewById<ViewGroup>(R.id.l_btn_submit_in_ripple).getChildAt(0).performClick() // the ripple hands its clicks to its child
        assertTrue(TestApp.idleUntil { home.findViewById<TextView>(R.id.mSimulatorAddedUserCount).text == "1" })

        sla.performClick()
        assertTrue(TestApp.idleUntil(10000) { fcm.messages.size == 1 && ShadowToast.getTextOfLatestToast().startsWith("Message sent") })
        assertEquals("Message sent successfully to: 1 devices, Success: 1 devices, Failed: 0 devices.", ShadowToast.getTextOfLatestToast())
        assertEquals("SLA Missed", fcm.messages[0].getAsJsonObject("notification").get("title").asString)
        assertEquals("[\"fcm-102-tablet\"]", fcm.messages[0].get("registration_ids").toString())
    }
}
