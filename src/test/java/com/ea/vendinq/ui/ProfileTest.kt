/*
 * Tests the profile page, reached from the drawer as user 1. It checks the header texts, the two
 * red rows without arrows, logout, and deleting the account after confirming the SMS code. The
 * deletion is verified against the backend with a direct balance request.
 */
package com.ea.vendinq.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.enums.CodeActivityType
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.login.CodeActivity
import com.google.android.material.navigation.NavigationView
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

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn("1", "+905551234567")
    }

    private fun openProfile(activity: MainActivity): RecyclerView {
        // Selects the drawer item as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
        Stubs.waitFor("profile") { activity.findViewById<View>(R.id.versionTextView) != null }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at 1000 by 1000 makes the list create its rows; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return list
    }

    private fun rowText(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.textView)

    @Test
    fun profileShowsUserAndLogsOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openProfile(activity)
        assertEquals("Ada Lovelace", activity.findViewById<TextView>(R.id.nameSurnameTextView).text.toString())
        // This field shows the phone number.
        assertEquals("+905551234567", activity.findViewById<TextView>(R.id.emailTextView).text.toString())
        assertEquals("Version 1.0.3.1", activity.findViewById<TextView>(R.id.versionTextView).text.toString())
        // Both rows, delete account at 0 and logout at 1, are red and have no arrow.
        for (position in 0..1) {
            assertEquals(activity.getColor(R.color.red), rowText(list, position).currentTextColor)
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.arrowImageView).visibility)
        }
        assertEquals(activity.getString(R.string.logout), rowText(list, 1).text.toString())

        // Logout clears User.shared and the stored user at once, then restarts MainActivity
        // through the application context.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertFalse(User.shared.isLoggedIn)
        assertEquals(null, User.shared.authenticatedUser(activity))
        // peek leaves the intent in place for the next line to take.
        Stubs.waitFor("restart") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountAfterTheSmsCode() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openProfile(activity)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Stubs.waitFor("question") { Stubs.alertText(activity) != null }
        assertEquals(activity.getString(R.string.do_you_really_want_to_delete_your_account), Stubs.alertText(activity))
        val question = Stubs.alert(activity)!!
        // Confirming the question opens CodeActivity in DeleteAccount mode.
        question.dialog!!.findViewById<View>(R.id.positiveTextView).performClick()
        Stubs.waitFor("code screen") { shadowOf(activity).peekNextStartedActivity() != null }

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CodeActivityType.DeleteAccount, intent.getSerializableExtra("screenType"))
        val code = Robolectric.buildActivity(CodeActivity::class.java, intent).setup().get()
        val confirm = code.findViewById<Button>(R.id.confirmButton)
        assertEquals(code.getString(R.string.delete_my_account), confirm.text.toString())
        // The code last logged under PhoneAuth for this phone.
        code.findViewById<EditText>(R.id.codeTextView).setText(Stubs.smsCode())
        confirm.performClick()
        Stubs.waitFor("deleted") { Stubs.alertText(code) != null }
        assertEquals(code.getString(R.string.your_account_deleted_successfully), Stubs.alertText(code))
        // The backend no longer knows user 1, so a balance request returns Success false.
        assertTrue(Stubs.post("balance/get/", "userId=1").contains("\"Success\":false"))

        val done = Stubs.alert(code)!!
        // Closing the success alert signs the user out.
        done.dialog!!.findViewById<View>(R.id.closeImageView).performClick()
        assertFalse(User.shared.isLoggedIn)
    }
}
