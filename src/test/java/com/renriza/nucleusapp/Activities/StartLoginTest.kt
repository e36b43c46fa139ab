package com.renriza.nucleusapp.Activities

import android.app.Activity
import android.provider.Settings
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.renriza.nucleusapp.Activities.Onboarding.OnboardingActivity
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.renriza.nucleusapp.server.CoreEndpoints
import com.renriza.nucleusapp.server.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartLoginTest {

    @Before
    fun server() {
        TestApp.server()
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
    }

    /** First start: splash → onboarding → (skip) → login screen. */
    private fun loginScreen(): Activity {
        TestApp.launch(SplashScreen::class.java)
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        val onboarding = TestApp.follow()!!
        assertTrue(onboarding is OnboardingActivity)
        onboarding.findViewById<android.view.View>(R.id.btn_skip_01).performClick()
        return TestApp.follow()!!
    }

    private fun submit(login: Activity, id: String, password: String) {
        login.findViewById<EditText>(R.id.l_Ed_EmailId).setText(id)
        login.findViewById<EditText>(R.id.l_Ed_Password).setText(password)
        login.findViewById<android.view.View>(R.id.l_btn_submit).performClick()
    }

    @Test
    fun firstStartGoesThroughOnboardingToLoginAndLogsIn() {
        val login = loginScreen()
        assertTrue(login is LoginActivity)
        submit(login, "asha.rao", "Asha@2024")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        // asha.rao has no PIN yet: the app asks her to create one
        assertTrue(TestApp.follow() is PinGenerateActivity)
        assertEquals("101", UserSavedPreferences(login).userData.userID)
        assertEquals(login.getString(R.string.success_login_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val login = loginScreen()
        submit(login, "asha.rao", "Wrong@2024")
        assertTrue(TestApp.idleUntil { ShadowToast.shownToastCount() > 0 })
        assertEquals(login.getString(R.string.error_usercredentials), ShadowToast.getTextOfLatestToast())
        assertNull(TestApp.follow())
        assertNull(UserSavedPreferences(login).userData)
    }

    @Test
    fun emptyFieldsGiveTheCredentialsError() {
        val login = loginScreen()
        submit(login, "", "")
        assertEquals(login.getString(R.string.error_usercredentials), ShadowToast.getTextOfLatestToast())
        assertNull(TestApp.follow())
    }

    private fun type(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { (id, v) -> a.findViewById<EditText>(id).setText(v) }
    private fun error(a: Activity) = a.findViewById<TextView>(R.id.pinErrorText).text.toString()
    private fun storedPin() = StubServer.start().area(CoreEndpoints::class.java).pins["101/phone-1"]?.pin
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** Logs asha.rao in (no PIN yet) and creates her PIN [pin] on the screen the app opens. */
    private fun createPin(pin: String, confirm: String = pin): Activity {
        submit(loginScreen(), "asha.rao", "Asha@2024")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        val generate = TestApp.follow()!!
        type(generate, R.id.newPassword to pin, R.id.confirmPassword to confirm)
        return generate
    }

    /** Asha, with PIN 1357, starts the app again. */
    private fun unlockScreen(): Activity {
        createPin("1357")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        nextScreen()
        TestApp.launch(SplashScreen::class.java)
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        return TestApp.follow()!!
    }

    @Test
    fun createPinStoresItAndOpensHome() {
        createPin("1357")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        assertEquals(HomeDrawerActivity::class.java.name, nextScreen())
        assertEquals("1357", storedPin())
    }

    @Test
    fun createPinMismatchIsRefused() {
        val generate = createPin("1357", "1358")
        assertEquals("New pin and confirm pin not matched!", error(generate))
        assertNull(storedPin())
    }

    @Test
    fun unlockWithThePinOpensHome() {
        val unlock = unlockScreen()
        assertTrue(unlock is PinVerificationActivity)
        type(unlock, R.id.verifyPin to "1357")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        assertEquals(HomeDrawerActivity::class.java.name, nextScreen())
    }

    @Test
    fun wrongPinIsRefusedAndForgotPinGoesToLogin() {
        val unlock = unlockScreen()
        type(unlock, R.id.verifyPin to "2468")
        assertTrue(TestApp.idleUntil { error(unlock) == "Invalid PIN, please try again" })
        assertNull(nextScreen())
        unlock.findViewById<android.view.View>(R.id.loginWithPassword).performClick()
        val login = TestApp.follow()!!
        assertTrue(login is LoginActivity)
        assertEquals("3", login.intent.getStringExtra("fromForgotPin"))
        assertNull(UserSavedPreferences(login).userData)
    }

    @Test
    fun changePin() {
        createPin("1357")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        val update = TestApp.launch(PinUpdatesActivity::class.java)
        type(update, R.id.oldPin to "1357", R.id.newPin to "1357", R.id.confirmPin to "1357")
        assertEquals("Old pin and new pin should not same", error(update))
        type(update, R.id.newPin to "2468", R.id.confirmPin to "2468")
        update.findViewById<android.view.View>(R.id.l_btn_submit_code).performClick()
        assertTrue(TestApp.idleUntil { update.isFinishing })
        assertEquals("2468", storedPin())
    }

    @Test
    fun homeShowsTheServersMenuAndLogsOut() {
        createPin("1357")
        assertTrue(TestApp.idleUntil { TestApp.startPending() })
        val home = TestApp.follow()!!
        val menu = home.findViewById<ExpandableListView>(R.id.navList)
        assertTrue(TestApp.idleUntil {
            val a = menu.expandableListAdapter
            a != null && (0 until a.groupCount).any { "Nucleus Bot Monitoring" in a.getGroup(it).toString() }
        })
        generateSequence { nextScreen() }.toList()
        home.findViewById<android.view.View>(R.id.logoutBtn).performClick()
        assertEquals(home.getString(R.string.success_logout_message), ShadowToast.getTextOfLatestToast())
        assertTrue(SplashScreen::class.java.name in generateSequence { nextScreen() }.toList())
        assertNull(UserSavedPreferences(home).userData)
    }
}
