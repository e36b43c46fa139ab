package com.renriza.nucleusapp.Activities

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GSRecentScreenFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationBotsListFragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.CoreEndpoints
import com.renriza.nucleusapp.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Manage alerts (Settings -> "Manage Alerts") and bot details (Ground Station -> bot list -> a bot),
 * as asha.rao reaches them after picking a business mapping in the tree the home screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class BotAlertsTest {
    private val server = TestApp.server()
    private val core = server.area(CoreEndpoints::class.java)

    /** Logged in, with Claims Intake picked in the business mapping tree that the home screen opens. */
    private fun home() = TestApp.home().also { TestApp.pickMap(it, "Claims Intake", "CLM-RPA-01") }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    // ---- manage alerts ----

    private fun manageAlerts(home: HomeDrawerActivity): ManageAlertsActivity {
        TestApp.drawer(home, "Settings")
        home.findViewById<View>(R.id.linearLayoutManageAlert).performClick()
        return TestApp.follow() as ManageAlertsActivity
    }

    /** Each row as "name email? app?" with the boxes it shows ticked. */
    private fun alertRows(alerts: ManageAlertsActivity): List<String> {
        val list = alerts.findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView)
        check(TestApp.idleUntil { list.adapter != null })
        TestApp.laidOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { r ->
            val box = { id: Int, name: String -> if (r.findViewById<CheckBox>(id).isChecked) " $name" else "" }
            r.findViewById<TextView>(R.id.mExceptionAlertName).text.toString() +
                box(R.id.mManageAlertsEmailCheckBox, "email") + box(R.id.mManageAlertsNotificationCheckBox, "app")
        }
    }

    private fun tick(alerts: ManageAlertsActivity, row: Int, box: Int) {
        alerts.findViewById<RecyclerView>(R.id.mManageAlertsRecyclerView).getChildAt(row).findViewById<View>(box).performClick()
        TestApp.idleUntil(1500) { false }
    }

    private fun shownMessage(a: android.app.Activity): String? =
        (TestApp.views(a.findViewById(R.id.stateful)).firstOrNull { it is TextView && it.isShown && it.text.startsWith("There are no") } as TextView?)?.text?.toString()

    @Test
    fun manageAlertsListsTheSubscriptionsAndSavesAChange() {
        val home = home()
        val alerts = manageAlerts(home)
        assertEquals(listOf("Bot stopped unexpectedly email app", "Queue backlog above threshold app", "Login failure on the claims portal"), alertRows(alerts))
        tick(alerts, 2, R.id.mManageAlertsEmailCheckBox)
        assertEquals(alerts.getString(R.string.update_notification), ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("1", "3"), core.emailAlerts["101/11"])
        assertEquals(setOf("1", "2"), core.iotAlerts["101/11"])
        alerts.finish()
        home.findViewById<View>(R.id.linearLayoutManageAlert).performClick()
        assertEquals("Login failure on the claims portal email", alertRows(TestApp.follow() as ManageAlertsActivity).last())
    }

    @Test
    fun refusedOrEmptyAlertListShowsNoAlerts() {
        val home = home()
        server.post("/api/GetExceptionAlertDetail") { StubServer.authenticationFailed() }
        val refused = manageAlerts(home)
        assertTrue(TestApp.idleUntil { shownMessage(refused) == "There are no alert's list here" })
        refused.finish()
        server.post("/api/GetExceptionAlertDetail") { StubServer.ok(JsonArray()) }
        home.findViewById<View>(R.id.linearLayoutManageAlert).performClick()
        val empty = TestApp.follow() as ManageAlertsActivity
        assertTrue(TestApp.idleUntil { shownMessage(empty) == "There are no alert's list here" })
    }

    @Test
    fun saveThatFailsReportsNoSuccess() {
        val alerts = manageAlerts(home())
        alertRows(alerts)
        var saves = 0
        server.post("/api/GetExceptionAlertDetail") { saves++; StubServer.failed("Not saved") }
        tick(alerts, 1, R.id.mManageAlertsEmailCheckBox)
        val cm = alerts.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        tick(alerts, 2, R.id.mManageAlertsNotificationCheckBox) // offline: the app gets code 2 and no body
        assertEquals(1, saves)
        assertNotEquals(alerts.getString(R.string.update_notification), ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("1"), core.emailAlerts["101/11"])
    }

    // ---- bot details ----

    /** Drawer "Nucleus Bot Monitoring" -> "Ground Station", the bot list page, then the bot [name]. */
    private fun botDetails(home: HomeDrawerActivity, name: String): BotDetailsActivity {
        TestApp.drawer(home, "Nucleus Bot Monitoring", "Ground Station")
        val space = home.findViewById<ViewGroup>(R.id.space)
        check(TestApp.idleUntil { home.supportFragmentManager.fragments.any { it is GroundStationBotsListFragment } })
        space.getChildAt(0).performClick()
        val fragment = home.supportFragmentManager.fragments.first { it is GroundStationBotsListFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        check(TestApp.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        TestApp.laidOut(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title).text == name }
        row.performClick()
        val bot = TestApp.follow() as BotDetailsActivity
        TestApp.idleUntil(3000) { false }
        return bot
    }

    private fun series(bot: BotDetailsActivity, chart: Int): List<String> =
        bot.findViewById<LineChart>(chart).data!!.dataSets.map { s -> (s as LineDataSet).label + " " + (0 until s.entryCount).map { s.getEntryForIndex(it).y.toInt() } }

    private fun startStop(bot: BotDetailsActivity) {
        bot.findViewById<View>(R.id.iconStartAndStop).performClick()
        TestApp.idleUntil(1500) { false }
    }

    @Test
    fun botDetailsShowsChartsScreensAndStartsAndStopsTheBot() {
        val bot = botDetails(home(), "CLM-Intake-Bot-01")
        assertEquals("CLM-Intake-Bot-01", text(bot, R.id.gsBotDetailsServerName))
        assertEquals("Started", text(bot, R.id.gsBotDetailsServerStatus))
        assertEquals(listOf("Trans Count [4, 7, 6, 9]", "Trans Hours [8, 9, 10, 11]"), series(bot, R.id.chart1))
        assertEquals(listOf("Trans Count [12, 35]"), series(bot, R.id.chart2))
        val pager = bot.findViewById<ViewPager>(R.id.pager_introduction)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, bot.findViewById<LinearLayout>(R.id.viewPagerCountDots).childCount)
        val page = bot.supportFragmentManager.fragments.filterIsInstance<GSRecentScreenFragment>().first()
        assertEquals(server.baseUrl() + "screens?RunTimeId=5001&n=1", page.requireArguments().getString(GSRecentScreenFragment.ARG_SCHEDULE_DATA))
        startStop(bot)
        assertEquals("Stopped", text(bot, R.id.gsBotDetailsServerStatus))
        assertEquals("Stopped", core.botStates["5001"])
        startStop(bot)
        assertEquals("Started", text(bot, R.id.gsBotDetailsServerStatus))
        assertEquals("Started", core.botStates["5001"])
    }

    @Test
    fun refusedInstructionLeavesTheBotAsItWas() {
        val bot = botDetails(home(), "CLM-Intake-Bot-01")
        server.post("/api/GetInstructBot") { StubServer.failed("Access denied") }
        assertEquals(View.VISIBLE, bot.findViewById<View>(R.id.showBotControlButton).visibility)
        startStop(bot)
        assertEquals("Started", text(bot, R.id.gsBotDetailsServerStatus))
        assertEquals("Started", core.botStates["5001"])
    }

    @Test
    fun detailsHideEmptyTrendsScreensAndTheControlWithoutBotSetting() {
        val denied = JsonParser.parseString("""[{"WFList":[{"WFId":"1","WFName":"WireFrame_BotSetting","Status":"False"}]}]""")
        server.post("/api/GetWireFrameAccess") { StubServer.ok(denied) }
        val bot = botDetails(home(), "CLM-Intake-Bot-02")
        assertEquals("Ready to Run", text(bot, R.id.gsBotDetailsServerStatus))
        assertEquals(View.GONE, bot.findViewById<View>(R.id.hideErrorTrendLayout).visibility)
        assertEquals(View.GONE, bot.findViewById<View>(R.id.showRecentScrnLinearlayout).visibility)
        assertEquals(View.GONE, bot.findViewById<View>(R.id.showBotControlButton).visibility)
    }
}
