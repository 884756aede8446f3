/*
 * Hosts the drawer and toolbar navigation, shows one pending alert kept in preferences, and sends
 * anyone without a logged-in user to the login screen. onCreate links the nav controller to the
 * toolbar and drawer. It then reads the "refreshAppMessage" and "messageType" keys, shows them as
 * an alert and clears both, so the same message shows only once. onResume reloads the user each
 * time the activity comes to the front and writes their phone number into the drawer header.
 */
package com.ea.vendinq

import android.content.Intent
import android.widget.TextView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.ea.vendinq.databinding.ActivityMainBinding
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.custom.alert.EAAlert
import com.ea.vendinq.ui.login.LoginActivity
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)
        drawerLayout = binding.drawerLayout
        navView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home, R.id.nav_profile, R.id.nav_deposits, R.id.nav_withdraws
            ), drawerLayout
        )
        { false }

        // The four drawer destinations count as top level, so the toolbar shows the drawer icon on
        // them rather than an up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // A null or empty stored message means no alert is pending.
        Helper.shared.getPreferences(this, "refreshAppMessage")?.let { message ->

            if (message.isNotEmpty()) {
                // Only a stored Success or Error is shown as that type; any other value, including
                // the default None, shows no type.
                val messageType =
                    when (Helper.shared.getPreferences(applicationContext, "messageType", EAAlert.MessageType.None.value)) {
                        EAAlert.MessageType.Success.value -> EAAlert.MessageType.Success
                        EAAlert.MessageType.Error.value -> EAAlert.MessageType.Error
                        else -> EAAlert.MessageType.None
                    }

                val eaAlert = EAAlert(this)
                eaAlert.setMessage(message)
                eaAlert.messageType = messageType
                eaAlert.show(supportFragmentManager, "")
                // Both keys are reset after showing so a later onCreate does not repeat the alert.
                Helper.shared.setPreferences(this, "refreshAppMessage", "")
                Helper.shared.setPreferences(this, "messageType", EAAlert.MessageType.None.value)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The user is refreshed on every resume, so a login or logout made on another screen shows
        // up here when the user returns.
        User.shared.user = User.shared.authenticatedUser(applicationContext)
        if (User.shared.isLoggedIn) {
            navView.getHeaderView(0).findViewById<TextView>(R.id.usernameTextView).apply {
                text = User.shared.user?.phoneNumber
            }
        } else {
            // MainActivity is not finished here, so it stays under the login screen and runs this
            // check again when the user returns to it.
            startActivity(Intent(applicationContext, LoginActivity::class.java))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // If the controller can't go up, the fallback lambda given to AppBarConfiguration returns
        // false, so the default activity handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is closed.
        if (drawerLayout.isOpen) {
            drawerLayout.close()
        } else {
            super.onBackPressed()
        }
    }
}
