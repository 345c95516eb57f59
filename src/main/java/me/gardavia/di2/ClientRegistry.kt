/*
 * Builds four OkHttp clients from one injected base client and hands them out by an integer type
 * key. The base first goes through the SSL verifier's installInterceptors, and the other three are
 * derived from that result with newBuilder. They therefore share its connection pool and
 * dispatcher while adding their own timeouts or interceptors.
 */
package me.gardavia.di2

import me.gardavia.domain.auth.SessionManager
import me.gardavia.domain.sync.BufferedSyncObservable
import me.gardavia.repository.backend.interceptor.DownloadProgressInterceptor
import me.gardavia.repository.backend.interceptor.SessionInterceptor
import app.net.core.SslVerifierInstaller
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ClientRegistry(
    okHttpClient: OkHttpClient,
    eventBus: BufferedSyncObservable,
    sessionInteractor: SessionManager,
    sslVerifier: SslVerifierInstaller
) {
    companion object {
        const val CLIENT_TYPE_TIMEOUT = 0
        const val CLIENT_TYPE_DOWNLOAD = 1
        const val CLIENT_TYPE_COMMON = 2
        const val CLIENT_TYPE_AUTH = 3
    }

    /**
     * Every other client is built from this one, so anything the verifier installs applies to all
     * four.
     */
    private val commonClient = sslVerifier.installInterceptors(okHttpClient)

    private val timeoutClient = commonClient.newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    private val downloadClient = commonClient.newBuilder()
        .addInterceptor(SessionInterceptor(sessionInteractor))
        .addNetworkInterceptor(DownloadProgressInterceptor(eventBus))
        .build()

    private val authClient = commonClient.newBuilder()
        .addInterceptor(SessionInterceptor(sessionInteractor, true))
        .build()

    /**
     * Any value other than the four constants throws IllegalArgumentException, for example
     * getClient(4).
     */
    fun getClient(type: Int): OkHttpClient {
        return when (type) {
            CLIENT_TYPE_COMMON -> commonClient
            CLIENT_TYPE_TIMEOUT -> timeoutClient
            CLIENT_TYPE_DOWNLOAD -> downloadClient
            CLIENT_TYPE_AUTH -> authClient
            else -> throw IllegalArgumentException("Unknown client type $type")
        }
    }
}
