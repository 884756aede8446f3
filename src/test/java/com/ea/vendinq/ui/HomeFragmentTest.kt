/*
 * Drives the home page inside MainActivity against the backend from setUp. One test checks the
 * balance cards, their dots and arrows, and the recent transactions. It also checks both refresh
 * paths after charges posted straight to the backend. Another test leaves home while the backend
 * holds its answers and checks that the late answers do no harm. The rest cover the loading dialog
 * and an empty wallet.
 */
package com.ea.vendinq.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.api.ApiClient
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.ui.views.ImageLabelView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun setUp() = Stubs.restartBackend()

    private fun cardBalance(pager: ViewPager2, position: Int) =
        Stubs.row(pager.getChildAt(0) as RecyclerView, position, R.id.balanceText).text.toString()

    private fun row(list: RecyclerView, position: Int, id: Int) = Stubs.row(list, position, id)

    @Test
    fun homeShowsBalancesAndLatestAndRefreshes() {
        Stubs.logIn("1", "+905551234567")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.userBalanceViewPager)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // User 1 has two cards and four transactions to start with.
        Stubs.waitFor("balances and transactions") { pager.adapter!!.itemCount == 2 && list.adapter!!.itemCount == 4 }

        // largest first, with a dot each and both arrows
        assertEquals("25,00", cardBalance(pager, 0))
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val left = activity.findViewById<View>(R.id.leftArrowImageView)
        assertEquals(View.VISIBLE, left.visibility)
        // The arrow's right edge must not pass the pager's left edge.
        assertTrue("the arrow is beside the card, not over it", left.right <= pager.left)
        assertEquals(activity.getString(R.string.recent_transactions), activity.findViewById<TextView>(R.id.recentTransactionsTextView).text)
        assertTrue(activity.findViewById<ImageLabelView>(R.id.withdrawImageLabelView).isEnabled)

        // newest first: a purchase in red with "-", then a deposit in green with its label
        assertEquals("Library Snack Machine", row(list, 0, R.id.deviceNameTextView).text)
        // The purchase amount carries a minus sign and the currency after the number.
        assertEquals("-2,00 \u20BA", row(list, 0, R.id.amountTextView).text)
        assertEquals(activity.getColor(R.color.matteRed), row(list, 0, R.id.amountTextView).currentTextColor)
        // Dates show as day.month.year, then hours:minutes.
        assertEquals("04.12.2026 16:45", row(list, 0, R.id.dateTextView).text)
        assertEquals(activity.getString(R.string.depositing_money), row(list, 1, R.id.deviceNameTextView).text)
        assertEquals("10,00 \u20BA", row(list, 1, R.id.amountTextView).text)
        assertEquals(activity.getColor(R.color.matteGreen), row(list, 1, R.id.amountTextView).currentTextColor)

        // a purchase made elsewhere shows after the toolbar's refresh
        Stubs.post("device/charge/", "deviceKey=dev-0001&price=150&productId=11&userId=1&walletGuid=a90a00b0-2738-4339-9c91-5345c1b18892")
        // The toolbar menu item triggers the reload.
        shadowOf(activity).clickMenuItem(R.id.refresh)
        Stubs.waitFor("refreshed list and balance") { list.adapter!!.itemCount == 5 && cardBalance(pager, 0) == "23,50" }
        assertEquals("23,50", cardBalance(pager, 0))
        // and after the refresh button
        Stubs.post("device/charge/", "deviceKey=dev-0001&price=150&productId=11&userId=1&walletGuid=a90a00b0-2738-4339-9c91-5345c1b18892")
        activity.findViewById<ImageLabelView>(R.id.refreshImageLabelView).findViewById<View>(R.id.constraintLayout).performClick()
        Stubs.waitFor("refreshed again") { list.adapter!!.itemCount == 6 }
    }

    @Test
    fun leavingHomeBeforeItsAnswersCome() {
        Stubs.logIn("1", "+905551234567")
        // Inside the block the backend answers nothing, so home's calls are still pending when the
        // profile page replaces it.
        val activity = Stubs.holdingAnswers {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
            // Two seconds of looper time let the page switch finish; the missing pager shows
            // home's view is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(null, activity.findViewById<View>(R.id.userBalanceViewPager))
            activity
        }
        // The dispatcher of the app's OkHttp client counts the calls in flight; zero means the
        // held answers have arrived.
        val calls = (ApiClient.shared.client.callFactory() as OkHttpClient).dispatcher()
        Stubs.waitFor("home's answers") { calls.runningCallsCount() == 0 }
        // This idle runs the late answers' callbacks, and the profile's version text must still be
        // found afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.versionTextView) != null)
    }

    @Test
    fun aSecondLoadingViewReplacesTheFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two shows and one hide must leave no dialog showing, so the second loading view takes
        // the first one's place instead of stacking.
        Helper.shared.showLoadingView(activity)
        Helper.shared.showLoadingView(activity)
        Helper.shared.hideLoadingView()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun emptyWalletDisablesPayment() {
        // User 2 has no balance.
        Stubs.logIn("2", "+905550000002")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.recentTransactionsTextView)
        Stubs.waitFor("empty wallet") { text.text == activity.getString(R.string.empty_wallet_message) }

        // With an empty wallet, withdraw is disabled and both arrows are gone.
        assertFalse(activity.findViewById<ImageLabelView>(R.id.withdrawImageLabelView).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.leftArrowImageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rightArrowImageView).visibility)
    }
}
