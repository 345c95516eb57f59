/*
 * Decides whether a keyed cache entry is stale by comparing its update time stored in preferences
 * with a per-key lifetime. markUpdated writes the timestamp that isExpired reads back.
 */
package me.gardavia.di.modules

import me.gardavia.orders.Preferences
import me.gardavia.provider.singleton.Clock
import java.util.concurrent.TimeUnit

class CacheLifetimeManager(
    private val preferences: Preferences,
    private val dateProvider: Clock,
    private val lifetimes: Map<String, CacheLifetime>
) {
    private val default = CacheLifetime(24, TimeUnit.HOURS)

    fun isExpired(key: String): Boolean {
        val lt = lifetimes[key] ?: default

        // A key that was never marked reads as 0, so it counts as expired.
        val updatedAt = preferences.getLong(key, 0)
        // Example: a 2-hour lifetime converts to 7,200,000 ms, and the entry expires only once
        // strictly more than that has passed.
        return dateProvider.now() - updatedAt > TimeUnit.MILLISECONDS.convert(lt.timeout, lt.timeUnit)
    }

    fun markUpdated(key: String) {
        preferences.putLong(key, dateProvider.now())
    }
}
