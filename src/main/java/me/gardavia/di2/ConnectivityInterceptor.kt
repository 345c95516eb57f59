/*
 * Checks connectivity before a request goes on and again when it fails, so a lost connection
 * surfaces as the checker's exception rather than as the raw I/O error.
 */
package me.gardavia.di2

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    private val connectivityChecker: NetworkChecker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        connectivityChecker.ensureConnected()
        try {
            return chain.proceed(chain.request())
        } catch (ex: Exception) {
            connectivityChecker.ensureConnected()
            throw ex
        }
    }
}
