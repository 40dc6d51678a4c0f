/*
 * Reports whether there is internet access, judged from the platform's view of the active network
 * at the moment each read happens.
 */
package com.galvimex.andhambourg.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class InternetConnectionWatcherImpl(private val connectivityManager: ConnectivityManager) : InternetConnectionWatcher {

    /**
     * When there is no active network, the capabilities are null, and the == true comparison then
     * gives false.
     */
    override val isConnected: Boolean
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
