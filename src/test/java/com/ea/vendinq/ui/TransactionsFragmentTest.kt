package com.ea.vendinq.ui

import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.ui.transactions.TransactionsFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

@RunWith(RobolectricTestRunner::class)
class TransactionsFragmentTest {

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn("1", "+905551234567")
    }

    private fun open(activity: MainActivity, item: Int): TransactionsFragment {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        return host.childFragmentManager.primaryNavigationFragment as TransactionsFragment
    }

    private val TransactionsFragment.list get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun depositsPageBy50UntilAShortPage() {
        // 55 paid deposits on top of the 2 seeded ones
        repeat(55) {
            val answer = Stubs.post("balance/deposit/", "userId=1&amount=100&price=1,00&nameSurname=Ada%20Lovelace&cardNo=4111111111111111&month=12&year=2099&cvc=123")
            val url = Regex("\"Url\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.discarding())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = open(activity, R.id.nav_deposits)
        val list = fragment.list
        assertEquals(activity.getString(R.string.deposits), activity.supportActionBar!!.title.toString())
        Stubs.waitFor("first page") { list.adapter!!.itemCount == 50 }
        assertFalse(fragment.isListLoading)

        list.scrollToPosition(49)
        Stubs.waitFor("second page") { list.adapter!!.itemCount == 57 }
        // a short page stops loading
        assertTrue(fragment.isListLoading)
    }

    @Test
    fun withdrawsListOnlyPurchases() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = open(activity, R.id.nav_withdraws).list
        Stubs.waitFor("purchases") { list.adapter!!.itemCount == 2 }
        assertEquals(activity.getString(R.string.withdraws), activity.supportActionBar!!.title.toString())
    }
}
