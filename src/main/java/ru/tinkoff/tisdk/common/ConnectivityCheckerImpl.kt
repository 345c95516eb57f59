/*
 * Asks for the active network each time the property is read, so the answer reflects the moment of
 * the call: no active network, or one not connected, gives false.
 */
package ru.tinkoff.tisdk.common

import ru.tinkoff.tisdk.ConnectivityChecker

import android.content.Context
import android.net.ConnectivityManager

/**
 * Asks the system's ConnectivityManager for the active network.
 */
class ConnectivityCheckerImpl(private val context: Context) : ConnectivityChecker {
    override val isConnectionAvailable: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
}
