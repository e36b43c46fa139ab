package com.renriza.nucleusapp.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.renriza.nucleusapp.Activities.SplashScreen
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.TestApp
import com.renriza.nucleusapp.WearActivities.WearSplashScreen
import com.renriza.nucleusapp.WearDataSharingHelper.WearDataSharing
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start, run by the README's commands only (surefire's default run leaves this package
 * out): starts the replacement server and a launcher, starts each activity the app asks for, and
 * prints each screen it reaches and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun phone() = start("phone", SplashScreen::class.java)

    @Test
    @Config(qualifiers = "w227dp-h227dp-round-watch")
    fun watch() {
        // The phone app runs: its WearDataSharing has sent the phone's user (none on a first start) and answers the watch
        val app = RuntimeEnvironment.getApplication()
        val user = UserSavedPreferences(app).userData
        WearDataSharing(app).sendUserDataToWear("comingFromMobileSplashScreen=>" + (user?.let { Gson().toJson(it) } ?: "UserNotLoggedIn"))
        start("watch", WearSplashScreen::class.java)
    }

    private fun start(app: String, launcher: Class<out Activity>) {
        TestApp.server()
        var screen: Activity? = TestApp.launch(launcher)
        var n = 0
        while (screen != null && n < 10) {
            // the screen's server answers arrive, or it asks for the next screen
            TestApp.idleUntil(5000) { TestApp.startPending() }
            show(app, ++n, screen)
            screen = TestApp.follow()
        }
        println("$app: " + if (screen == null) "no further screen asked for" else "stopped after $n screens")
    }

    private fun show(app: String, n: Int, screen: Activity) {
        val root = screen.window.decorView
        val fragments = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filter { it.isVisible }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank() && v.getGlobalVisibleRect(Rect())) texts += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screens/$app-$n-${screen.javaClass.simpleName}.png")
        png.parentFile!!.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$app screen $n: ${screen.javaClass.name}" + fragments.joinToString("") { " / " + it.javaClass.simpleName } +
            "\n  texts: " + texts.take(6).joinToString(" | ") + "\n  png: $png")
    }
}
