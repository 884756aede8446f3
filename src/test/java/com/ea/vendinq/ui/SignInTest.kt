/*
 * Tests sign-in on LoginActivity and CodeActivity, starting signed out against a fresh backend.
 * The phone field formats digits as a +90 number and enables login at ten digits. The code screen
 * rejects a wrong code, then resends with a countdown. It logs in with the latest code logged
 * under PhoneAuth.
 */
package com.ea.vendinq.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.enums.CodeActivityType
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.login.CodeActivity
import com.ea.vendinq.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn(null, "")
    }

    private fun typePhone(activity: LoginActivity, digits: String): EditText {
        val phone = activity.findViewById<EditText>(R.id.phoneNumberTextView)
        // Appended one at a time so the formatter runs per keystroke.
        digits.forEach { phone.append(it.toString()) }
        return phone
    }

    @Test
    fun signInWithTheSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = typePhone(login, "555123456")
        // Nine digits are not enough; the tenth enables the button.
        assertFalse(login.findViewById<Button>(R.id.loginButton).isEnabled)
        phone.append("7")
        assertEquals("+90 (555) 123 4567", phone.text.toString())
        assertTrue(login.findViewById<Button>(R.id.loginButton).isEnabled)

        login.findViewById<Button>(R.id.loginButton).performClick()
        Stubs.waitFor("code screen") { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(CodeActivityType.Login, intent.getSerializableExtra("screenType"))
        val code = Robolectric.buildActivity(CodeActivity::class.java, intent).setup().get()
        val sent = Stubs.smsCode()
        val codeText = code.findViewById<EditText>(R.id.codeTextView)
        val confirm = code.findViewById<Button>(R.id.confirmButton)

        // a wrong code: alert and resend button
        codeText.setText(if (sent == "000000") "111111" else "000000")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        Stubs.waitFor("invalid code alert") { Stubs.alertText(code) != null }
        assertEquals(code.getString(R.string.invalid_verification_code), Stubs.alertText(code))
        val resend = code.findViewById<Button>(R.id.resendButton)
        assertEquals(View.VISIBLE, resend.visibility)

        // resend: a new code and a countdown
        resend.performClick()
        // While the countdown runs the button is disabled and its label begins "Resend code (0".
        Stubs.waitFor("countdown") { !resend.isEnabled && resend.text.startsWith("Resend code (0") }
        // One log line for the first send and one for the resend.
        assertEquals(2, ShadowLog.getLogsForTag("PhoneAuth").size)
        val resent = Stubs.smsCode()

        // the right code logs in
        codeText.setText(resent)
        confirm.performClick()
        // The screen finishes on success, and user 1 is set and stored.
        Stubs.waitFor("logged in") { code.isFinishing }
        assertEquals("+905551234567", User.shared.user?.phoneNumber)
        assertEquals("1", User.shared.user?.userId)
        assertTrue(User.shared.authenticatedUser(code) != null)
    }

    @Test
    fun backspacingClearsTheNumber() {
        val phone = typePhone(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "5551234567")
        // The 18 deletes cover the 18 characters of "+90 (555) 123 4567"; backspacing must leave
        // nothing, prefix included.
        repeat(18) { if (phone.length() > 0) phone.text.delete(phone.length() - 1, phone.length()) }
        assertEquals("", phone.text.toString())
    }

    @Test
    fun malformedNumberShowsTheFailure() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The number is refused, and the alert names it as +90 followed by the ten digits.
        typePhone(login, "0000000000")
        login.findViewById<Button>(R.id.loginButton).performClick()
        Stubs.waitFor("failure alert") { Stubs.alertText(login) != null }
        assertTrue(Stubs.alertText(login)!!.contains("+900000000000"))
        // No code screen is opened.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }
}
