package com.renriza.nucleusapp.Fragments

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.luseen.spacenavigation.SpaceNavigationView
import com.renriza.nucleusapp.Activities.BotDetailsActivity
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.Fragments.GroundStationFragments.BotsListViewPagerFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationBotsListFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationCalculatorFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.GroundStationMapFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.MainBottomMenuFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.MultiFactorAuthFragment
import com.renriza.nucleusapp.Fragments.GroundStationFragments.VirtualResourceFragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.CoreEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Ground Station jobs, VRM and Multi Factor Client as asha.rao reaches them: logged in, the
 * business mapping "Claims Intake" (11) picked in the filter dialog, then the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class GroundStationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestApp.server()

    /** Logs in, picks the mapping "Claims Intake" and opens [child] of the monitoring group. */
    private fun open(child: String): HomeDrawerActivity {
        val home = TestApp.home()
        TestApp.pickMap(home, "Claims Intake", "CLM-RPA-01")
        TestApp.drawer(home, "Nucleus Bot Monitoring", child)
        return home
    }

    /** The fragment of type [T] on screen (a rebuilt Ground Station leaves its old pages behind, detached). */
    private inline fun <reified T : Fragment> page(home: HomeDrawerActivity): T {
        val shown = { home.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view?.isAttachedToWindow == true } }
        check(TestApp.idleUntil { shown() != null })
        return shown()!!
    }

    /** Taps the bottom bar: -1 the centre button (dashboard), 0..3 the items (bot list, map, RPA process, calculator). */
    private fun nav(home: HomeDrawerActivity, item: Int) {
        val bar = page<MainBottomMenuFragment>(home).requireView().findViewById<SpaceNavigationView>(R.id.space)
        check(TestApp.idleUntil { page<MainBottomMenuFragment>(home).requireView().findViewById<ViewPager2>(R.id.pager).adapter != null })
        bar.getChildAt(if (item < 0) 2 else if (item < 2) item else item + 1).performClick()
        TestApp.idleUntil(500) { false }
    }

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardShowsServerLoadBotCountsAndSuccessRates() {
        val dash = page<GroundStationFragment>(open("Ground Station"))
        assertTrue(TestApp.idleUntil { text(dash, R.id.txtCpu) == "48" })
        assertEquals(listOf("71", "62"), listOf(text(dash, R.id.txtRam), text(dash, R.id.txtStorage)))
        assertEquals(48, dash.requireView().findViewById<ProgressBar>(R.id.prgCPUPerformance).progress)
        assertEquals(listOf("1", "1", "0"), listOf(R.id.gs_txtActive, R.id.gs_txtIdle, R.id.gs_txtStopped).map { text(dash, it) })
        assertEquals("Claims Intake", text(dash, R.id.textSelectedProcess))
        val rates = dash.requireView().findViewById<RecyclerView>(R.id.gsSuccessRateRecyclerView)
        assertEquals(listOf("Unattended", "Attended"), TestApp.texts(rates, R.id.gsSuccessRateName))
        assertEquals(listOf("76%", "89%"), TestApp.texts(rates, R.id.gsSuccessRateValue))
    }

    @Test
    fun botListSearchNarrowsAndOpensTheBotTapped() {
        val home = open("Ground Station")
        nav(home, 0)
        val bots = page<GroundStationBotsListFragment>(home)
        val list = bots.requireView().findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.title) == listOf("CLM-Intake-Bot-01", "CLM-Intake-Bot-02") })
        bots.requireView().findViewById<EditText>(R.id.action_searc).setText("bot-02")
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.title) == listOf("CLM-Intake-Bot-02") })
        list.getChildAt(0).performClick()
        val next = TestApp.started(BotDetailsActivity::class.java)!!
        assertEquals(5002L, next.getSerializableExtra("RunTimeId"))
        assertEquals(server.userById("101")["Authentication"].asString, next.getStringExtra("authenticationKey"))
    }

    @Test
    fun mapMarksEachLocationAndItsInfoWindowNamesThePlace() {
        val home = open("Ground Station")
        nav(home, 1)
        val mapPage = page<GroundStationMapFragment>(home)
        var ready: GoogleMap? = null
        (mapPage.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { ready = it }
        TestApp.idleUntil { (ready?.markers?.size ?: 0) >= 2 }
        TestApp.idleUntil(1000) { false } // the bot list's reload replots
        val map = ready!!
        assertEquals(2, map.markers.size)
        assertEquals(listOf(13.0827 to 80.2707, 32.7767 to -96.7970), map.markers.map { it.position.latitude to it.position.longitude })
        assertEquals(32.7767, map.cameraPosition.target.latitude, 1e-9)
        val window = map.showInfoWindow(map.markers[0])!!
        assertEquals(listOf("Chennai DC, Chennai, Tamil Nadu", " Chennai", " Tamil Nadu"),
            listOf(R.id.botsLocation, R.id.botPlace, R.id.botsAddress).map { window.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun rpaProcessPageShowsLocationAndProcessRows() {
        val home = open("Ground Station")
        nav(home, 2)
        val tabs = page<BotsListViewPagerFragment>(home)
        val locations = { tabs.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.botLocationRecyclerView) } }
        assertTrue(TestApp.idleUntil { locations()?.let { TestApp.texts(it, R.id.title) } == listOf("Chennai DC, Chennai, Tamil Nadu", "Dallas Hub, Dallas, Texas") })
        assertEquals(listOf("1", "1"), TestApp.texts(locations()!!, R.id.location_Total))
        assertEquals(listOf("1", "0"), TestApp.texts(locations()!!, R.id.location_Active))
        tabs.requireView().findViewById<ViewPager>(R.id.pager).currentItem = 1
        val processes = { tabs.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.botProcessRecyclerView) } }
        assertTrue(TestApp.idleUntil { processes()?.let { TestApp.texts(it, R.id.title) } == listOf("Claims Intake", "Document Indexing") })
        assertEquals(listOf("4", "2"), TestApp.texts(processes()!!, R.id.processTotal))
        assertEquals(listOf("2", "1"), TestApp.texts(processes()!!, R.id.processAFTE))
    }

    /** Taps the info icon [icon], types [value] in the dialog; returns the dialog's Apply button and value box. */
    private fun type(calc: Fragment, icon: Int, value: String): Pair<Button, EditText> {
        calc.requireView().findViewById<View>(icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val box = dialog.findViewById<EditText>(R.id.dialog_edt_value)
        box.setText(value)
        return dialog.findViewById<Button>(R.id.dialog_cl_btn_apply) to box
    }

    @Test
    fun calculatorWorksOutTheAftesAndRefusesHoursOverTheDay() {
        val home = open("Ground Station")
        nav(home, 3)
        val calc = page<GroundStationCalculatorFragment>(home)
        // volume 100 x 100% = 100, handled 50% = 50, capacity 50% = 50: 100 x 50 / (1 h x 1 /h x 50 x 20 days) = 5
        mapOf(R.id.cal_SbVolumeAllocation to 100, R.id.cal_SbExpectedHandle to 50, R.id.cal_SbCapacityUtilization to 50,
            R.id.cal_SbExpectedProductivity to 1, R.id.cal_SbNoOfBusinessDays to 20).forEach { (id, v) -> calc.requireView().findViewById<SeekBar>(id).progress = v }
        val (apply, box) = type(calc, R.id.cal_IconProductiveHours, "25")
        assertEquals("Maximum 24 hours only", box.error.toString())
        assertFalse(apply.isEnabled)
        box.setText("1")
        assertTrue(apply.isEnabled)
        apply.performClick()
        assertEquals("1", text(calc, R.id.cal_TxtProductiveHours))
        assertEquals("5", text(calc, R.id.cal_TxtRequiredAFTE))
    }

    @Test
    fun vrmCountsTheWorkforceByKind() {
        val vrm = page<VirtualResourceFragment>(open("VRM"))
        assertTrue(TestApp.idleUntil { text(vrm, R.id.txtGroundStationVRMTotal) == "5" })
        assertEquals(listOf("3", "2", "1", "1"), listOf(R.id.txtGroundStationVRMRPA, R.id.txtGroundStationVRMHuman,
            R.id.txtGroundStationVRMOnPremise, R.id.txtGroundStationVRMRemote).map { text(vrm, it) })
        assertEquals(listOf("0", "1", "1", "1"), listOf(R.id.txtGroundStationVRMRoboticWorkforceAA, R.id.txtGroundStationVRMRoboticWorkforceUIPath,
            R.id.txtGroundStationVRMRoboticWorkforceBluePrism, R.id.txtGroundStationVRMRoboticWorkforceAFTE).map { text(vrm, it) })
        assertEquals("CLAIMS INTAKE", text(vrm, R.id.vrmSelectedProcessName))
        assertEquals(listOf("Claims intake bot 01", "Claims intake bot 02", "Afte intake 01", "Asha rao", "Ravi kumar"),
            TestApp.texts(vrm.requireView().findViewById(R.id.rV_VrmBotsList), R.id.txtVrmListBotName))
    }

    @Test
    fun multiFactorClientListsTheMappingsBots() {
        val mfa = page<MultiFactorAuthFragment>(open("Multi Factor Client"))
        val list = mfa.requireView().findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.title) == listOf("CLM-Intake-Bot-01", "CLM-Intake-Bot-02") })
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    fun refreshReloadsTheBotCountsTheServerHolds() {
        val dash = page<GroundStationFragment>(open("Ground Station"))
        assertTrue(TestApp.idleUntil { text(dash, R.id.gs_txtIdle) == "1" })
        server.area(CoreEndpoints::class.java).botStates["5002"] = "Stopped"
        dash.requireView().findViewById<View>(R.id.refreshDashboard).performClick()
        assertTrue(TestApp.idleUntil { text(dash, R.id.gs_txtStopped) == "1" })
        assertEquals("0", text(dash, R.id.gs_txtIdle))
    }

    @Test
    fun anotherMappingRebuildsTheGroundStationOnThePageLeftOpen() {
        val home = open("Ground Station")
        nav(home, 0)
        val first = page<MainBottomMenuFragment>(home)
        TestApp.pickMap(home, "Claims Adjudication", "CLM-RPA-02")
        assertTrue(TestApp.idleUntil { page<MainBottomMenuFragment>(home) !== first })
        val list = { page<GroundStationBotsListFragment>(home).requireView().findViewById<RecyclerView>(R.id.botLocationRecyclerview) }
        assertTrue(TestApp.idleUntil { TestApp.texts(list(), R.id.title) == listOf("CLM-Adjudication-Bot-01") })
        assertEquals(0, page<MainBottomMenuFragment>(home).requireView().findViewById<ViewPager2>(R.id.pager).currentItem)
        nav(home, -1)
        val dash = page<GroundStationFragment>(home)
        assertTrue(TestApp.idleUntil { text(dash, R.id.txtCpu) == "81" })
        assertEquals(listOf("64", "55", "Claims Adjudication"), listOf(R.id.txtRam, R.id.txtStorage, R.id.textSelectedProcess).map { text(dash, it) })
        assertEquals(listOf("0", "0", "1"), listOf(R.id.gs_txtActive, R.id.gs_txtIdle, R.id.gs_txtStopped).map { text(dash, it) })
    }

    @Test
    fun aKeyRevokedOnTheServerLogsOutOfVrm() {
        val vrm = page<VirtualResourceFragment>(open("VRM"))
        assertTrue(TestApp.idleUntil { text(vrm, R.id.txtGroundStationVRMTotal) == "5" })
        server.userById("101").addProperty("Authentication", "revoked")
        vrm.requireView().findViewById<View>(R.id.refreshDashboard).performClick()
        assertTrue(TestApp.started(SplashScreen::class.java) != null)
        assertEquals("Authentication Failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reopeningAfterTheGroundStationStartsOnTheCommandCenter() {
        open("Ground Station")
        // the saved "Dashboard" shows the Ground Station, then the cached drawer menu turns to the Command Center
        val again = TestApp.launch(HomeDrawerActivity::class.java)
        TestApp.idleUntil(1000) { false }
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.drawerFrameLayout) is CommandCenterFragment)
    }

    @Test
    fun botListDotShowsEachBotsState() {
        server.area(CoreEndpoints::class.java).botStates["5002"] = "Moved to Manual"
        val home = open("Ground Station")
        nav(home, 0)
        val list = page<GroundStationBotsListFragment>(home).requireView().findViewById<RecyclerView>(R.id.botLocationRecyclerview)
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.title).size == 2 })
        val dots = (0..1).map { shadowOf(list.getChildAt(it).findViewById<View>(R.id.gs_botListStatusIV).background).createdFromResId }
        assertEquals(listOf(R.drawable.fill_active_circle, R.drawable.bot_circle_red), dots)
        assertNull(list.getChildAt(0).findViewById<ImageView>(R.id.gs_botListStatusIV).drawable) // nothing drawn over the dot
    }

    @Test
    fun calculatorCapsPercentAndDaysAndShowsAtLeastOneAfte() {
        val home = TestApp.home()
        TestApp.drawer(home, "AFTE Calculator")
        val calc = page<GroundStationCalculatorFragment>(home)
        val bar = { id: Int -> calc.requireView().findViewById<SeekBar>(id) }
        // 80 x 40 / (1 h x 1 /h x 68 x 22 days) = 2.1; at 100 an hour 0.02, shown as the least, 1
        bar(R.id.cal_SbProductiveHours).progress = 1
        bar(R.id.cal_SbExpectedProductivity).progress = 1
        assertEquals("2", text(calc, R.id.cal_TxtRequiredAFTE))
        bar(R.id.cal_SbExpectedProductivity).progress = 100
        assertEquals("1", text(calc, R.id.cal_TxtRequiredAFTE))
        val (apply, box) = type(calc, R.id.cal_IconVolumeAllocation, "101")
        assertEquals("Maximum value 100 only", box.error.toString())
        assertFalse(apply.isEnabled)
        box.setText("99999999999") // more digits than an Int holds
        assertFalse(apply.isEnabled)
        box.setText("100")
        assertTrue(apply.isEnabled)
        apply.performClick()
        assertEquals("100%", text(calc, R.id.cal_TxtVolumeAllocation))
        val (applyDays, days) = type(calc, R.id.cal_IconNoOfBusinessDays, "32")
        assertEquals("Maximum 31 days only", days.error.toString())
        assertFalse(applyDays.isEnabled)
    }
}
