package com.renriza.nucleusapp.WearActivities

import android.os.Looper
import com.google.gson.Gson
import com.renriza.nucleusapp.Model.User
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.WearDataSharingHelper.WearDataSharing
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WearSplashScreenTest {

    @Test
    fun watchGetsThePhoneUserAndOpensItsDashboard() {
        TestApp.server()
        // The phone is logged in: its splash screen has shared the user and its helper listens
        val app = RuntimeEnvironment.getApplication()
        val phoneUser = Gson().fromJson("{\"UserID\":\"7\",\"Authentication\":\"secret-7\",\"UserName\":\"ann\"}", User::class.java)
        com.renriza.nucleusapp.SharedPreference.UserSavedPreferences(app).saveUserData(phoneUser)
        WearDataSharing(app).sendUserDataToWear("comingFromMobileSplashScreen=>" + Gson().toJson(phoneUser))
        shadowOf(Looper.getMainLooper()).idle()

        val splash = Robolectric.buildActivity(WearSplashScreen::class.java).setup().get()
        assertTrue(TestApp.idleUntil { TestApp.startPending() })

        assertEquals("http://127.0.0.1:18080/api/", WearSplashScreen.DOMAINNAME + WearSplashScreen.APIPATH)
        val watchUser = UserSavedPreferences(splash).userData
        assertEquals("7", watchUser.UserID)
        assertEquals("secret-7", watchUser.Authentication)
        assertTrue(UserSavedPreferences(splash).accessToken.access_token!!.isNotEmpty()) // the watch's own token, before its dashboard
        assertEquals(WearDashboardActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
