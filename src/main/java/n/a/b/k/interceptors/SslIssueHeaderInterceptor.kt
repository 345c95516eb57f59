/*
 * Adds issue flags as query parameters to each pinned request; unpinned requests pass through
 * unchanged.
 */
package n.a.b.k.interceptors

import app.net.core.SslIssueStatus
import app.net.lifecycle.PinsProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SslIssueHeaderInterceptor(
    private val sslIssueStatus: SslIssueStatus,
    private val pinsProvider: PinsProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (pinsProvider.pinChecker.isUnpinnedRequest(request)) return chain.proceed(request)

        val requestBuilder = request.newBuilder()
        val url = request.url().newBuilder()
        // The parameter name is the status code itself. For example, statusCode "s" with enabled
        // set turns /p?x=1 into /p?x=1&s=true&ccc=true.
        sslIssueStatus.pinUpdateStatus.statusCode?.let {
            url.addQueryParameter(it, "true")
        }

        if (sslIssueStatus.enabled) {
            url.addQueryParameter("ccc", "true")
        }

        requestBuilder.url(url.build())

        return chain.proceed(requestBuilder.build())
    }

}
