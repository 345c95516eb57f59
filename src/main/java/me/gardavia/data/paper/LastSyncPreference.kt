/*
 * Long preference for the last sync value: reads return 0 when nothing is stored, and writes
 * persist before subscribers are notified.
 */
package me.gardavia.data.paper

import me.gardavia.orders.Preferences

class LastSyncPreference(private val preferences: Preferences) : RxPreference<Long>() {
    override fun getDefault(): Long {
        return preferences.getLong(KEY_LAST_SYNC, 0L)
    }

    override fun set(lastSync: Long) {
        preferences.putLong(KEY_LAST_SYNC, lastSync)
        super.set(lastSync)
    }

    companion object {
        private const val KEY_LAST_SYNC = "key_last_sync"
    }
}
