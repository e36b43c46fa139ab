package com.renriza.nucleusapp.Activities

import android.app.Activity
import android.provider.Settings
import android.widget.EditText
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
import org.robolectric.RuntimeEnvironment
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
}
