/*
 * Implements PaymentSystemSelector on top of the database quota cache. Reads return the cache's
 * stored quota, while writes pass the quota to computeAge and pass the flag's enabled value to
 * setCached. The database is fetched from the storage manager on every access.
 */
package me.gardavia.quota.store

import java.util.concurrent.atomic.AtomicReference
import me.gardavia.injection.scan.PaymentSystemSelector
import me.gardavia.injection.scan.StorageQuota
import me.gardavia.injection.scan.UserProfile
import me.gardavia.repository.local.db.StorageManager

class QuotaStore : PaymentSystemSelector {

    private var dbHolder: StorageManager

    private val quotaRef = AtomicReference<UserProfile>()

    constructor(dbHolder: StorageManager) {
        this.dbHolder = dbHolder
    }

    override val paymentSystem: StorageQuota?
        get() = dbHolder.database.quotaCache().quota

    override fun setPaymentSystem(paymentSystem: StorageQuota) {
        dbHolder.database.quotaCache().computeAge(paymentSystem)
    }

    override fun setPaymentSystemFlag(flag: StorageQuota.Flag) {
        dbHolder.database.quotaCache().setCached(flag.enabled)
    }

}
