package com.renriza.nucleusapp.WearActivities

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.WearModel.GroundStation.User
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the watch as user 101 (asha.rao) from its splash screen, with business map [map] chosen, and returns its dashboard. */
fun watchDashboard(map: String? = "11", key: String = "c2b1f0d4e8a74b19"): WearDashboardActivity {
    TestApp.server()
    val prefs = UserSavedPreferences(RuntimeEnvironment.getApplication())
    prefs.saveUserData(Gson().fromJson("{\"UserID\":\"101\",\"Authentication\":\"$key\"}", User::class.java))
    prefs.businessMapId = map
    TestApp.launch(WearSplashScreen::class.java)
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
        assertEquals(listOf("Nucleus Bot Monitoring", "Ground Station", "Command Center", "Multi Factor Client", "Virtual Resource Management"), rows(list))
        assertEquals("CLM-RPA-01", UserSavedPreferences(dash).serverDetails.servername)
    }
}
