/*
 * Fetches the advertising ID once and caches it; a failed or null lookup leaves the cache empty,
 * so the next call tries again.
 */
package me.gardavia.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber

class AdvertisingIdProvider(private val context: Context) {

    private var advertisingId: String? = null

    fun getAdvertisingId(): String? {
        if (advertisingId == null) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = adInfo.id
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        return advertisingId
    }
}
