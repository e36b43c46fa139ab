package com.renriza.nucleusapp.WearActivities

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.WearModel.GroundStation.User
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import com.renriza.nucleusapp.WearModel.GroundStation.BotList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Starts the watch as user 101 (asha.rao) from its splash screen, with business map [map] chosen, and returns its dashboard. */
fun watchDashboard(map: String? = "11", key: String = "c2b1f0d4e8a74b19"): WearDashboardActivity {
    TestApp.server()
    val prefs = UserSavedPreferences(RuntimeEnvironment.getApplication())
    prefs.saveUserData(Gson().fromJson("{\"UserID\":\"101\",\"Authentication\":\"$key\"}", User::class.java))
    prefs.businessMapId = map
    TestApp.launch(WearSplashScreen::class.java)
    check(TestApp.idleUntil { TestApp.startPending() }) // once the watch holds a token
    return TestApp.follow() as WearDashboardActivity
}

/** The texts of the rows a list shows. */
fun rows(list: RecyclerView, id: Int = R.id.wMenuName): List<String> = (0 until list.adapter!!.itemCount).map { i ->
    val a = list.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val h = a.createViewHolder(list, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }
    h.itemView.findViewById<TextView>(id).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class WearDashboardTest {

    @Test
    fun dashboardShowsTheUsersMenuAndStoresTheServerOfTheMap() {
        val dash = watchDashboard()
        val list = dash.findViewById<RecyclerView>(R.id.wMenuListRecyclerView)
        assertTrue(TestApp.idleUntil { list.adapter != null && UserSavedPreferences(dash).serverDetails != null })
        assertEquals(listOf("Nucleus Bot Monitoring", "Ground Station", "Command Center", "Multi Factor Client", "VRM"), rows(list))
        assertEquals("CLM-RPA-01", UserSavedPreferences(dash).serverDetails.servername)
    }

    @Test
    fun pickingAMapInTheBusinessProcessTreeLoadsItsServer() {
        val dash = watchDashboard(map = null)
        // with no map saved, the tree opens by itself
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        for (name in listOf("Claims Processing", "Claims Adjudication")) {
            val found = ArrayList<View>().apply { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(this, name, View.FIND_VIEWS_WITH_TEXT) }
            generateSequence(found.single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        assertTrue(TestApp.idleUntil { UserSavedPreferences(dash).serverDetails != null })
        assertEquals(listOf("12", "Claims Adjudication", "CLM-RPA-02"), UserSavedPreferences(dash).run { listOf(businessMapId, businessMapName, serverDetails.servername) })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anUnknownKeyGetsNoServerDetails() {
        val dash = watchDashboard(key = "not-a-key")
        val list = dash.findViewById<RecyclerView>(R.id.wMenuListRecyclerView)
        assertTrue(TestApp.idleUntil { list.adapter != null })
        TestApp.idleUntil(1000) { false }
        assertNull(UserSavedPreferences(dash).serverDetails)
    }

    @Test
    fun withNoUserTheWatchAsksToLogInOnThePhone() {
        TestApp.launch(WearSplashScreen::class.java).apply {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.wearSplashMessage).visibility)
        }
        assertFalse(TestApp.startPending())
    }

    @Test
    fun groundStationShowsServerLoadAndBotCounts() {
        val dash = watchDashboard()
        assertTrue(TestApp.idleUntil { dash.findViewById<RecyclerView>(R.id.wMenuListRecyclerView).adapter != null && UserSavedPreferences(dash).serverDetails != null })
        dash.OnClickCompleted(1, false)
        val gs = TestApp.follow()!!
        assertTrue(TestApp.idleUntil { gs.findViewById<TextView>(R.id.wActiveBots)?.text?.isNotEmpty() == true && gs.findViewById<TextView>(R.id.cpu).text.toString() == "CPU 48%" })
        assertEquals("CPU 48%", gs.findViewById<TextView>(R.id.cpu).text.toString())
        assertEquals(listOf("1", "1", "0"), listOf(R.id.wActiveBots, R.id.wIdleBots, R.id.wStoppedBots).map { gs.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun vrmShowsTheWorkforce() {
        val dash = watchDashboard()
        assertTrue(TestApp.idleUntil { dash.findViewById<RecyclerView>(R.id.wMenuListRecyclerView).adapter != null && UserSavedPreferences(dash).serverDetails != null })
        dash.OnClickCompleted(4, false)
        val vrm = TestApp.follow() as WGSVirtualResourceActivity
        val total = vrm.findViewById<TextView>(R.id.txtGroundStationVRMTotal)
        assertTrue(TestApp.idleUntil { total.text.isNotEmpty() })
        assertEquals(listOf("2", "3", "5", "1"), listOf(R.id.txtGroundStationVRMHuman, R.id.txtGroundStationVRMRPA, total.id, R.id.txtGroundStationVRMUIPath).map { vrm.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun commandCenterShowsTodaysSummaryAndUtilization() {
        val dash = watchDashboard()
        assertTrue(TestApp.idleUntil { dash.findViewById<RecyclerView>(R.id.wMenuListRecyclerView).adapter != null })
        dash.OnClickCompleted(2, false)
        val cc = TestApp.follow()!!
        assertTrue(TestApp.idleUntil { cc.findViewById<TextView>(R.id.inflowValue)?.text?.isNotEmpty() == true && cc.findViewById<TextView>(R.id.ccSubTitleTotalValue).text.isNotEmpty() })
        assertEquals(listOf("46", "903", "812"), listOf(R.id.ccSubTitleTotalValue, R.id.inflowValue, R.id.outflowValue).map { cc.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun advancedCommandCenterShowsTheExceptionShareOfTheWatchsSpan() {
        watchDashboard()
        val acc = TestApp.launch(WACommandCenterActivity::class.java)
        acc.findViewById<ViewPager>(R.id.myViewPager).currentItem = 2
        assertTrue(TestApp.idleUntil { acc.findViewById<TextView>(R.id.gs_srValue)?.text?.isNotEmpty() == true })
        assertTrue(acc.findViewById<TextView>(R.id.gs_srValue).text.matches(Regex("[1-9][0-9]*%")))
    }

    @Test
    fun advancedCommandCenterChartsEveryDayOfTheProductionTrend() {
        watchDashboard()
        val chart = TestApp.launch(WACommandCenterActivity::class.java).findViewById<BarChart>(R.id.acPerformanceTrend)
        assertTrue(TestApp.idleUntil { chart.data != null })
        val days = chart.barData.getDataSetByIndex(0).entryCount
        assertTrue(days > 11)
        assertTrue(chart.xAxis.axisMaximum >= chart.barData.getGroupWidth(0.08f, 0.03f) * days - 0.01f)
    }

    @Test
    fun botDetailsChartTheErrorsByHour() {
        watchDashboard()
        val intent = Intent(RuntimeEnvironment.getApplication(), WBotDetailsActivity::class.java).putExtra("RunTimeId", 5001L)
            .putExtra("botListData", Gson().fromJson("{\"RunTimeId\":5001,\"InstanceName\":\"CLM-Intake-Bot-01\"}", BotList::class.java))
        val bot = TestApp.launch(WBotDetailsActivity::class.java, intent)
        bot.findViewById<ViewPager>(R.id.myViewPager).currentItem = 2
        assertTrue(TestApp.idleUntil { bot.findViewById<BarChart>(R.id.acErrorTrend)?.data != null })
        val errors = bot.findViewById<BarChart>(R.id.acErrorTrend).data.getDataSetByIndex(0)
        assertEquals(listOf(12f, 35f), (0 until errors.entryCount).map { errors.getEntryForIndex(it).y })
        assertEquals(listOf("9", "10"), rows(bot.supportFragmentManager.fragments.first { it is com.renriza.nucleusapp.WearFragments.GroundStation.WGSBDErrorTrend }.requireView().findViewById(R.id.wTrendRecyclerView), R.id.gs_srname))
    }
}
