/*
 * Called by NetworkManager when a network becomes available or is lost.
 */
package com.ea.vendinq.api

interface NetworkStateReceiverListener {

    fun networkConnectivityChanged() {

    }
}
