/*
 * Exercises deposits for user 1 against the backend started in setUp. The main test walks the
 * whole path: an amount on DepositActivity, then the card form in MakePaymentActivity, then the
 * payment page it opens. It continues through the redirect that page returns and the deeplink that
 * stores a message. It ends with MainActivity showing that message once, along with the new
 * balance. The other tests cover a locale where the currency follows the number, the pay button's
 * enabling rules, a refused card and a failed payment link.
 */
package com.ea.vendinq.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ea.vendinq.DeeplinkActivity
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.ui.custom.Picker
import com.ea.vendinq.ui.custom.alert.EAAlert
import com.ea.vendinq.ui.deposit.DepositActivity
import com.ea.vendinq.ui.deposit.MakePaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DepositTest {

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn("1", "+905551234567")
    }

    /**
     * The "amount" extra is in cents as a Double, the same unit DepositActivity passes on: 2500.0
     * shows as 25,00 ₺.
     */
    private fun payment(cents: Double) = Robolectric.buildActivity(MakePaymentActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MakePaymentActivity::class.java).putExtra("amount", cents)).setup().get()

    private fun fillCard(activity: MakePaymentActivity, holder: String, card: String, cvv: String) {
        activity.findViewById<EditText>(R.id.cardHolderEditText).setText(holder)
        // Digits are appended one at a time, so the card field groups them as they arrive.
        card.forEach { activity.findViewById<EditText>(R.id.cardNumberEditText).append(it.toString()) }
        activity.findViewById<EditText>(R.id.cvvEditText).setText(cvv)
    }

    private fun deeplink(uri: String): DeeplinkActivity {
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()
        // A fixed pause rather than waitFor gives DeeplinkActivity's work time to finish before
        // the caller checks its effects.
        Thread.sleep(400)
        return activity
    }

    @Test
    fun depositByCardReachesThePaymentPageAndTheWallet() {
        val deposit = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        val amount = deposit.findViewById<EditText>(R.id.amountEditText)
        val presets = deposit.findViewById<RecyclerView>(R.id.recyclerView)
        // The preset at adapter position 2 fills the field with 10.00.
        presets.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.constraintLayout).performClick()
        assertEquals("10.00", amount.text.toString())
        // Typed digits are read as cents, so 2500 shows as 25.00 and is passed on as 2500.0.
        amount.setText("2500")
        assertEquals("25.00", amount.text.toString())
        deposit.findViewById<Button>(R.id.confirmButton).performClick()
        val next = shadowOf(deposit).nextStartedActivity
        assertEquals(2500.0, next.getDoubleExtra("amount", 0.0), 0.0)

        val pay = payment(2500.0)
        assertEquals("25,00 ₺", pay.findViewById<TextView>(R.id.totalPriceTextView).text.toString())
        // next year, picked in the year dialog
        pay.findViewById<Picker>(R.id.yearPicker).findViewById<View>(R.id.linearLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The value is set directly and confirmed by clicking the dialog's text view.
        dialog.findViewById<NumberPicker>(R.id.numberPicker).value = 1
        dialog.findViewById<View>(R.id.textView).performClick()
        fillCard(pay, "Ada Lovelace", "4111111111111111", "123")
        assertEquals("4111 1111 1111 1111", pay.findViewById<EditText>(R.id.cardNumberEditText).text.toString())
        pay.findViewById<Button>(R.id.payButton).performClick()
        // The payment screen finishes once it has launched the page.
        Stubs.waitFor("payment page") { pay.isFinishing }
        val page = shadowOf(pay).nextStartedActivity
        // An ACTION_VIEW intent whose data is the payment page URL on the backend.
        assertEquals(Intent.ACTION_VIEW, page.action)

        // the payment page credits the wallet and sends the browser back to the app
        val answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(page.dataString)).build(), HttpResponse.BodyHandlers.discarding())
        // The JDK client does not follow redirects by default, so the Location header stays
        // readable.
        val back = answer.headers().firstValue("Location").get()
        // Success redirects into the app's vendinq scheme with success=true and a message.
        assertTrue(back.startsWith("vendinq://vendinq?success=true&message="))
        val link = deeplink(back)
        // Polls until DeeplinkActivity has started its next activity.
        Stubs.waitFor("restart") { shadowOf(link).peekNextStartedActivity() != null }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The message the deeplink stored in preferences appears as an alert on the next
        // MainActivity.
        assertEquals("25.00 was added to your wallet.", Stubs.alertText(main))
        val alert = Stubs.alert(main)!!
        // The success type picks the success icon; the check compares the resource the drawable
        // was created from.
        assertEquals(R.mipmap.success, shadowOf(alert.dialog!!.findViewById<ImageView>(R.id.iconImageView).drawable).createdFromResId)
        val pager = main.findViewById<ViewPager2>(R.id.userBalanceViewPager)
        Stubs.waitFor("new balance") { pager.adapter!!.itemCount == 2 }
        // User 1's first card starts at 25,00 (see HomeFragmentTest), so the 2500-cent deposit
        // gives 50,00.
        assertEquals("50,00", Stubs.row(pager.getChildAt(0) as RecyclerView, 0, R.id.balanceText).text.toString())
        // shown once
        assertEquals(null, Stubs.alertText(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }

    @Test
    fun typedAmountWhereTheCurrencyFollowsTheNumber() {
        val saved = Locale.getDefault()
        // With the German locale the field shows 2,50 for typed 250 and still passes 250.0 cents
        // on.
        Locale.setDefault(Locale.GERMANY)
        try {
            val deposit = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
            val amount = deposit.findViewById<EditText>(R.id.amountEditText)
            "250".forEach { amount.append(it.toString()) }
            assertEquals("2,50", amount.text.toString())
            deposit.findViewById<Button>(R.id.confirmButton).performClick()
            assertEquals(250.0, shadowOf(deposit).nextStartedActivity.getDoubleExtra("amount", 0.0), 0.0)
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests in the German
            // locale.
            Locale.setDefault(saved)
        }
    }

    @Test
    fun payNeedsHolderCardAndCvv() {
        val pay = payment(100.0)
        val button = pay.findViewById<Button>(R.id.payButton)
        // A holder of "Ada " keeps the button off, "Ada L" turns it on, and a two-digit CVV turns
        // it off again.
        fillCard(pay, "Ada ", "4111111111111111", "123")
        assertFalse(button.isEnabled)
        pay.findViewById<EditText>(R.id.cardHolderEditText).setText("Ada L")
        assertTrue(button.isEnabled)
        pay.findViewById<EditText>(R.id.cvvEditText).setText("12")
        assertFalse(button.isEnabled)
    }

    @Test
    fun refusedCardShowsItsMessage() {
        val pay = payment(100.0)
        // With letters as the card number the backend refuses, and the screen shows the message
        // for code 1009.
        fillCard(pay, "Ada Lovelace", "abcdefghijklmnop", "123")
        pay.findViewById<Button>(R.id.payButton).performClick()
        Stubs.waitFor("alert") { Stubs.alertText(pay) != null }
        assertEquals(pay.getString(R.string.r1009), Stubs.alertText(pay))
    }

    @Test
    fun failedPaymentLinkStoresAnError() {
        // A failure link stores its decoded message and the Error type in preferences for the next
        // start.
        deeplink("vendinq://vendinq?success=false&message=The%20card%20has%20expired.")
        val context = RuntimeEnvironment.getApplication()
        assertEquals("The card has expired.", Helper.shared.getPreferences(context, "refreshAppMessage"))
        assertEquals(EAAlert.MessageType.Error.value, Helper.shared.getPreferences(context, "messageType", 0))
    }
}
