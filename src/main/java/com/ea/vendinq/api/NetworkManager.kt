/*
 * Wraps ConnectivityManager to do two things. It checks whether a network is active, and it
 * forwards network gained and lost events to a listener. Register and unregister form a pair
 * around the one stored callback; unregistering with nothing registered does nothing.
 */
package com.ea.vendinq.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

class NetworkManager(private val context: Context) {

    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun registerConnectivityMonitoring(listener: NetworkStateReceiverListener) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                listener.networkConnectivityChanged()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                listener.networkConnectivityChanged()
            }
        }

        val networkRequest = NetworkRequest.Builder().build()
        // A request built with defaults, passed together with the callback just created.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
    }

    fun unregisterConnectivityMonitoring() {
        networkCallback?.let { callback ->
            connectivityManager.unregisterNetworkCallback(callback)
            networkCallback = null
        }
    }

    /**
     * Also returns true while a connection is still being set up.
     */
    fun isConnected(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}
