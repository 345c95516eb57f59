/*
 * Creates the app's base OkHttp client with a 5 MB disk cache under the app cache directory,
 * 60-second connect, read and write timeouts, and two application interceptors. Subclasses can
 * override prepareBuilder to change the builder before createClient builds it.
 */
package me.gardavia.di2

import android.content.Context
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

open class OkHttpClientCreator(
    private val context: Context,
    private val networkAvailabilityInterceptor: Interceptor,
    private val appDataInterceptor: CommonHeadersInterceptor
) {

    companion object {}

    fun createClient(): OkHttpClient {
        val okHttpBuilder = prepareBuilder(networkAvailabilityInterceptor)
        return okHttpBuilder.build()
    }

    protected open fun prepareBuilder(networkAvailabilityInterceptor: Interceptor): OkHttpClient.Builder {
        val cacheSize = 5L * 1024L * 1024L // 5mb
        val cache = Cache(File(context.cacheDir, "okhttp"), cacheSize)
        // Application interceptors run in the order added, so the connectivity check runs before
        // the common headers and can stop a request before they are applied.
        return OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(networkAvailabilityInterceptor)
            .addInterceptor(appDataInterceptor)
    }
}
