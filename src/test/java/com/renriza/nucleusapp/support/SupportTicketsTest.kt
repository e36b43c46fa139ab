package com.renriza.nucleusapp.support

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.SpinnerApplicationAdapter
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.server.SupportEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

/** The support ticket jobs (create, list, details, status, comments, attachments, dashboard, e-mail alerts) and their rules, as the user reaches them. */
@RunWith(RobolectricTestRunner::class)
class SupportTicketsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestApp.server()
    private val store = server.area(SupportEndpoints::class.java)

    /** A small PNG, as the gallery holds it. */
    private val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGOQ63hKEmIY1TCqYfhqAAA3dIsQTZ7oXQAAAABJRU5ErkJggg==")

    /** Android's media store for the picker's document Uri: image 42 is the file shot.png. */
    class Media : ContentProvider() {
        private fun file() = File(context!!.cacheDir, "shot.png")
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { if (a?.contentEquals(arrayOf("42")) != false) addRow(arrayOf(file().path)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    // Spinners select as on a device: the listener hears of a selection at layout, with the row's view.
    @Before fun realSpinners() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }
    @After fun shadowSpinners() { System.clearProperty("robolectric.useRealSpinnerSelection") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun row(list: RecyclerView, i: Int): View = TestApp.laidOut(list).getChildAt(i)

    private fun tap(list: RecyclerView, text: String) {
        val i = TestApp.texts(list, R.id.mSupportName).indexOf(text)
        assertTrue("$text in ${TestApp.texts(list, R.id.mSupportName)}", i >= 0)
        list.getChildAt(i).findViewById<View>(R.id.bgView).performClick()
    }

    /** Home -> drawer "Support" -> [path] (default: Nucleus Bot Monitoring, Ground Station, Bots, "A bot stays idle" = FAQ 12). */
    private fun faq(user: String = "asha.rao", password: String = "Asha@2024",
                    path: List<String> = listOf("Nucleus Bot Monitoring", "Ground Station", "Bots", "A bot stays idle")): HomeDrawerActivity {
        val home = TestApp.home(user, password).also { TestApp.drawer(it, "Support") }
        val list = home.findViewById<RecyclerView>(R.id.mSupportRecyclerView)
        tap(list, path[0]); tap(list, path[1])
        assertTrue(TestApp.idleUntil { TestApp.texts(list, R.id.mSupportName).contains(path[2]) })
        path.drop(2).forEach { tap(list, it) }
        return home
    }

    /** The toolbar's ticket-list icon (shown inside the FAQ tree) -> SupportTicketListActivity, once its rows show. */
    private fun ticketList(home: HomeDrawerActivity = faq()): Activity {
        home.findViewById<View>(R.id.iconSupportList).performClick()
        val list = TestApp.follow()!!
        assertTrue(TestApp.idleUntil { rows(list).isNotEmpty() })
        return list
    }

    private fun rows(a: Activity) = TestApp.texts(a.findViewById(R.id.mSupportTicketRecyclerView), R.id.mTicketId)

    /** Taps the row of ticket [number] in the ticket list -> SupportEditTicketActivity, once its comments show. */
    private fun ticket(number: String, home: HomeDrawerActivity = faq()): Activity {
        val list = ticketList(home)
        val i = rows(list).indexOf("TICKET NO: $number")
        list.findViewById<RecyclerView>(R.id.mSupportTicketRecyclerView).getChildAt(i).findViewById<View>(R.id.mConvertView).performClick()
        val t = TestApp.follow()!!
        assertTrue(TestApp.idleUntil { comments(t).isNotEmpty() || !t.findViewById<View>(R.id.stateful).isShown })
        return t
    }

    private fun comments(t: Activity) = TestApp.texts(t.findViewById(R.id.mTicketCommentRecyclerView), R.id.mCommentsDescriptions)

    /** Sets a date through the app's date picker opened by tapping [field]. */
    private fun date(field: View, y: Int, m: Int, d: Int) {
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(y, m, d) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Picks status [name] in the edit screen's status spinner, taps Submit, then the dialog's "Update". */
    private fun changeStatus(t: Activity, name: String) {
        val spinner = t.findViewById<Spinner>(R.id.createTSpinnerTicketDecision)
        spinner.setSelection((0 until spinner.count).first { spinner.adapter.getView(it, null, spinner).findViewById<TextView>(R.id.txtDropDownProcessLabel).text == name })
        idle()
        t.findViewById<View>(R.id.mSubmitTicketButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cl_btn_okay).performClick()
    }

    /** The texts shown under [v] (e.g. a StatefulLayout's message). */
    private fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList()

    private fun ticket1() = store.tickets.first { it["TicketDetailId"].asString == "1" }

    /** Taps [icon], then "Select Picture" in the app's dialog; the gallery hands back image 42 (the PNG). */
    private fun attach(a: Activity, icon: View) {
        File(app.cacheDir, "shot.png").writeBytes(png)
        Robolectric.buildContentProvider(Media::class.java).create("media")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        icon.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val picker = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")))
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun createTicketWithPicture() {
        val home = faq()
        home.findViewById<View>(R.id.fabCreateTicket).performClick()
        idle()
        home.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).setText("The report bot stops at page 2")
        home.findViewById<Spinner>(R.id.createTSpinnerTicketPriority).setSelection(3)
        attach(home, home.findViewById(R.id.imgCamActionAttach))
        assertEquals("User attached 1 file.", toast())
        val thumbnails = home.findViewById<RecyclerView>(R.id.mAttachmentRecyclerView)
        assertTrue(thumbnails.isShown && thumbnails.adapter!!.itemCount == 1)
        val before = store.tickets.size
        home.findViewById<View>(R.id.mSubmitTicketButton).performClick()
        assertTrue(TestApp.idleUntil { store.notifications.isNotEmpty() })
        val t = store.tickets.last()
        assertEquals(before + 1, store.tickets.size)
        assertEquals("The report bot stops at page 2" to "Medium", t["TicketDescription"].asString to t["Priority"].asString)
        assertEquals(Base64.getEncoder().encodeToString(png), t.getAsJsonArray("Imagedata")[0].asJsonObject["Value"].asString)
        assertEquals("Ticket ${t["TicketNumber"].asString} created successfully", toast())
        assertEquals("", home.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.toString())
    }

    @Test
    fun ticketListAndItsFilter() {
        val list = ticketList()
        assertEquals(listOf("TICKET NO: TKT00002", "TICKET NO: TKT00001"), rows(list))
        list.findViewById<View>(R.id.supportFilterIcon).performClick()
        val filter = ShadowDialog.getLatestDialog()
        date(filter.findViewById(R.id.dbpmsSRFromDate), 2020, 0, 1)
        filter.findViewById<Spinner>(R.id.sdApplicationSpinner).setSelection(1) // Nucleus Bot Monitoring
        filter.findViewById<Spinner>(R.id.sdTicketStatusSpinner).setSelection(2) // Closed
        idle()
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertEquals(listOf("TICKET NO: TKT00002"), rows(list))
        list.findViewById<View>(R.id.supportFilterIcon).performClick() // the filter opens again
        assertTrue(ShadowDialog.getLatestDialog().let { it !== filter && it.isShowing })
    }

    @Test
    fun ticketDetails() {
        val t = ticket("TKT00001")
        assertEquals("TICKET NO: TKT00001", t.findViewById<TextView>(R.id.mTicketNumberTextView).text.toString())
        assertEquals("Open", t.findViewById<TextView>(R.id.mTicketStatus).text.toString())
        assertEquals("The invoice bot stays idle after the nightly schedule.", t.findViewById<TextView>(R.id.dbpms_MbDetailsMessage).text.toString())
        assertEquals("Priority : High", t.findViewById<TextView>(R.id.mTicketPriorityTextView).text.toString())
        assertEquals(listOf("We restarted the bot; please check tonight's run."), comments(t))
        assertTrue(TestApp.idleUntil { t.findViewById<TextView>(R.id.mTicketAttachmentCounts).text.toString() == "1" })
    }

    @Test
    fun updateAndCancelTicket() {
        val t = ticket("TKT00001")
        changeStatus(t, "In Progress")
        assertTrue(TestApp.idleUntil { store.notifications.isNotEmpty() })
        assertEquals("In Progress", ticket1()["StatusName"].asString)
        assertEquals("Ticket updated successfully", toast())
        assertEquals("InProgress", store.notifications.last()["Action"].asString)
        changeStatus(t, "Cancel")
        assertTrue(TestApp.idleUntil { store.notifications.size == 2 })
        assertEquals("Cancelled", ticket1()["StatusName"].asString)
        assertEquals("Cancelled", store.notifications.last()["Action"].asString)
    }

    @Test
    fun postCommentAndReply() {
        val t = ticket("TKT00001")
        t.findViewById<EditText>(R.id.mEditTicketCommentEditText).setText("Still idle tonight")
        t.findViewById<View>(R.id.mSendCommentToServer).performClick()
        assertTrue(TestApp.idleUntil { comments(t).contains("Still idle tonight") })
        assertEquals("Comment posted successfully", toast())
        assertEquals("0", store.comments.last()["ParentCommentId"].asString)
        val first = row(t.findViewById(R.id.mTicketCommentRecyclerView), 0)
        first.findViewById<View>(R.id.mAdapterCommentReplyIcon).performClick()
        first.findViewById<EditText>(R.id.mAdapterCommentEditText).setText("Thanks, checking")
        first.findViewById<View>(R.id.mAdapterSendCommentToServer).performClick()
        assertTrue(TestApp.idleUntil { store.comments.last()["Comments"].asString == "Thanks, checking" })
        assertEquals("1", store.comments.last()["ParentCommentId"].asString)
    }

    @Test
    fun commentWithPicture() {
        val t = ticket("TKT00001")
        attach(t, (t.findViewById<View>(R.id.mEditTicketCommentEditText).parent as View).findViewById(R.id.imgCamActionAttach)) // the comment box's, not a row's
        assertEquals("1", t.findViewById<TextView>(R.id.mTicketAttachedCounts).text.toString())
        t.findViewById<EditText>(R.id.mEditTicketCommentEditText).setText("Screenshot of the idle bot")
        t.findViewById<View>(R.id.mSendCommentToServer).performClick()
        assertTrue(TestApp.idleUntil { comments(t).contains("Screenshot of the idle bot") })
        val c = store.comments.last()
        assertEquals("1" to Base64.getEncoder().encodeToString(png), c["NoOfFiles"].asString to c.getAsJsonArray("Imagedata")[0].asJsonObject["Value"].asString)
        assertEquals(View.GONE, t.findViewById<View>(R.id.mAttachmentLayoutCount).visibility)
    }

    @Test
    fun commentHistoryAndReplyThere() {
        val t = ticket("TKT00001")
        val first = row(t.findViewById(R.id.mTicketCommentRecyclerView), 0)
        first.findViewById<View>(R.id.mAdapterCommentHistoryIcon).performClick()
        val reply = row(first.findViewById(R.id.mInnerCommentRecyclerView), 0)
        assertEquals("It stayed idle again last night.", reply.findViewById<TextView>(R.id.mCommentsDescriptions).text.toString())
        reply.findViewById<View>(R.id.mAdapterCommentHistoryIcon).performClick()
        val history = TestApp.follow()!!
        val shown = row(history.findViewById(R.id.mSupportTicketRecyclerView), 0)
        assertEquals("It stayed idle again last night.", shown.findViewById<TextView>(R.id.mCommentsDescriptions).text.toString())
        shown.findViewById<View>(R.id.mAdapterCommentReplyIcon).performClick()
        shown.findViewById<EditText>(R.id.mAdapterCommentEditText).setText("Confirmed fixed")
        shown.findViewById<View>(R.id.mAdapterSendCommentToServer).performClick()
        assertTrue(TestApp.idleUntil { toast() == "Comment posted successfully" })
        assertEquals("Confirmed fixed" to "2", store.comments.last()["Comments"].asString to store.comments.last()["ParentCommentId"].asString)
        val again = row(history.findViewById(R.id.mSupportTicketRecyclerView), 0)
        assertEquals("2", again.findViewById<TextView>(R.id.mCommentAdapterChildCount).text.toString())
    }

    @Test
    fun viewAndSaveAttachment() {
        val t = ticket("TKT00001")
        val thumbs = t.findViewById<RecyclerView>(R.id.mEditAttachmentRecyclerView)
        assertTrue(TestApp.idleUntil { thumbs.adapter?.itemCount == 1 })
        row(thumbs, 0).findViewById<View>(R.id.mAdapterCommentAttachmentImage).performClick()
        val shown = TestApp.follow()!!
        assertTrue(TestApp.idleUntil { shown.findViewById<ImageView>(R.id.gsRecentScreenImage)?.drawable != null })
        shown.findViewById<View>(R.id.supportDownloadIcon).performClick()
        assertTrue(TestApp.idleUntil { toast() == "Attachment downloaded." })
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single()
        assertTrue(saved.name.startsWith(app.getString(R.string.app_name_nucleus_support)) && saved.length() > 0)
    }

    @Test
    fun dashboardForDateRange() {
        val home = faq()
        home.findViewById<View>(R.id.iconSupport).performClick()
        val total = { home.findViewById<TextView>(R.id.mSDTotalTicketCount)?.text?.toString() }
        assertTrue(TestApp.idleUntil { !total().isNullOrEmpty() })
        home.findViewById<View>(R.id.mFilterDashboardIcon).performClick()
        val filter = ShadowDialog.getLatestDialog()
        date(filter.findViewById(R.id.dbpmsSRFromDate), 2020, 0, 1)
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertTrue(TestApp.idleUntil { total() == "2" })
        assertEquals("1", home.findViewById<TextView>(R.id.mSDOpenTicketCount).text.toString())
        assertEquals("1/0", home.findViewById<TextView>(R.id.mSDClosedTicketCount).text.toString())
        assertEquals("0/1", home.findViewById<TextView>(R.id.mSupportDashboardHighCounts).text.toString())
    }

    /** Settings -> "Manage Email Alerts" before and after Support loads the priorities: its list once Critical's alerts show. */
    private fun alerts(): ExpandableListView {
        val home = TestApp.home().also { TestApp.drawer(it, "Settings") }
        home.findViewById<View>(R.id.linearLayoutManageEmailAlert).performClick()
        assertEquals(1, TestApp.follow()!!.findViewById<Spinner>(R.id.mSpinnerTicketPriority).adapter.count) // the placeholder alone
        TestApp.drawer(home, "Support")
        assertTrue(TestApp.idleUntil { UserSavedPreferences(app).smStatusPriorityList != null })
        UserSavedPreferences(app).businessMapId = "11" // Claims Intake, as chosen in the home screen's process filter
        TestApp.drawer(home, "Settings")
        home.findViewById<View>(R.id.linearLayoutManageEmailAlert).performClick()
        val list = TestApp.follow()!!.findViewById<ExpandableListView>(R.id.mExpandableListView)
        assertTrue(TestApp.idleUntil { list.expandableListAdapter?.groupCount == 3 })
        return list
    }

    /** Types [email] in the add row that ends group [g] and taps its add button. */
    private fun add(list: ExpandableListView, g: Int, email: String) {
        list.expandGroup(g)
        shadowOf(list).populateItems()
        val last = ExpandableListView.getPackedPositionForChild(g, list.expandableListAdapter.getChildrenCount(g) - 1)
        val row = list.getChildAt(list.getFlatListPosition(last) - list.firstVisiblePosition)
        row.findViewById<EditText>(R.id.mAddEmailEditText).setText(email)
        row.findViewById<View>(R.id.addEmailButton).performClick()
    }

    @Test
    fun emailAlertsSelectAndUpdate() {
        val list = alerts()
        assertEquals(listOf("To", "CC", "BCC"), (0..2).map { list.expandableListAdapter.getGroup(it) })
        assertEquals("asha.rao@nucleus.test", list.expandableListAdapter.getChild(0, 0))
        add(list, 0, "ops@nucleus.test")
        val critical = store.emailAlerts[0].asJsonObject
        assertTrue(TestApp.idleUntil { critical["ToEmailId"].asString == "asha.rao@nucleus.test,ops@nucleus.test" })
    }

    @Test
    fun emailAlertsRefuseInvalidAndRepeatedAddressesAndAddToAnEmptyGroup() {
        val list = alerts()
        add(list, 1, "not-an-address")
        assertEquals("Invalid Email Address", toast())
        add(list, 1, "asha.rao@nucleus.test")
        assertEquals("Uhh! Already added in To  Email Address", toast())
        TestApp.idleUntil(1000) { false }
        assertEquals("vikram.s@nucleus.test", store.emailAlerts[0].asJsonObject["CCEmailId"].asString)
        add(list, 2, "audit@nucleus.test") // BCC holds no address yet
        assertTrue(TestApp.idleUntil { store.emailAlerts[0].asJsonObject["BCCEmailId"].asString == "audit@nucleus.test" })
    }

    @Test
    fun createFormRefusesMissingPriorityHighForcesMailClearResets() {
        val home = faq()
        home.findViewById<View>(R.id.fabCreateTicket).performClick()
        idle()
        home.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).setText("No priority chosen")
        home.findViewById<View>(R.id.mSubmitTicketButton).performClick()
        TestApp.idleUntil(1000) { false }
        assertEquals(3, store.tickets.size)
        assertEquals(home.getString(R.string.error_support_empty_priority_box), toast())
        val priority = home.findViewById<Spinner>(R.id.createTSpinnerTicketPriority)
        priority.setSelection(2) // High
        idle()
        assertTrue(home.findViewById<RadioButton>(R.id.approve).isChecked && !home.findViewById<View>(R.id.reject).isEnabled)
        home.findViewById<View>(R.id.dbpmsMBclearButton).performClick()
        idle()
        assertEquals("" to 0, home.findViewById<EditText>(R.id.dbpms_MbDetailsMessage).text.toString() to priority.selectedItemPosition)
    }

    @Test
    fun ticketScreenRefusesEmptyCommentsAndUnchosenStatus() {
        val t = ticket("TKT00001")
        t.findViewById<View>(R.id.mSendCommentToServer).performClick()
        assertEquals("Please type a comment", toast())
        val first = row(t.findViewById(R.id.mTicketCommentRecyclerView), 0)
        first.findViewById<View>(R.id.mAdapterCommentReplyIcon).performClick()
        ShadowToast.reset()
        first.findViewById<View>(R.id.mAdapterSendCommentToServer).performClick()
        assertEquals("Please type a comment", toast())
        t.findViewById<View>(R.id.mSubmitTicketButton).performClick() // status still "Select Status"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cl_btn_okay).performClick()
        TestApp.idleUntil(1000) { false }
        assertEquals(t.getString(R.string.error_support_empty_priority_box), toast())
        assertEquals(3 to "Open", store.comments.size to ticket1()["StatusName"].asString)
    }

    @Test
    fun cancelButtonForUserWithoutStatusRights() {
        val t = ticket("TKT00003", faq("vikram.s", "Vikram@2024", listOf("DBPMS Work Management", "Task Allocation", "Work queues", "Items stay pending")))
        assertEquals(View.GONE, t.findViewById<View>(R.id.isVisibleChangeStatusText).visibility)
        t.findViewById<View>(R.id.mCancelTicketButton).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Cancel ticket", confirm.findViewById<TextView>(R.id.mMaintitle).text.toString())
        confirm.findViewById<View>(R.id.dialog_cl_btn_okay).performClick()
        assertTrue(TestApp.idleUntil { store.notifications.isNotEmpty() })
        assertEquals("Cancelled", store.tickets.last()["StatusName"].asString)
        assertEquals("Cancelled", store.notifications.last()["Action"].asString)
    }

    @Test
    fun ticketListFilterRulesAndNoMatch() {
        val list = ticketList()
        list.findViewById<View>(R.id.supportFilterIcon).performClick()
        val filter = ShadowDialog.getLatestDialog()
        idle()
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick() // no application chosen
        assertEquals("Please select any one application.", toast())
        date(filter.findViewById(R.id.dbpmsSRFromDate), 2020, 0, 1)
        filter.findViewById<Spinner>(R.id.sdApplicationSpinner).setSelection(1)
        filter.findViewById<Spinner>(R.id.sdTicketStatusSpinner).setSelection(3) // Cancelled: none
        idle()
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertEquals(listOf("There are no ticket list here"), shown(list.findViewById(R.id.stateful)))
    }

    @Test
    fun dashboardFilterRefusesBadPicksAndSendsTheChosenApplication() {
        val home = faq("ravi.m", "Ravi@2024", listOf("Create ticket", "Create ticket", "Ticket forms", "A ticket is not saved"))
        store.tickets.add(store.tickets[0].deepCopy().apply { addProperty("ApplicationId", "5") }) // an ICS Use Case ticket
        home.findViewById<View>(R.id.iconSupport).performClick()
        val total = { home.findViewById<TextView>(R.id.mSDTotalTicketCount)?.text?.toString() }
        assertTrue(TestApp.idleUntil { total() == "0" }) // the tapped FAQ's application, Create ticket (4)
        home.findViewById<View>(R.id.mFilterDashboardIcon).performClick()
        val filter = ShadowDialog.getLatestDialog()
        val apps = filter.findViewById<Spinner>(R.id.sdApplicationSpinner)
        assertEquals(listOf("Select Application") + listOf("Notification Simulator", "Create ticket", "ICS Use Case").flatMap { listOf(it, it) },
            (apps.adapter as SpinnerApplicationAdapter).listItemsTxt.map { it.priorityname })
        apps.setSelection(0)
        idle()
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertEquals(home.getString(R.string.error_select_app), toast())
        apps.setSelection(5)
        idle()
        date(filter.findViewById(R.id.dbpmsSRFromDate), 2020, 0, 1)
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertTrue(TestApp.idleUntil { total() == "1" })
        assertEquals("ICS Use Case", home.findViewById<TextView>(R.id.mSelectedApplicationName).text.toString())
        home.findViewById<View>(R.id.mFilterDashboardIcon).performClick()
        date(filter.findViewById(R.id.dbpmsSRToDate), 2019, 0, 1)
        filter.findViewById<View>(R.id.sdSubmitFilterButton).performClick()
        assertEquals("Please choose valid date", toast())
    }
}
