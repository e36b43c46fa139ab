package com.renriza.nucleusapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Activities.HomeDrawerActivity
import com.renriza.nucleusapp.Activities.LoginActivity
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the tests share: the replacement server, waiting for its answers, and Android's part in starting activities. */
object TestApp {

    /** Starts the replacement server (once per run) and drops what earlier tests stored in it. */
    fun server(): StubServer = StubServer.start().apply { reset() }

    /**
     * Runs the main looper, its clock moving on as time passes, until [done] holds or [timeoutMs]
     * passes (server answers arrive on other threads). Returns whether [done] held.
     */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** Whether the app has asked for an activity that is not started yet. */
    fun startPending() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    /** Starts, as Android would, the next activity the app asked for; null when it asked for none. */
    fun follow(): Activity? {
        // a permission request names no screen: the test grants nothing and goes on to the next
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component != null } ?: return null
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * From SplashScreen, logs [user] in on the login screen (onboarding already seen), drops the
     * PIN request that follows and opens the home screen, as the PIN screen would.
     */
    fun home(user: String = "asha.rao", password: String = "Asha@2024"): HomeDrawerActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        UserSavedPreferences(app).setOnboardingStatus("True") // as the onboarding's skip leaves it
        var login: Activity = launch(SplashScreen::class.java)
        while (login !is LoginActivity) login = idleUntil { startPending() }.let { follow()!! }
        login.findViewById<EditText>(R.id.l_Ed_EmailId).setText(user)
        login.findViewById<EditText>(R.id.l_Ed_Password).setText(password)
        login.findViewById<View>(R.id.l_btn_submit).performClick()
        check(idleUntil { startPending() })
        shadowOf(app).clearNextStartedActivities()
        // as its user would, waits for the answers to its start requests: leaving the Command Center
        // that it opens cancels every request still out, the access rights among them
        return launch(HomeDrawerActivity::class.java).also { h -> idleUntil { answered(h) } }
    }

    /** Whether every request that [a] sent has been answered. */
    fun answered(a: Activity) = Ion.getDefault(a).getPendingRequestCount(a) == 0

    /** Taps the drawer's group [group] (waiting for the server's menu), then its entry [child] if given. */
    fun drawer(home: HomeDrawerActivity, group: String, child: String? = null) {
        val menu = home.findViewById<ExpandableListView>(R.id.navList)
        val groups = { menu.expandableListAdapter?.let { a -> (0 until a.groupCount).map { a.getGroup(it).toString() } } ?: emptyList() }
        check(idleUntil { group in groups() }) { "$group not in ${groups()}" }
        val g = groups().indexOf(group)
        tap(menu, ExpandableListView.getPackedPositionForGroup(g))
        if (child != null) {
            val a = menu.expandableListAdapter
            val c = (0 until a.getChildrenCount(g)).first { a.getChild(g, it).toString() == child }
            tap(menu, ExpandableListView.getPackedPositionForChild(g, c))
        }
        idleUntil(1000) { false }
    }

    private fun tap(menu: ExpandableListView, packed: Long) {
        shadowOf(menu).populateItems()
        val pos = menu.getFlatListPosition(packed)
        menu.performItemClick(menu.getChildAt(pos - menu.firstVisiblePosition), pos, 0)
    }

    /**
     * Picks the business mapping [leaf] under [group] in the filter tree (the dialog that the home
     * screen opens while no mapping is saved, else the filter icon's), and waits until the details
     * of its server [server], if given, are saved.
     */
    fun pickMap(home: HomeDrawerActivity, leaf: String, server: String?, group: String = "Claims Processing") {
        val showing = { ShadowDialog.getLatestDialog()?.isShowing == true }
        if (!idleUntil(1500, showing)) home.findViewById<View>(R.id.iconFilterImag).performClick()
        check(idleUntil(done = showing))
        val tree = ShadowDialog.getLatestDialog().window!!.decorView
        val row = { text: String -> views(tree).first { it is TextView && it.text.toString() == text }.parent as View }
        if (!row(leaf).isShown) row(group).performClick()
        row(leaf).performClick()
        if (server != null) check(idleUntil(10000) { UserSavedPreferences(home).serverDetails?.servername == server })
    }

    /** The views under [root], itself first. */
    fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** [list] measured and laid out, so that its rows exist. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
    }

    /** The texts of the views [id] in the rows that [list] shows. */
    fun texts(list: RecyclerView, id: Int): List<String> =
        laidOut(list).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(id).text.toString() } }

    /** The start of [cls] that the app asks for, waited for; other starts, such as a permission request, are passed over. */
    fun started(cls: Class<*>): Intent? {
        var found: Intent? = null
        idleUntil { found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
        return found
    }
}
