/*
 * Shared helpers for the Robolectric tests. restartBackend replaces the BackendStub and publishes
 * its base URL in the "vendinq.api" property, and url and post target that same port. logIn resets
 * both the stored user and User.shared. waitFor runs the main looper until a condition holds.
 * alert, alertText and row reach UI that plain findViewById cannot.
 */
package com.ea.vendinq

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.custom.alert.EAAlert
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Path

/** Test helpers: a fresh backend stand-in per test at ApiClient's address, and waiting on the app. */
object Stubs {
    /** The newest SMS code that the sign-in stand-in wrote to the log. */
    fun smsCode(): String = org.robolectric.shadows.ShadowLog.getLogsForTag("PhoneAuth").last().msg.takeLast(6)

    private var backend: BackendStub? = null
    /**
     * Holds the port the last started backend reported; the next restart asks for it again and
     * url() builds on it.
     */
    private var port = 0

    fun restartBackend() {
        backend?.stop()
        backend = BackendStub.start(port, Path.of("stubs/backend/seed.txt")).also { port = it.port() }
        System.setProperty("vendinq.api", url(""))
    }

    /**
     * Leaves backend and port set, so url() still points at the stopped port.
     */
    fun stopBackend() = backend?.stop()

    /** Runs [block] while the backend stand-in holds back its answers. */
    fun <T> holdingAnswers(block: () -> T): T = synchronized(backend!!) { block() }

    fun url(path: String) = "http://127.0.0.1:$port/$path"

    /**
     * A form-encoded POST on the JDK client, outside the app's own client; the body is returned
     * whatever the status.
     */
    fun post(path: String, form: String): String = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create(url(path))).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body()

    fun logIn(userId: String?, phone: String) {
        // Removing first means a null userId leaves the app signed out instead of keeping an
        // earlier test's user.
        User.shared.removeAuthenticatedUser(RuntimeEnvironment.getApplication())
        if (userId != null) User(userId, phone, "Ada", "Lovelace").storeAsAuthenticatedUser(RuntimeEnvironment.getApplication())
        // Reloaded from storage, so it is null after a logout and the stored user otherwise.
        User.shared.user = User.shared.authenticatedUser(RuntimeEnvironment.getApplication())
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // At most 200 rounds of 25 ms, about five seconds. The looper is idled before each check
        // so callbacks posted by background answers have run.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun alert(activity: FragmentActivity): EAAlert? =
        activity.supportFragmentManager.fragments.filterIsInstance<EAAlert>().firstOrNull()

    fun alertText(activity: FragmentActivity): String? =
        alert(activity)?.dialog?.findViewById<TextView>(R.id.textView)?.text?.toString()

    /** A list row bound off screen: the text view [id] of the row at [position]. */
    fun row(list: RecyclerView, position: Int, id: Int): TextView {
        // Binds through the adapter directly, so it works for rows the list never laid out; every
        // row is created with view type 0.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView.findViewById(id)
    }
}
