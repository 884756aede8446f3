/*
 * Boots the app end to end under Robolectric for a manual look. It starts BackendStub on port 8080
 * from the seed file and a DeviceStub aimed at that address, and can store a signed-in user first.
 * It then launches MainActivity, lets the main looper run and prints each visible non-empty text
 * view as an indented tree. If MainActivity started another activity, that one is built from the
 * recorded intent and printed too. Both servers are stopped in finally, even when startup throws.
 */
package com.ea.vendinq

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStub
import com.ea.vendinq.enums.Mqtt
import com.ea.vendinq.objects.User
import device.DeviceStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/**
 * The host's part of a start (README): runs the backend and device stand-ins, starts MainActivity
 * as Android would and prints what the screen shows. Not part of the test run (no *Test name).
 * -Dvendinq.user=<userId>:<phone> starts as that user, signed in earlier.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val backend = BackendStub.start(8080, Path.of("stubs/backend/seed.txt"))
        val device = DeviceStub(Mqtt.Host.value, "http://127.0.0.1:8080/")
        try {
            // The lambda destructures the first two parts split on ':', so the value must contain
            // a colon.
            System.getProperty("vendinq.user")?.split(":")?.let { (userId, phone) ->
                User(userId, phone).storeAsAuthenticatedUser(RuntimeEnvironment.getApplication())
            }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            show(main)
            // Only the first started activity is followed; its class is loaded by name from the
            // intent's component.
            shadowOf(main).nextStartedActivity?.let { next ->
                show(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get())
            }
        } finally {
            device.stop()
            backend.stop()
        }
    }

    private fun settle() {
        // About two seconds in all: each of the 20 rounds sleeps 100 ms so network answers can
        // arrive, then runs everything posted to the main looper.
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(activity: Activity) {
        println("=== ${activity.javaClass.simpleName}: ${activity.title}")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden view skips its whole subtree, and each level of children adds two spaces of
        // indent.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
