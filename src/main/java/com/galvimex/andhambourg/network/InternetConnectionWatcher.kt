package com.galvimex.andhambourg.network

/**
 * Tells whether the device currently has a working internet connection.
 */
interface InternetConnectionWatcher {
    val isConnected: Boolean
}
