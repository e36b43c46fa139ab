package com.renriza.nucleusapp.Activities

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.LocalDatabase.AppDatabase
import com.renriza.nucleusapp.NijiFirebaseMessagingService
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.CoreEndpoints
import com.renriza.nucleusapp.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home shell's jobs as asha.rao reaches them: logged in, then the drawer, the toolbar icons and the right drawer. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestApp.server()
    private val core = server.area(CoreEndpoints::class.java)
    private val prefs get() = UserSavedPreferences(app)

    /** The screen in the content frame and the action bar's title after tapping [group] / [child]. */
    private fun open(home: HomeDrawerActivity, group: String, child: String? = null): String {
        TestApp.drawer(home, group, child)
        val shown = home.supportFragmentManager.findFragmentById(R.id.drawerFrameLayout)!!
        return shown.javaClass.simpleName + " / " + home.findViewById<TextView>(R.id.customActionBarTitle).text
    }

    @Test
    fun eachDrawerEntryOpensItsScreen() {
        val home = TestApp.home()
        val nucleus = "Nucleus Bot Monitoring"
        // a fixed group between the children closes the application's group again, as a tap on it would
        assertEquals("MainBottomMenuFragment / Dashboard", open(home, nucleus, "Ground Station"))
        assertEquals("SupportFragment / Support", open(home, "Support"))
        assertEquals("CommandCenterFragment / Command Center", open(home, nucleus, "Command Center"))
        assertEquals("SettingsFragment / Settings", open(home, "Settings"))
        assertEquals("MultiFactorAuthFragment / Multi Factor Client", open(home, nucleus, "Multi Factor Client"))
        assertEquals("AboutFragment / About", open(home, "About"))
        assertEquals("VirtualResourceFragment / VRM", open(home, nucleus, "VRM"))
        assertEquals("GroundStationCalculatorFragment / Bot Calculator", open(home, "AFTE Calculator"))
    }

    @Test
    fun revokedCalculatorAccessRedrawsTheSavedMenu() {
        TestApp.drawer(TestApp.home(), "AFTE Calculator")
        server.post("/api/GetWireFrameAccess") {
            StubServer.ok(Gson().fromJson("""[{"WFList":[{"WFId":"3","WFName":"WireFrame_AFTECalculator","Status":"False"}]}]""", JsonArray::class.java))
        }
        server.post("/api/getapplicationmenus") { StubServer.DENIED } // the app passes over this answer
        val groups = TestApp.launch(HomeDrawerActivity::class.java).findViewById<ExpandableListView>(R.id.navList)
        assertTrue(TestApp.idleUntil { "AFTE Calculator" !in (0 until groups.expandableListAdapter.groupCount).map { groups.expandableListAdapter.getGroup(it) } })
    }

    @Test
    fun aboutShowsTheVersionAndTexts() {
        val home = TestApp.home()
        open(home, "About")
        assertEquals("Version 1.0", home.findViewById<TextView>(R.id.aboutVersion).text.toString())
        assertEquals(home.getString(R.string.about_title), home.findViewById<TextView>(R.id.aboutTitle).text.toString())
    }

    /** meera.k's menu, Nucleus Bot Monitoring and Helpdesk(VFTE), gives the drawer's map four keys. */
    @Test
    fun withMoreThanThreeGroupsAboutShowsHelp() {
        val home = TestApp.home("meera.k", "Meera@2024")
        assertEquals("HelpFragment / Help", open(home, "About"))
        assertEquals(home.getString(R.string.help_text), TestApp.views(home.findViewById(R.id.drawerFrameLayout)).filterIsInstance<TextView>().last().text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.hideTopActionBarIcons).visibility)
    }

    // ---- business mapping ----

    private fun filter(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps the filter tree's row [text] in the open dialog. */
    private fun pick(text: String) {
        val label = TestApp.views(filter().window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        (label.parent as View).performClick()
        TestApp.idleUntil(500) { false }
    }

    /** Home, with the business tree loaded; the filter icon opens it. */
    private fun filterOpened(): HomeDrawerActivity {
        val home = TestApp.home()
        TestApp.idleUntil(1500) { false } // the tree and the menu arrive
        home.findViewById<View>(R.id.iconFilterImag).performClick()
        assertTrue(TestApp.idleUntil { filter().isShowing })
        return home
    }

    @Test
    fun pickingABusinessMapSavesItAndItsServer() {
        filterOpened()
        pick("Claims Processing")
        pick("Claims Adjudication")
        assertTrue(TestApp.idleUntil { prefs.serverDetails != null })
        assertEquals("12" to "Claims Adjudication", prefs.businessMapId to prefs.businessMapName)
        assertEquals("S12 CLM-RPA-02", prefs.serverDetails.serverid + " " + prefs.serverDetails.servername)
        assertFalse(filter().isShowing)
    }

    @Test
    fun theFilterTreeNeedsALeafBeforeItCloses() {
        val home = filterOpened()
        pick("Member Services") // a process group: it opens, nothing is chosen
        assertTrue(filter().isShowing)
        filter().findViewById<View>(R.id.filterBackIcon)!!.performClick()
        assertEquals("Please select a Business Mapping!", ShadowToast.getTextOfLatestToast())
        assertTrue(filter().isShowing)
        pick("Enrollment")
        assertTrue(TestApp.idleUntil { prefs.serverDetails?.servername == "MBR-RPA-01" })
        // once a map is chosen the back icon closes the tree
        home.findViewById<View>(R.id.iconFilterImag).performClick()
        assertTrue(filter().isShowing)
        filter().findViewById<View>(R.id.filterBackIcon)!!.performClick()
        assertFalse(filter().isShowing)
    }

    // ---- notifications ----

    private fun push(id: String, title: String) {
        val body = """{"nId":"$id","nTitle":"$title","nDescription":"Claims bot","nType":"Bot","nName":"B1"}"""
        Robolectric.buildService(NijiFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("body", body) }))
    }

    private fun titles(list: RecyclerView): List<String> =
        TestApp.laidOut(list).let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.notificationHeader)?.text?.toString() } }

    private fun stored() = Room.databaseBuilder(app, AppDatabase::class.java, "niji_android").allowMainThreadQueries().build()
        .notificationDao.all.map { it.nId }

    /** Starts the notification screen the app asks for. */
    private fun detail() = TestApp.launch(NotificationDetailedViewActivity::class.java, TestApp.started(NotificationDetailedViewActivity::class.java)!!)

    @Test
    fun aPushIsOpenedFromTheListAndDeleted() {
        val home = TestApp.home()
        push("42", "Bot stopped")
        push("43", "Queue full")
        home.findViewById<View>(R.id.iconNotification).performClick()
        val list = home.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        assertTrue(TestApp.idleUntil { titles(list).toSet() == setOf("Bot stopped", "Queue full") })
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.notificationHeader)?.text?.toString() == "Bot stopped" }
        row.findViewById<View>(R.id.convertView).performClick()
        val detail = detail()
        assertEquals("Bot stopped", detail.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Claims bot", detail.findViewById<TextView>(R.id.txtDesc).text.toString())
        assertEquals("Bot - B1", detail.findViewById<TextView>(R.id.txtNotifyType).text.toString())
        assertTrue(TestApp.idleUntil { "a1b2c3/42" in core.readNotifications })

        shadowOf(detail).clickMenuItem(R.id.action_delete)
        assertTrue(detail.isFinishing)
        assertTrue(TestApp.idleUntil { titles(list) == listOf("Queue full") })
        assertEquals(listOf(43), stored())
    }

    @Test
    fun tappingThePushOpensItsDetails() {
        TestApp.home()
        push("44", "Bot failed")
        val sent = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        val home = TestApp.launch(HomeDrawerActivity::class.java, shadowOf(sent.contentIntent).savedIntent)
        val detail = detail()
        assertEquals("Bot failed", detail.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertTrue(TestApp.idleUntil { home.findViewById<TextView>(R.id.txtUnread).text.toString() == "1" })
    }

    // ---- settings ----

    private fun settings() = TestApp.home().also { TestApp.drawer(it, "Settings") }

    @Test
    fun notificationSwitchIsStoredHereAndOnTheServer() {
        val home = settings()
        val switch = home.findViewById<Switch>(R.id.disableNotificationSwitch)
        assertTrue(switch.isChecked) // asha's NotifyState "0"
        switch.performClick()
        assertTrue(TestApp.idleUntil { core.notifyStates["101"] == "1" && prefs.userData.notifyState == "1" })
        assertEquals(home.getString(R.string.error_notification), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.disableNotification)
        switch.performClick()
        assertTrue(TestApp.idleUntil { core.notifyStates["101"] == "0" && prefs.userData.notifyState == "0" })
        assertEquals(home.getString(R.string.success_notification), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.disableNotification)
    }

    @Test
    fun errorReportSendsTheLogsOnlyWhenThereAreSome() {
        val home = settings()
        val row = home.findViewById<View>(R.id.linearLayoutErrorReport)
        HyperLog.deleteLogs()
        row.performClick()
        assertEquals(home.getString(R.string.stfErrorReportText), ShadowToast.getTextOfLatestToast())
        assertTrue(core.logs.isEmpty())
        HyperLog.i("HomeShellTest", "bot list failed")
        row.performClick()
        assertTrue(TestApp.idleUntil { core.logs.isNotEmpty() })
        assertTrue(core.logs[0].get("Message").asString.contains("bot list failed"))
        assertTrue(TestApp.idleUntil { HyperLog.getDeviceLogsAsStringList(false).isEmpty() })
    }

    /** The screen SplashScreen opens for the logged-in user. */
    private fun startScreen(): String {
        shadowOf(app).clearNextStartedActivities()
        TestApp.launch(SplashScreen::class.java)
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        return shadowOf(app).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
    }

    @Test
    fun pinScreenSwitchDecidesWhetherTheStartAsksForThePin() {
        val home = settings()
        val switch = home.findViewById<Switch>(R.id.enablePinScreenSwitch)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(prefs.disablePINScreen)
        assertEquals("HomeDrawerActivity", startScreen())
        switch.performClick()
        assertTrue(prefs.disablePINScreen)
        assertEquals("PinVerificationActivity", startScreen())
    }
}
