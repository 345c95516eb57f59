/*
 * OkHttp interceptor that checks each connection once through ConnectionVerifier before a request
 * proceeds, and records verified connections in a set keyed by identity. Store uploads and
 * requests the pin checker marks unpinned skip the check.
 */
package n.a.b.k.interceptors

import app.net.core.ConnectionVerifier
import app.net.core.WeakIdentityMap
import app.net.lifecycle.PinsProvider
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Collections

internal class PinsInterceptor(private val connectionVerifier: ConnectionVerifier,
                               private val pinsProvider: PinsProvider) : Interceptor {
    private val verifiedConnections = Collections.newSetFromMap(WeakIdentityMap<Connection, Boolean>())

    override fun intercept(chain: Interceptor.Chain): Response {
        val connection = chain.connection()

        // chain.connection() is null in application interceptors, so verification happens only
        // when this runs as a network interceptor.
        if (connection != null && connection !in verifiedConnections) {
            val request = chain.request()

            if (!isExcludedRequest(request)) {
                synchronized(connection) {
                    // Checked again under the connection's lock, so parallel requests on one
                    // connection verify it once. If verification throws, the connection stays
                    // unmarked and the request fails.
                    if (connection !in verifiedConnections) {
                        connectionVerifier.verifyConnection(connection)
                        verifiedConnections.add(connection)
                    }
                }
            }
        }

        return chain.proceed(chain.request())
    }

    private fun isExcludedRequest(request: Request): Boolean {
        return request.url().encodedPath().contains("v1/store")
            || pinsProvider.pinChecker.isUnpinnedRequest(request)
    }

}
