package com.renriza.nucleusapp.Fragments

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.HelpDiskActivity
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.Fragments.GenerateNotification.SimulatorFragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.FcmEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpdeskSimulatorTest {

    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtMessage).text.toString() }
    }

    @Test
    fun helpdeskChatAnswersTypedMessagesAndOptions() {
        val chat = TestApp.launch(HelpDiskActivity::class.java)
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
    }

    @Test
    fun simulatorSendsToThePickedUsersAndCountsThem() {
        val fcm = TestApp.server().area(FcmEndpoints::class.java)
        // the app's start saves the settings that the simulator's templates come from
        TestApp.launch(SplashScreen::class.java)
        TestApp.idleUntil { TestApp.startPending() }
        val host = TestApp.launch(AppCompatActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SimulatorFragment.newInstance("", "")).commitNow()
        TestApp.idleUntil { host.findViewById<EditText>(R.id.mSimulatorSLAMessageEdtTxt).text.isNotEmpty() }
        val sla = host.findViewById<Button>(R.id.mSimulatorSLAButton)

        sla.performClick()
        assertEquals(host.getString(R.string.error_select_user), ShadowToast.getTextOfLatestToast())

        host.sendBroadcast(Intent("sm_refresh_added_list").setPackage(host.packageName).putExtra("mGetAddedUsersListData",
            """[{"UserName":"Vikram","FcmId":"fcm-102-tablet"},{"UserName":"Old phone","FcmId":"fcm-gone"},{"UserName":"No app"}]"""))
        TestApp.idleUntil { host.findViewById<TextView>(R.id.mSimulatorAddedUserCount).text == "3" }
        sla.performClick()
        assertTrue(TestApp.idleUntil(10000) { fcm.messages.size == 1 && ShadowToast.getTextOfLatestToast().startsWith("Message sent") })
        assertEquals("Message sent successfully to: 2 devices, Success: 1 devices, Failed: 1 devices.", ShadowToast.getTextOfLatestToast())
        assertEquals("SLA Missed", fcm.messages[0].getAsJsonObject("notification").get("title").asString)
    }
}
