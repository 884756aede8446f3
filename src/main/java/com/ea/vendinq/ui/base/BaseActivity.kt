package com.ea.vendinq.ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ea.vendinq.R
import com.ea.vendinq.api.Api
import com.ea.vendinq.api.ApiClient
import com.ea.vendinq.api.NetworkManager
import com.ea.vendinq.api.NetworkStateReceiverListener
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.custom.alert.EAAlert

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Each instance builds its own Api from the shared ApiClient's client when the activity is
     * constructed.
     */
    var api: Api = ApiClient.shared.client.create(Api::class.java)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var alert: EAAlert

    // region LifeCycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init the EA alert
        this.alert = EAAlert(this.applicationContext)
        // Back presses and outside taps do not dismiss the alert; only its own controls close it.
        this.alert.isCancelable = false
        this.alert.setPositiveButtonText(R.string.yes)
        this.alert.setNegativeButtonText(R.string.no)


        // put the back button at the action bar
        this.showBackButton()

        // if the activity implements the network state receiver listener we should register the connectivity monitoring
        if (this is NetworkStateReceiverListener) {
            // Only activities implementing the listener are monitored, through the application
            // context.
            NetworkManager(this.applicationContext).registerConnectivityMonitoring(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // if the activity implements the network state receiver listener we should unregister the connectivity monitoring
        if (this is NetworkStateReceiverListener) {
            // Mirrors the registration in onCreate under the same listener check.
            NetworkManager(this.applicationContext).unregisterConnectivityMonitoring()
        }
    }

    /**
     * Tells the listener on every resume while offline, so a screen reopened without a connection
     * reacts without waiting for a connectivity change.
     */
    override fun onResume() {
        super.onResume()

        // if the activity implements the network state receiver listener we should check the network state type
        if (this is NetworkStateReceiverListener && !NetworkManager(this.applicationContext).isConnected()) {
            networkConnectivityChanged()
        }
    }
    // endregion LifeCycle Methods

    // region UI Handlers
    /*
    Uses this method to set the screen title using string resource
     */
    protected open fun setScreenTitle(title: Int) {
        supportActionBar?.setTitle(title)
    }

    /*
    Uses this method to set the screen title using a string
     */
    protected open fun setScreenTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    /*
    When this method is called the action bar shows a back button
     */
    protected open fun showBackButton() {
        // Put the back button at the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /*
    Uses this method to show the loading view at the top of the screen
     */
    fun showLoadingView() {
        Helper.shared.showLoadingView(this)
    }

    /*
    Uses this method to hide the loading view at the top of the screen
     */
    fun hideLoadingView() {
        Helper.shared.hideLoadingView()
    }

    /*
    Uses this method to hide the keyboard
     */
    fun hideKeyboard() {
        Helper.shared.hideKeyboard(this.applicationContext, window.decorView)
    }
    // endregion UI Handlers

    // region Public Method - Helper Methods
    fun show(alert: EAAlert) {
        // Shows with a null tag on this activity's fragment manager, so the alert cannot be looked
        // up by tag.
        alert.show(this@BaseActivity.supportFragmentManager, null)
    }

    fun logout() {
        // The stored user is cleared before the restart, so the restarted app starts signed out.
        User.shared.removeAuthenticatedUser(this)

        Helper.shared.restartApp(this)
    }
    // endregion Public Method - Helper Methods

    // region Event Handlers
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected menu item, not only the home button, navigates back before the default
        // handling runs.
        super.onBackPressed()
        return super.onOptionsItemSelected(item)
    }
    // endregion Event Handlers
}
