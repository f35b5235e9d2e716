/*
 * Base class for the Robolectric tests: before each test it starts ApiServer on a system-chosen
 * port and points ServerConfig.baseUrl at it, and it stops the server afterwards. Its helpers let
 * subclasses drive screens: pump lets background answers land on the main looper, texts flattens
 * what is shown, click returns the started intent and screen names its activity, pull drags a view
 * down, and register logs in a new account.
 */
package com.tellerel.core

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvonex.core.config.ServerConfig
import com.elvonex.core.repository.LoginRepository
import com.elvonex.core.settings.AppSettings
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Starts the API server stand-in on this machine and points the app at it. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so the url can only be read after start.
        server = ApiServer.start(0)
        ServerConfig.baseUrl = server.url()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper while background requests finish, until [done] holds or time runs out. */
    fun pump(millis: Long = 3000, done: () -> Boolean = { false }) {
        // Wall-clock time is used because the requests run on real threads while the looper stays
        // paused.
        val end = System.currentTimeMillis() + millis
        do {
            // idle() runs only what is queued on the main looper; the sleep gives background
            // threads time to post their results for the next round.
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked after every idle, so pump returns as soon as it holds; with the
            // default false it always runs the full time, and pump(0) idles exactly once.
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Every shown text under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // A view that is not visible adds nothing, and neither do its children.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Registers [account] through the app, with an [invite] code; gives its uid. */
    fun register(account: String, invite: String = ""): String {
        // Clearing the uid first means the wait below ends only when the new account's uid
        // arrives; the password is always 123456.
        AppSettings.uid = ""
        LoginRepository.register(account, "123456", invite) {}
        pump { AppSettings.uid.isNotEmpty() }
        return AppSettings.uid
    }

    /** Clicks [view]; gives what it started from [activity]. */
    fun click(activity: Activity, view: View): Intent? = view.performClick().let { shadowOf(activity).nextStartedActivity }

    /** Clicks [text] shown in [activity] (its nearest clickable parent); gives what it started. */
    fun click(activity: Activity, text: String): Intent? {
        val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // findViewsWithText matches substrings regardless of case, so exact equality picks the
        // intended view.
        var v = found.first { (it as TextView).text.toString() == text }
        // The click listener may sit on a parent row, so the loop climbs to the nearest clickable
        // ancestor.
        while (!v.isClickable) v = v.parent as View
        return click(activity, v)
    }

    /** Pulls [view] down, as a finger starting a refresh. */
    fun pull(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        .forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 9f, if (it == MotionEvent.ACTION_DOWN) 9f else 900f, 0)) }

    /**
     * Simple class name of the started activity, or null when nothing was started.
     */
    val Intent?.screen get() = this?.component?.className?.substringAfterLast('.')
}
