package com.ea.vendinq.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ea.vendinq.R
import com.ea.vendinq.api.Api
import com.ea.vendinq.api.ApiClient
import com.ea.vendinq.api.NetworkManager
import com.ea.vendinq.api.NetworkStateReceiverListener
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.custom.alert.EAAlert

abstract class BaseFragment : Fragment() {

    /**
     * Each instance builds its own Api from the shared ApiClient's client when the fragment is
     * constructed.
     */
    var api: Api = ApiClient.shared.client.create(Api::class.java)
    lateinit var alert: EAAlert

    /**
     * Subclasses supply the view; it is requested last in onCreateView, after the alert and
     * monitoring are set up.
     */
    protected abstract fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    // region Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // init the EA alert
        this.alert = EAAlert(this.requireContext())
        // Back presses and outside taps do not dismiss the alert; only its own controls close it.
        this.alert.isCancelable = false
        this.alert.setPositiveButtonText(R.string.yes)
        this.alert.setNegativeButtonText(R.string.no)

        // Registration happens on each view creation; only fragments implementing the listener are
        // monitored.
        if (this is NetworkStateReceiverListener) {
            NetworkManager(this.requireContext()).registerConnectivityMonitoring(this)
        }

        return getFragmentView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // if the fragment implements the network state receiver listener we should check the network state type
        if (this is NetworkStateReceiverListener && !NetworkManager(this.requireContext()).isConnected()) {
            networkConnectivityChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (this is NetworkStateReceiverListener) {
            NetworkManager(this.requireContext()).unregisterConnectivityMonitoring()
        }
    }
    // endregion Lifecycle Methods

    // region UI Handlers
    /*
     Uses this method to show the loading view at the top of the screen
  */
    fun showLoadingView() {
        Helper.shared.showLoadingView(this.requireContext())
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
        // requireView throws if called before onCreateView or after the view is destroyed.
        Helper.shared.hideKeyboard(this.requireContext(), this.requireView().rootView)
    }
    // endregion UI Handlers

    // region Public Method - Helper Methods
    fun show(alert: EAAlert, manager: FragmentManager) {
        // The caller picks the manager, such as the child or parent fragment manager; the tag is
        // null.
        alert.show(manager, null)
    }

    fun logout() {
        // The stored user is cleared before the restart, so the restarted app starts signed out.
        User.shared.removeAuthenticatedUser(this.requireContext())

        Helper.shared.restartApp(this.requireContext())
    }
    // endregion Public Method - Helper Methods
}
