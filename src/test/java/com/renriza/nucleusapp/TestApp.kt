package com.renriza.nucleusapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.renriza.nucleusapp.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()
}
