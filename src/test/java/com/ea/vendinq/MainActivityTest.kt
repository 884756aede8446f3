/*
 * Checks how MainActivity starts depending on the stored sign-in. With no user it launches
 * LoginActivity. With a user it stays, shows the four drawer entries in order and puts the phone
 * number in the drawer header.
 */
package com.ea.vendinq

import android.widget.TextView
import com.ea.vendinq.ui.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun logOut() {
        // Clears any user stored by an earlier test; this class starts no backend.
        Stubs.logIn(null, "")
    }

    @Test
    fun loggedOutStartOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun loggedInStartShowsDrawerAndPhone() {
        Stubs.logIn("7", "+905551234567")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)

        assertEquals(listOf(R.id.nav_home, R.id.nav_profile, R.id.nav_deposits, R.id.nav_withdraws),
            (0 until navView.menu.size()).map { navView.menu.getItem(it).itemId })
        assertEquals("+905551234567", navView.getHeaderView(0).findViewById<TextView>(R.id.usernameTextView).text.toString())
        // When signed in, nothing else is launched.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
