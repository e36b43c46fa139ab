package com.renriza.nucleusapp.Fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AAChartView
import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartCreator.AASeriesElement
import com.anychart.AnyChartView
import com.anychart.charts.Cartesian
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.PieDataSet
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Fragments.AdvanceCommandCenter.AdvancedCenterFragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Command Center and the Advanced Command Center, as asha.rao reaches them: the drawer's
 * "Command Center", the business mapping picked in the filter dialog, the toolbar icon.
 * Figures are the server's for the seed (stubs/server/seed/dash.json, days[0] is today).
 */
@RunWith(RobolectricTestRunner::class)
class CommandCenterTest {
    private val server = TestApp.server()

    /** Waits for the server's answers (the machine is shared, so allow for slow ones). */
    private fun waitFor(done: () -> Boolean) = TestApp.idleUntil(20000, done)

    /** Runs [check] until it passes (the server's answers arriving meanwhile), then once more for its message. */
    private fun eventually(check: () -> Unit) {
        waitFor { runCatching(check).isSuccess }
        check()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /** Logged in, the drawer's Command Center, then the mapping Claims Intake picked. */
    private fun commandCenter(): HomeDrawerActivity {
        val home = TestApp.home()
        TestApp.drawer(home, "Nucleus Bot Monitoring", "Command Center")
        TestApp.pickMap(home, "Claims Intake", "CLM-RPA-01")
        return home
    }

    /** Page [i] of the pager [id], as the user sees it after swiping there. */
    private fun page(home: HomeDrawerActivity, id: Int, i: Int) = page(home, home.findViewById(id), i)

    private fun page(home: HomeDrawerActivity, pager: ViewPager, i: Int): View {
        pager.currentItem = i
        layout(home.window.decorView)
        idle()
        return ((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, i) as Fragment).requireView()
    }

    /** The Advanced Command Center's panel [tag], opened by the toolbar icon. */
    private fun panel(home: HomeDrawerActivity, tag: String): View =
        home.supportFragmentManager.fragments.filterIsInstance<AdvancedCenterFragment>().single().childFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun chart(panel: View, id: Int) = panel.findViewById<AAChartView>(id).chartModel

    private fun series(panel: View, id: Int, i: Int = 0) = (chart(panel, id)!!.series[i] as AASeriesElement).data.toList()

    /** The rows of the list [id] in [panel], each as the texts of [cols]. */
    private fun rows(panel: View, id: Int, vararg cols: Int): List<List<String>> {
        val list = panel.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { r -> cols.map { text(list.getChildAt(r), it) } }
    }

    private fun date(daysAgo: Int, pattern: String = "MM/dd/yyyy"): String = SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }.time)

    private fun advanced(): HomeDrawerActivity {
        val home = commandCenter()
        home.findViewById<View>(R.id.iconAdvancedCommandCenter).performClick()
        eventually { // the first answers of the panels with a date filter are in
            for ((tag, id) in listOf("ProductionTrendFragment" to R.id.mProTrendBarAAChartView, "FailureAnalysisFragment" to R.id.mFailureAAChartView,
                    "ExceptionDetailsFragment" to R.id.mFailureAAChartView, "TransactionByTime" to R.id.mFailureAAChartView)) assertTrue(tag, chart(panel(home, tag), id) != null)
            assertTrue(rows(panel(home, "InventoryStatusFragment"), R.id.adccInventoryStatusRecyclerView).isNotEmpty())
            assertTrue(rows(panel(home, "InflowOutflowFragment"), R.id.adccInflowOutFlowRecyclerView).isNotEmpty())
        }
        return home
    }

    /** Opens [panel]'s date filter and returns the dialog. */
    private fun filter(panel: View): Dialog {
        panel.findViewById<View>(R.id.acc_open_date_filter_dialog).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /** Picks the date [daysAgo] in the picker that [field] opens. */
    private fun pickDate(field: View, daysAgo: Int) {
        field.performClick()
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /** Submits a custom From/To range in [panel]'s filter; returns the filter dialog. */
    private fun customRange(panel: View, fromDaysAgo: Int, toDaysAgo: Int) = filter(panel).apply {
        pickDate(findViewById(R.id.dbpmsSRFromDate), fromDaysAgo)
        pickDate(findViewById(R.id.dbpmsSRToDate), toDaysAgo)
        findViewById<View>(R.id.sdSubmitFilterButton).performClick()
    }

    /** The texts the user can see under [root]. */
    private fun shown(root: View) = TestApp.views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun summary(home: HomeDrawerActivity, i: Int) = page(home, R.id.pager_introduction, i).let { p ->
        listOf(R.id.ccMainTitle, R.id.ccSubTitleValue1, R.id.ccSubTitleValue2, R.id.ccSubTitleValue3, R.id.ccSubTitleValue4, R.id.ccSubTitleValue5, R.id.ccSubTitleTotalValue).map { text(p, it) }
    }

    private fun cylinder(home: HomeDrawerActivity, i: Int) = page(home, R.id.pager_AFTE_cylinders, i).let { p ->
        listOf(R.id.process, R.id.idCapacity, R.id.idActual, R.id.idUtilized).map { text(p, it) }
    }

    @Test
    fun commandCenterShowsTheMappingsFigures() {
        val home = commandCenter()
        eventually { assertEquals(listOf("Today's Summary", "130", "38", "122", "39", "7", "46"), summary(home, 0)) }
        assertEquals("Claims Intake", text(home.window.decorView, R.id.ccSelectedProcessName))
        assertEquals(listOf("Aging Summary", "21", "9", "6", "3", "2", "41"), summary(home, 1))
        assertEquals(listOf("Success Rate", "88", "19", "5", "5", "5", "87.70"), summary(home, 2))
        assertEquals(listOf("41925", "75", "2"), listOf(R.id.ccYTDCapacityUtilization, R.id.ccPreAFTECapacity, R.id.ccTotalAFTEAllocated).map { text(home.window.decorView, it) })
        // today's capacity: inflow/outflow, the gauge at outflow over 2 AFTEs x 75, each AFTE's cylinder
        eventually {
            assertEquals(listOf("Today", "130", "122", "81%"), listOf(R.id.cc_TxtCapacitySearchType, R.id.cc_TxtCapacityInflow, R.id.cc_TxtCapacityOutflow, R.id.productionCounts).map { text(home.window.decorView, it) })
            assertEquals(listOf("AFTE-Intake-01", "75", "67", "89.33%"), cylinder(home, 0))
            assertEquals(listOf("AFTE-Intake-02", "75", "55", "73.33%"), cylinder(home, 1))
        }
    }

    @Test
    fun advancedCommandCenterShowsEachPanel() {
        val home = advanced()
        assertEquals("AdvancedCommandCenter", UserSavedPreferences(home).currentFragment)
        eventually {
            val realTime = panel(home, "RealTimeFragment")
            assertEquals(listOf("130", "75 / Day", "46", "38", "168", "117", "5", "122", "Estimated Time Completion : " + date(-1)),
                listOf(R.id.acc_realtimeTodayDeployed, R.id.acc_realtimeCapacityPerDay, R.id.acc_realtimePendingQueue, R.id.ccSubTitleValue1, R.id.ccSubTitleValue2,
                    R.id.ccSubTitleValue3, R.id.ccSubTitleValue4, R.id.ccSubTitleValue5, R.id.acc_realtimeEstimatedTime).map { text(realTime, it) })
            assertEquals(listOf("AFTE-Intake-01", "89.33%"), page(home, realTime.findViewById(R.id.myCylinderViewPager), 0).let { listOf(text(it, R.id.idBotName), text(it, R.id.idUtilized)) })
            // ageing: items older than the 4-day SLA breach it
            val ageing = panel(home, "AgeingSummaryFragment")
            assertEquals(listOf("41", "11 / Day", "21", "9", "6", "3", "2"), listOf(R.id.acc_ageingTotalPending, R.id.acc_ageingSLABreach, R.id.ccSubTitleValue1,
                R.id.ccSubTitleValue2, R.id.ccSubTitleValue3, R.id.ccSubTitleValue4, R.id.ccSubTitleValue5).map { text(ageing, it) })
            val trend = panel(home, "ProductionTrendFragment")
            assertEquals(date(29), chart(trend, R.id.mProTrendBarAAChartView)!!.categories.first())
            assertEquals(listOf(107.0, 5.0), listOf(series(trend, R.id.mProTrendBarAAChartView, 0).last(), series(trend, R.id.mProTrendBarAAChartView, 1).last()))
            val status = panel(home, "ProductionStatusFragment")
            assertEquals(listOf("122", "41925", "81%"), listOf(R.id.acc_ProductionStatusTodayValue, R.id.acc_ProductionStatusYtdValue, R.id.productionCounts).map { text(status, it) })
            assertEquals(30, series(panel(home, "FailureAnalysisFragment"), R.id.mFailureAAChartView).size)
            assertEquals(View.GONE, panel(home, "FailureAnalysisFragment").findViewById<View>(R.id.idNoDataAvailable).visibility)
            val exceptions = chart(panel(home, "ExceptionDetailsFragment"), R.id.mFailureAAChartView)!!
            assertEquals(listOf("Business Exception", "System Exception", "Portal Timeout", "Data Validation"), exceptions.categories.toList())
            assertEquals(listOf(26, 26, 23, 25), (exceptions.series[0] as AASeriesElement).data.toList())
            assertEquals(listOf("TXN-" + date(0, "yyyyMMdd") + "-0001", "Failed"),
                rows(panel(home, "InventoryStatusFragment"), R.id.adccInventoryStatusRecyclerView, R.id.mAdCCInventoryTransID, R.id.mAdCCInventoryStatus)[0])
            val inOut = rows(panel(home, "InflowOutflowFragment"), R.id.adccInflowOutFlowRecyclerView, R.id.mAdCCInflowOutFlowDate, R.id.mAdCCInflowOutFlowAFTEInflow,
                R.id.mAdCCInflowOutFlowSuccess, R.id.mAdCCInflowOutFlowExceptions, R.id.mAdCCInflowOutFlowNotProcessed, R.id.mAdCCInflowOutFlowBOTProcessed)
            assertEquals(listOf(30, listOf(date(0), "130", "107", "10", "8", "117")), listOf(inOut.size, inOut.last()))
            val snapshot = shadowOf(panel(home, "SnapshotFragment").findViewById<WebView>(R.id.webview_ProcessSnapshotChartView)).lastLoadData.data
            assertTrue(snapshot, snapshot.contains("['Inflow','Bot Processed',3542]"))
            assertEquals(listOf(2.0, 2.0, 2.0, 3.0, 15.0, 23.0, 24.0, 21.0, 20.0, 13.0, 5.0, 2.0), series(panel(home, "TransactionByTime"), R.id.mFailureAAChartView).take(12))
        }
        // the icon leads back to the Command Center
        home.findViewById<View>(R.id.iconAdvancedCommandCenter).performClick()
        idle()
        assertEquals(1, home.supportFragmentManager.fragments.filterIsInstance<CommandCenterFragment>().size)
    }

    @Test
    fun dateFilterSendsTheChosenRange() {
        val home = advanced()
        val trend = panel(home, "ProductionTrendFragment")
        customRange(trend, 6, 2)
        val dates = (6 downTo 2).map { date(it) }
        assertTrue(waitFor { chart(trend, R.id.mProTrendBarAAChartView)!!.categories.toList() == dates })
        assertEquals("Custom Date", text(trend, R.id.mSelectedDataText))
        assertEquals(listOf(98.0, 106.0, 111.0, 86.0, 121.0), series(trend, R.id.mProTrendBarAAChartView))
        val inOut = panel(home, "InflowOutflowFragment")
        filter(inOut).findViewById<View>(R.id.acc_date_filter_7days).performClick()
        assertTrue(waitFor { rows(inOut, R.id.adccInflowOutFlowRecyclerView, R.id.mAdCCInflowOutFlowDate).size == 7 })
        assertEquals(listOf("7 Days", date(6)), listOf(text(inOut, R.id.mSelectedDataText), rows(inOut, R.id.adccInflowOutFlowRecyclerView, R.id.mAdCCInflowOutFlowDate)[0][0]))
        filter(inOut).findViewById<View>(R.id.acc_date_filter_30days).performClick()
        assertTrue(waitFor { rows(inOut, R.id.adccInflowOutFlowRecyclerView, R.id.mAdCCInflowOutFlowDate).size == 30 })
        assertEquals("30 Days", text(inOut, R.id.mSelectedDataText))
    }

    @Test
    fun dateFilterRefusesAnInvertedRangeAndShowsNoDataBeforeTheRecords() {
        val home = advanced()
        val trend = panel(home, "ProductionTrendFragment")
        val label = text(trend, R.id.mSelectedDataText)
        val dialog = customRange(trend, 2, 6)
        assertEquals("Please choose valid date", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(label, text(trend, R.id.mSelectedDataText))
        // the records go back 30 days: an older range has no rows
        for (tag in listOf("InflowOutflowFragment", "InventoryStatusFragment")) {
            val p = panel(home, tag)
            customRange(p, 60, 45)
            assertTrue(tag, waitFor { "No data available." in shown(p) })
        }
    }

    @Test
    fun chosenFilterAndWeekdayRedrawAndTheRefreshRedrawsAgain() {
        val home = advanced()
        val failures = panel(home, "FailureAnalysisFragment")
        filter(failures).findViewById<View>(R.id.acc_date_filter_7days).performClick()
        assertTrue(waitFor { series(failures, R.id.mFailureAAChartView).size == 7 })
        val byTime = panel(home, "TransactionByTime")
        filter(byTime).findViewById<View>(R.id.acc_date_filter_7days).performClick()
        val yesterday = TestApp.views(byTime).first { it is TextView && it.text.toString() == date(1, "EEE") }
        val slots = listOf(2.0, 2.0, 2.0, 3.0, 14.0, 21.0, 23.0, 20.0, 18.0, 12.0, 5.0, 2.0) // yesterday's inflow of 120 by two hours
        assertTrue(waitFor { yesterday.performClick(); series(byTime, R.id.mFailureAAChartView).take(12) == slots })
        val before = listOf(failures, byTime).map { chart(it, R.id.mFailureAAChartView)!!.series }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(waitFor { listOf(failures, byTime).map { chart(it, R.id.mFailureAAChartView)!!.series }.zip(before).none { it.first === it.second } })
    }

    @Test
    fun capacityArrowsCycleThePeriodAndCategoryPiesSplitThePending() {
        val home = commandCenter()
        val root = home.window.decorView
        eventually { assertEquals("130", text(root, R.id.cc_TxtCapacityInflow)) }
        val capacity = { listOf(R.id.cc_TxtCapacitySearchType, R.id.cc_TxtCapacityInflow, R.id.cc_TxtCapacityOutflow, R.id.productionCounts).map { text(root, it) } }
        home.findViewById<View>(R.id.cc_ImgCapacityArrowFront).performClick()
        assertTrue(waitFor { capacity() == listOf("Week ", "903", "812", "77%") })
        // the analysis pages follow the period: the week's inflow and outflow by day, oldest first
        eventually {
            val columns = (page(home, R.id.pager_introductionBottom, 0).findViewById<AnyChartView>(R.id.anyChartOutflowVsInflowView).chart as Cartesian).series
            assertEquals(listOf(listOf(115, 132, 142, 116, 148, 120, 130), listOf(109, 116, 121, 99, 137, 108, 122)), columns.map { c -> c.points.map { it["value"] } })
        }
        home.findViewById<View>(R.id.cc_ImgCapacityArrowFront).performClick()
        assertTrue(waitFor { capacity() == listOf("Month", "4008", "3685", "81%") })
        home.findViewById<View>(R.id.cc_ImgCapacityArrowFront).performClick()
        assertTrue(waitFor { capacity() == listOf("Today", "130", "122", "81%") })
        home.findViewById<View>(R.id.cc_ImgCapacityArrowBack).performClick()
        assertTrue(waitFor { capacity()[1] == "4008" })
        assertEquals("Month", capacity()[0])
        // the hourly radar spreads the month's inflow over the two-hour slots
        assertEquals(50f, home.findViewById<RadarChart>(R.id.chart1).data.getDataSetByIndex(0).getEntryForIndex(0).y)
        // pending work (carried forward + inflow - outflow) by category, per period, in percent;
        // each slice is drawn as pending x 100 + 20 (setData's range 100)
        val pies = listOf(R.id.chart2, R.id.chart3, R.id.chart4).map { home.findViewById<PieChart>(it) }
        eventually {
            assertEquals(listOf(listOf(23, 14, 9), listOf(65, 39, 26), listOf(181, 108, 72)).map { p -> p.map { it * 100f + 20f } },
                pies.map { p -> (p.data.getDataSetByIndex(0) as PieDataSet).values.map { it.y } })
        }
        assertTrue(pies.all { it.isUsePercentValuesEnabled })
        assertEquals(listOf("Claims Intake", "Document Indexing", "Member Lookup"), rows(root, R.id.botVerticalNameRecyclerView, R.id.mVerticalName).map { it[0] })
    }

    @Test
    fun mappingWithoutDataShowsNoDataOnBothCenters() {
        val home = TestApp.home()
        UserSavedPreferences(home).run { businessMapId = "99"; businessMapName = "Retired Mapping" }
        TestApp.drawer(home, "Nucleus Bot Monitoring", "Command Center")
        val root = home.window.decorView
        assertTrue(waitFor { rows(root, R.id.botVerticalNameRecyclerView, R.id.mVerticalName) == listOf(listOf("No Data Found!")) })
        assertEquals(listOf("Retired Mapping", "0", "0"), listOf(R.id.ccSelectedProcessName, R.id.cc_TxtCapacityInflow, R.id.cc_TxtCapacityOutflow).map { text(root, it) })
        assertEquals(listOf("Today's Summary", "0", "0", "0", "0", "0", "0"), summary(home, 0))
        home.findViewById<View>(R.id.iconAdvancedCommandCenter).performClick()
        // lists: the no-data state; charts: the spinner gives way to the no-data line
        val loaded = mapOf("InventoryStatusFragment" to 0, "InflowOutflowFragment" to 0, "ProductionTrendFragment" to R.id.progressProTrendBarAAChartView,
            "SnapshotFragment" to R.id.progressSnapshotView, "TransactionByTime" to R.id.progressTransactionTime)
        for ((tag, spinner) in loaded) assertTrue(tag, waitFor {
            runCatching { panel(home, tag).let { "No data available." in shown(it) && (spinner == 0 || !it.findViewById<View>(spinner).isShown) } }.getOrDefault(false)
        })
        assertEquals("No Name", text(page(home, panel(home, "RealTimeFragment").findViewById(R.id.myCylinderViewPager), 0), R.id.idBotName))
    }

    @Test
    fun changingTheMappingRefreshesBothCenters() {
        val home = commandCenter()
        val root = home.window.decorView
        assertTrue(waitFor { text(root, R.id.cc_TxtCapacityInflow) == "130" })
        TestApp.pickMap(home, "Claims Adjudication", "CLM-RPA-02")
        eventually {
            assertEquals("99", summary(home, 0)[1])
            assertEquals(listOf("Claims Adjudication", "99"), listOf(text(root, R.id.ccSelectedProcessName), text(root, R.id.cc_TxtCapacityInflow)))
        }
        home.findViewById<View>(R.id.iconAdvancedCommandCenter).performClick()
        // no wait for the server details: the panels rebuilt here cancel all of Ion's requests, that one too
        TestApp.pickMap(home, "Enrollment", null, "Member Services")
        eventually { assertEquals("54", text(panel(home, "RealTimeFragment"), R.id.acc_realtimeInflow)) }
        assertEquals("Enrollment", text(root, R.id.ccSelectedProcessName))
    }
}
