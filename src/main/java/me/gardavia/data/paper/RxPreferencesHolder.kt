/*
 * Keeps one instance of each preference per holder. The country and authorized-zone preferences
 * are built on first access, while the last-sync one is built with the holder.
 */
package me.gardavia.data.paper

import me.gardavia.crypto2.KeyStoreManagers
import me.gardavia.orders.Preferences

class RxPreferencesHolder(private val preferences: Preferences, private val keyStorePreferences: Preferences, private val keyStoreFactory: KeyStoreManagers) {
    val countryPreference by lazy(LazyThreadSafetyMode.NONE) { CountryPreference(preferences) }
    /**
     * Gets the separate key store preferences, not the general ones.
     */
    val authorizedZonePreference by lazy(LazyThreadSafetyMode.NONE) { AuthorizedZonePreference(keyStoreFactory, keyStorePreferences) }
    val lastSyncPreference = LastSyncPreference(preferences)
}
