package com.renriza.nucleusapp.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Fragments.DbpmsFragments.*
import com.renriza.nucleusapp.Fragments.DbpmsFragments.MessageBroadcasting.MessageWorkTypeFragment
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TableView.RandomDataCell
import com.renriza.nucleusapp.TestApp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The DBPMS jobs as vikram.s reaches them: logged in from SplashScreen, then the drawer's
 * "DBPMS Work Management" entries. In this package to read what the replacement server stored.
 */
@RunWith(RobolectricTestRunner::class)
class DbpmsTest {
    private val dbpms = TestApp.server().area(DbpmsEndpoints::class.java)
    private val prefs get() = UserSavedPreferences(RuntimeEnvironment.getApplication())
    /** A from-date a month back, as the date pickers write it: the seed's work lies within it. */
    private val monthAgo = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("M/d/yyyy"))

    /** Logs vikram.s in and opens the drawer's DBPMS entry [child]; the screen it shows. */
    private fun open(child: String): Fragment {
        val home = TestApp.home("vikram.s", "Vikram@2024")
        TestApp.drawer(home, "DBPMS Work Management", child)
        shadowOf(home.application).clearNextStartedActivities() // the home screen's permission request
        return home.supportFragmentManager.findFragmentById(R.id.drawerFrameLayout)!!
    }
    /** The page of [screen]'s pager that its bottom navigation [item] shows. */
    private fun page(screen: Fragment, item: Int, type: Class<out Fragment>): View {
        // as its user would, lets the page shown take its answers first: one arriving after the pager dropped its page's view crashes it
        until("answered") { TestApp.answered(screen.requireActivity()) }
        screen.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        TestApp.idleUntil { true }
        return screen.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }
    private fun until(what: String, done: () -> Boolean) = assertTrue(what, TestApp.idleUntil(8000) { runCatching(done).getOrDefault(false) })
    private fun count(v: View, id: Int) = v.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0
    private fun spinner(v: View, id: Int) = v.findViewById<Spinner>(id)
    private fun pick(v: View, id: Int, pos: Int) {
        lay(v)
        val s = spinner(v, id); val l = s.onItemSelectedListener
        s.onItemSelectedListener = null; s.setSelection(pos); s.onItemSelectedListener = l
        l!!.onItemSelected(s, View(v.context), pos, pos.toLong()) // Robolectric may hand the listener a null view
    }
    private fun lay(v: View) { v.rootView.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); v.rootView.layout(0, 0, 1080, 1920) }
    private fun text(s: Spinner, pos: Int) = (s.adapter.getView(pos, null, s) as TextView).text.toString()
    private fun pick(v: View, id: Int, text: String) = pick(v, id, spinner(v, id).let { s -> (0 until s.adapter.count).first { text(s, it) == text } })
    private fun lists(v: View): List<RecyclerView> =
        if (v is RecyclerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList()
    private fun rowView(v: View, id: Int, pos: Int): View {
        val rv = v.findViewById<RecyclerView>(id); rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun opened(): Activity = TestApp.follow()!!
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun table(v: View) = v.findViewById<ph.ingenuity.tableview.TableView>(R.id.random_data_tableview)

    @Test
    fun tokenIsFetchedAndInboxMessageAcknowledged() {
        val v = open("Message Inbox").requireView()
        until("inbox rows") { count(v, R.id.dbpmsMessageInboxRecyclerView) > 0 }
        assertFalse(prefs.dbpmsAccessToken.access_token.isNullOrEmpty()) // kept and sent on every DBPMS call
        val row = rowView(v, R.id.dbpmsMessageInboxRecyclerView, 0)
        val text = row.findViewById<TextView>(R.id.contentMessage).text.toString()
        row.findViewById<View>(R.id.adapterSubmitButton).performClick()
        until("acknowledged") { toast() == "Update Successfully" }
        val m = dbpms.messages.first { it["Message"].asString == text }
        assertTrue(dbpms.acknowledged.contains(m["MessageID"].asString))
    }

    @Test
    fun managerDashboardOpensItsFiveScreens() {
        val v = page(open("DBPMS Dashboard"), R.id.action_call, ManagerFragment::class.java)
        until("users and pending") { v.findViewById<TextView>(R.id.mTotalUsers).text.toString() != "0" && v.findViewById<TextView>(R.id.ccSubTitleValue).text.toString() != "0" }
        for (id in listOf(R.id.btnInflowOutflowStatus, R.id.btnWorkTypeProductivity, R.id.btnAssociate, R.id.btnAssociateQuality, R.id.dbpms_ManagerActiveUsers)) {
            v.findViewById<View>(id).performClick()
            val a = opened()
            until(a.javaClass.simpleName) { lists(a.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 } }
        }
    }

    @Test
    fun inventorySubmitAndItsGrids() {
        val v = page(open("DBPMS Dashboard"), R.id.action_chat, InventoryFragment::class.java)
        until("queues") { spinner(v, R.id.dbpmsInventorySpinnerQueueType).adapter.count > 1 }
        v.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text = monthAgo
        v.findViewById<View>(R.id.submitButton).performClick()
        until("counts") { v.findViewById<TextView>(R.id.dbpmsIFInflowValue).text.toString() != "0" }
        for (id in listOf(R.id.dbpmsIFAgeingGrid, R.id.dbpmsIFInflowGrid)) {
            until("grid data") { v.findViewById<View>(id).performClick(); TestApp.startPending() }
            val a = opened()
            until(a.javaClass.simpleName) { count(a.window.decorView, R.id.dbpmsAssociateQualityRecyclerView) > 0 }
        }
    }

    @Test
    fun qualitySubmitShowsTheAuditList() {
        val v = page(open("DBPMS Dashboard"), R.id.action_contact, QualityFragment::class.java)
        until("queues") { spinner(v, R.id.dbpmsQFSpinnerQueueType).adapter.count > 1 }
        v.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text = monthAgo
        v.findViewById<View>(R.id.submitButton).performClick()
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        until("imported and audited") { v.findViewById<TextView>(R.id.dbpmsImportedTask2).text.toString() == today && count(v, R.id.dbpmsAuditInfoRecyclerView) > 0 &&
            v.findViewById<TextView>(R.id.dbpmsTotalAuditedValue).text.toString() != "0" }
    }

    @Test
    fun claimsAllocatedToAnAssociate() {
        val v = open("Task Allocation").requireView()
        until("work types") { spinner(v, R.id.dbpmsTaskAllocationSpinnerWorkType).adapter.count > 1 }
        v.findViewById<TextView>(R.id.dbpms_TaskAllocationFromDate).text = monthAgo
        v.findViewById<View>(R.id.submitButton).performClick()
        until("claims") { count(v, R.id.dbpmsTaskAllocationRecyclerView) > 0 && spinner(v, R.id.dbpmsTASpinnerUserRole).adapter.count > 1 }
        pick(v, R.id.dbpmsTASpinnerUserRole, 2)
        val name = text(spinner(v, R.id.dbpmsTASpinnerUserRole), 2)
        val emp = dbpms.users.first { it.asJsonObject["UserName"].asString == name }.asJsonObject["EmpID"].asString
        v.findViewById<EditText>(R.id.dbpmsTANoOfTask).setText("1")
        v.findViewById<View>(R.id.dbpms_btn_Allocate).performClick()
        until("allocated") { toast()?.contains("Allocated") == true }
        assertTrue(dbpms.claims.any { it["EmpID"]?.asString == emp })
    }

    @Test
    fun downTimeApprovedAndRejected() {
        val v = open("Approve/Reject").requireView()
        until("types") { spinner(v, R.id.dbpmsApprvRjctSpinnerType).adapter.count > 1 }
        // the first associate (Asha Rao) and type (Power outage) come selected: her down time 114
        for ((radio, status) in listOf(R.id.dbpmsApproveRadio to "Approved", R.id.dbpmsRejectRadio to "Rejected")) {
            v.findViewById<View>(R.id.submitButtonApprvRjct).performClick()
            until("down time") { rowView(v, R.id.dbpmsApproveRejectRecyclerView, 0).findViewById<TextView>(R.id.dbpmsARReason).text == "Power outage" }
            rowView(v, R.id.dbpmsApproveRejectRecyclerView, 0).performClick()
            val d = opened()
            d.findViewById<RadioButton>(radio).isChecked = true
            d.findViewById<EditText>(R.id.dbpms_ApprvRjctDetailsRemarks).setText("checked")
            d.findViewById<View>(R.id.dbpmsAppReDetailsApproveButton).performClick()
            until("updated") { d.isFinishing }
            assertEquals(status, dbpms.downTimes.first { it["dtid"].asString == "114" }["rejectstatus"].asString)
        }
    }

    @Test
    fun messageBroadcastListsAndCreatesAMessage() {
        val tabs = open("Message Broadcasting"); val v = tabs.requireView()
        until("broadcast lists") { lists(v).any { (it.adapter?.itemCount ?: 0) > 0 } }
        val employee = tabs.childFragmentManager.fragments.first { it is MessageWorkTypeFragment }.requireView()
        until("the associate message") { count(employee, R.id.dbpmsMessageBroadcastingRecyclerView) == 1 }
        val home = tabs.requireActivity() as HomeDrawerActivity
        TestApp.drawer(home, "DBPMS Work Management") // closes the open group, so the next tap opens it
        TestApp.drawer(home, "DBPMS Work Management", "Message Broadcasting") // opened again, its tabs fill again
        val again = { home.supportFragmentManager.findFragmentById(R.id.drawerFrameLayout)!!.requireView() }
        until("the lists opened again") { again() !== v && lists(again()).any { (it.adapter?.itemCount ?: 0) > 0 } }
        again().findViewById<View>(R.id.dbpmsMessageBroadCastingFAB).performClick()
        val a = opened(); val f = a.findViewById<View>(android.R.id.content)
        until("lists") { spinner(f, R.id.dbpmsMBUserRoleSpinner).adapter.count > 1 && spinner(f, R.id.dbpmsMBSpinnerCategory).adapter.count > 1 }
        pick(f, R.id.dbpmsMBSpinnerProcess, 1)
        pick(f, R.id.dbpmsMBSpinnerCategory, 1)
        a.findViewById<RadioButton>(R.id.dbpmsAssociateSpecificRadio).isChecked = true
        pick(f, R.id.dbpmsMBUserRoleSpinner, "Jane Doe")
        a.findViewById<RadioButton>(R.id.rbAcknowledgement).isChecked = true
        val before = dbpms.messages.size
        a.findViewById<View>(R.id.dbpmsMBSubmitButton).performClick()
        assertEquals("Please enter your message", toast())
        a.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).setText("Finish the rework queue")
        a.findViewById<View>(R.id.dbpmsMBSubmitButton).performClick()
        until("created") { a.isFinishing }
        assertEquals(before + 1, dbpms.messages.size)
        assertEquals(listOf("Finish the rework queue", "7"), listOf("Message", "EmpID").map { dbpms.messages.last()[it].asString })
    }

    @Test
    fun standardReportsShowTheirTables() {
        val screen = open("Standard Report")
        for ((item, type) in listOf(R.id.action_chat to StatusFragment::class.java, R.id.action_contact to ProcessFragment::class.java, R.id.action_call to ProductionFragment::class.java)) {
            val v = page(screen, item, type)
            until("lists") { spinner(v, R.id.dbpmsSRSpinnerUserRole).adapter.count > 1 && spinner(v, R.id.dbpmsSRQueueType)?.adapter?.count != 1 }
            if (type != ProductionFragment::class.java) pick(v, R.id.dbpmsSRSpinnerUserRole, if (type == StatusFragment::class.java) "Tom Lee" else "Ravi Kumar")
            v.findViewById<TextView>(R.id.dbpmsSRFromDate).text = monthAgo
            v.findViewById<View>(R.id.submitStandardReport).performClick()
            until(type.simpleName) { table(v).adapter.cellItems.isNotEmpty() }
            assertTrue(table(v).adapter.columnHeaderItems.all { (it as RandomDataCell).data.toString().isNotEmpty() })
            if (type == StatusFragment::class.java) with(table(v).adapter) { // the answer's row 0 is the header row
                assertNotEquals(columnHeaderItems.map { (it as RandomDataCell).data }, cellItems[0].map { (it as RandomDataCell).data })
                assertEquals(rowHeaderItems.size, cellItems.size)
                assertTrue(cellItems.all { row -> row.drop(1).all { (it as RandomDataCell).data == "0" } }) // Tom Lee works in the other process
            }
            if (type == ProcessFragment::class.java) with(table(v).adapter) { // Ravi Kumar's claims closed in the chosen queue alone
                val queue = columnHeaderItems.indexOfFirst { (it as RandomDataCell).data == "Queue" }
                assertEquals(setOf(text(spinner(v, R.id.dbpmsSRQueueType), spinner(v, R.id.dbpmsSRQueueType).selectedItemPosition)), cellItems.map { (it[queue] as RandomDataCell).data }.toSet())
            }
        }
    }
}
