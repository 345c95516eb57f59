/*
 * Supplies the storage quota. It loads the quota from the server at most once per configured
 * interval unless forced, and otherwise reads the copy kept by the payment system selector. When
 * the authorized-zone preference is off, it returns the default quota without any network call.
 */
package me.gardavia.quota.store

import java.util.concurrent.TimeUnit
import me.gardavia.model.ConfigFacade
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di.cache.DocumentsRepository
import me.gardavia.injection.scan.PaymentSystemSelector
import me.gardavia.injection.scan.StorageQuota
import me.gardavia.orders.Preferences
import me.gardavia.provider.singleton.Clock
import timber.log.Timber

class QuotaProvider(
        private val personalInfoApi: DocumentsRepository,
        private val personalInfoModel: PaymentSystemSelector,
        private val configInteractor: ConfigFacade,
        private val preferences: Preferences,
        private val dateProvider: Clock,
        private val rxPreferencesFactory: RxPreferencesHolder
) {

    private val quotaEnabled: Boolean
        get() = rxPreferencesFactory.authorizedZonePreference.get()

    private val isUpdateDue: Boolean
        get() {
            val old = preferences.getLong(KEY_LAST_UPDATE_TIME, 0L)
            val curDate = dateProvider.now()
            // thirdInterval is in seconds, so for example 3600 becomes 3,600,000 ms. With no saved
            // time, old is 0, which makes the first check due.
            return curDate - old > TimeUnit.MILLISECONDS.convert(configInteractor.thirdInterval, TimeUnit.SECONDS)
        }

    private fun saveUpdateTime() {
        preferences.putLong(KEY_LAST_UPDATE_TIME, dateProvider.now())
    }

    fun getQuota(forceUpdate: Boolean): StorageQuota = when {
        !quotaEnabled -> StorageQuota.default
        isUpdateDue || forceUpdate -> {
            try {
                val info: StorageQuota = personalInfoApi.loadInfo()
                // The time is saved only after a successful load, so a failed load is retried on
                // the next call. On failure, the stored quota or the default is returned instead.
                saveUpdateTime()
                personalInfoModel.setPaymentSystem(info)
                info
            } catch (e: Exception) {
                Timber.e(e)
                cachedQuota
            }
        }
        else -> cachedQuota
    }

    private val cachedQuota: StorageQuota
        get() = personalInfoModel.paymentSystem ?: StorageQuota.default

    companion object {
        private const val KEY_LAST_UPDATE_TIME = "key_last_update_time_quotas"
    }
}
