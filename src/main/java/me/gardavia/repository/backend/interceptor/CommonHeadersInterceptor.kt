/*
 * Adds a fixed set of client-identifying query parameters to every outgoing URL: origin, app
 * version, device id, platform, build code and advertising id. One more parameter is added only in
 * debug builds. Only the URL is rebuilt; request headers are left as they are, and the rewritten
 * request goes on down the chain.
 */
package me.gardavia.repository.backend.interceptor

import android.content.Context
import common.core.util.security.DebugChecker
import ru.tinkoff.core.device.DeviceUtils
import me.gardavia.analytics.AdvertisingIdProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor(
    context: Context,
    private val advertisingIdProvider: AdvertisingIdProvider
) : Interceptor {

    companion object {
        const val OriginKey = "origin"
        const val OriginValue = "gardavia"

        const val AppVersion = "appVersion"
        const val AppVersionValue = "5.4.0"

        const val DeviceId = "deviceId"
        private const val Platform = "platform"
        private const val PlatformValue = "android"

        private const val BuildCode = "buildCode"
        private const val BuildCodeValue = 232

        private const val AdvertisingId = "advertising_id"
    }

    /**
     * Read once when the interceptor is constructed, then reused for every request.
     */
    private val deviceId: String = DeviceUtils.getDeviceId(context)

    private fun HttpUrl.Builder.addDebugHeader(): HttpUrl.Builder = apply {
        // A new checker is created on each call, and the extra parameter appears only when it
        // reports a debug build.
        if (DebugChecker().isDebug) setQueryParameter("omg", "y")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url().newBuilder().apply {
            // setQueryParameter replaces any value already present under the same name instead of
            // adding a second copy.
            setQueryParameter(OriginKey, OriginValue)
            setQueryParameter(AppVersion, AppVersionValue)
            setQueryParameter(DeviceId, deviceId)
            setQueryParameter(Platform, PlatformValue)
            setQueryParameter(BuildCode, BuildCodeValue.toString())
            // Unlike the device id, this is fetched again on every request.
            setQueryParameter(AdvertisingId, advertisingIdProvider.getAdvertisingId())
            addDebugHeader()

        }.build()

        val requestBuilder = request.newBuilder().url(url)
        return chain.proceed(requestBuilder.build())
    }
}
