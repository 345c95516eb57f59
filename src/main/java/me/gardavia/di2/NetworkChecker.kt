/*
 * Answers connectivity questions from the system ConnectivityManager's active network.
 * hasAllowedConnection gives a yes/no answer, while ensureConnected throws
 * NoNetworkConnectionException carrying the localized no-connection text. ConnectivityInterceptor
 * relies on that exception.
 */
package me.gardavia.di2

import android.content.Context
import android.net.ConnectivityManager
import me.gardavia.R
import me.gardavia.repository.backend.exceptions.NoNetworkConnectionException

class NetworkChecker(private val context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Wi-Fi returns true, mobile returns true only when connected, and any other type or no active
     * network returns false.
     */
    fun hasAllowedConnection(): Boolean {
        val mobile = MobileConnectionCheck(this)
        val activeNetwork = connectivityManager.activeNetworkInfo
        return when (activeNetwork?.type) {
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> mobile.invoke()
            else -> false
        }
    }

    fun ensureConnected() {
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnected) {
            throw NoNetworkConnectionException(context.getString(R.string.sync_no_connection_dialog_description))
        }
    }

    /**
     * Whether the active mobile network may be used: it must be connected.
     */
    private class MobileConnectionCheck(private val checker: NetworkChecker) : () -> Boolean {
        /**
         * Queries the manager again at invocation rather than reusing the caller's network info.
         */
        override fun invoke(): Boolean = checker.connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
