/*
 * Covers how WithdrawActivity and Constants.shared report failures. A refusal from the backend
 * shows the message for its code, and that alert survives recreation. An unreachable backend while
 * offline shows the connection alert. getErrorMessage maps codes to strings and falls back to the
 * number.
 */
package com.ea.vendinq.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.models.BalanceDetail
import com.ea.vendinq.ui.withdraw.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorPathsTest {

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn("1", "+905551234567")
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate it; the balances
     * list is empty.
     */
    private fun screen(qr: String) = Robolectric.buildActivity(WithdrawActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java)
            .putExtra("qrCode", qr).putExtra("balances", arrayListOf<BalanceDetail>())).setup()

    @Test
    fun refusedCallShowsItsCodesMessage() {
        // An unknown device key is refused with code 1004.
        val screen = screen("NO-SUCH-DEVICE")
        Stubs.waitFor("alert") { Stubs.alertText(screen.get()) != null }
        assertEquals(screen.get().getString(R.string.r1004), Stubs.alertText(screen.get()))
        // turning the device with the alert showing restores the alert
        screen.recreate()
        // recreate() replaces the activity, so screen.get() now returns the new instance, which
        // must still hold the alert.
        assertTrue(Stubs.alert(screen.get()) != null)
    }

    @Test
    fun transportFailureOfflineShowsConnectionAlert() {
        // With the backend stopped the call fails at the transport level, and with no active
        // network the connection message is shown instead of a code's message.
        Stubs.stopBackend()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = screen("VENDINQ-DEVICE-1").get()
        Stubs.waitFor("alert") { Stubs.alertText(activity) != null }
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), Stubs.alertText(activity))
    }

    @Test
    fun errorMessagesByCode() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.r1010), Constants.shared.getErrorMessage(context, 1010))
        // Code 1012 puts its argument into the text.
        assertEquals("The amount must be at least 5,00.", Constants.shared.getErrorMessage(context, 1012, "5,00"))
        // A code with no message comes back as its own number in text.
        assertEquals("2001", Constants.shared.getErrorMessage(context, 2001))
    }
}
