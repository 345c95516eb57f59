package me.gardavia.quota.store

import me.gardavia.injection.scan.StorageQuota

/**
 * Contract for a cached quota, its age and marking it cached.
 */
abstract class QuotaCache {
    /** Null while no quota is stored. */
    abstract val quota: StorageQuota?
    abstract fun computeAge(quota: StorageQuota): Long
    abstract fun setCached(toCurrentTime: Boolean)
}
