/*
 * Runs on each request. It leaves a URL alone if it already has a session parameter; otherwise it
 * asks the session manager for the current id and rebuilds the URL with it.
 */
package me.gardavia.repository.backend.interceptor

import me.gardavia.domain.auth.SessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the session id to the request's query parameters.
 */
class SessionInterceptor(
    private val sessionInteractor: SessionManager,
    private val useSessionParam: Boolean = false
) : Interceptor {

    private fun hasSessionParam(request: Request): Boolean {
        return request.url().queryParameterNames().contains("session")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the exact name "session" counts here. In the default mode, a URL that already has
        // sessionid or sessionId gets those values overwritten.
        if (hasSessionParam(request)) return chain.proceed(request)
        val session = sessionInteractor.getSession()
        return chain.proceed(addSession(session, request))
    }

    private fun addSession(session: String, request: Request): Request {
        // The default mode writes the same value under two names, sessionid and sessionId. The
        // flag switches to a single "session" parameter instead.
        val url = when {
            useSessionParam -> request.url().newBuilder().apply {
                setQueryParameter("session", session)
            }.build()
            else -> request.url().newBuilder().apply {
                setQueryParameter("sessionid", session)
                setQueryParameter("sessionId", session)
            }.build()
        }

        val builder = request.newBuilder().url(url)
        return builder.build()
    }

}
