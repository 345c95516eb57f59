/*
 * Decides when to re-download remote config and then starts a form sync. sync runs
 * clearStaleConfig before refreshConfig, so a config that is not loaded resets the stored sync
 * time and forces a refresh. refreshConfig goes ahead only when the stored last sync time is zero
 * or more than an hour old. That preference value is the state that every path reads or resets.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import io.reactivex.Completable
import me.gardavia.orders.Preferences
import me.gardavia.di2.NetworkChecker
import me.gardavia.screens.common.RxTransformers
import timber.log.Timber

class ConfigRefresher(
        private val connectionCheckManager: NetworkChecker,
        internal val configInteractor: ConfigFacade,
        private val preferences: Preferences
) {
    private companion object {
    }

    fun sync(forceSync: Boolean) {
        // Zeroing the timestamp makes isSyncDue true, so a forced sync skips the one-hour wait but
        // still needs an allowed connection.
        if (forceSync) setLastSyncTime(0)
        if (connectionCheckManager.hasAllowedConnection()) {
            clearStaleConfig()
            refreshConfig()
        }
    }

    private fun refreshConfig() {
        if (!isSyncDue) {
            Timber.d("No need for refresh config")
            return
        }
        Timber.d("Time to refresh config")


        try {
            configInteractor.refreshConfig()
            // The time is saved and forms are synced only after refreshConfig returns. A thrown
            // exception skips both, so the sync stays due on the next call.
            setLastSyncTime(System.currentTimeMillis())


            refreshForms()
        } catch (e: Exception) {
            Timber.w("Failed to refresh config.")
        }
    }

    private fun clearStaleConfig() {
        if (!configInteractor.isConfigLoaded) {
            preferences.remove("key_config")
            setLastSyncTime(0)
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshForms() {
        // The subscription is not kept, and the outcome is only logged by the two shared handlers.
        Completable.fromCallable(RefreshTask(this))
                .compose(RxTransformers().getCompletableTransformer())
                .subscribe(RefreshCompleteAction.instance, RefreshErrorHandler.instance)
    }

    private fun setLastSyncTime(time: Long) {
        preferences.putLong("key_services_last_sync_time", time)
    }

    // Sync is due if it never happened or more than an hour has passed
    private val isSyncDue: Boolean
        get() {
            val lastSyncTime = preferences.getLong("key_services_last_sync_time", 0L)
            val currentTime = System.currentTimeMillis()
            // For a last sync at 1,000,000 ms, a refresh is due once the current time passes
            // 4,600,000 ms.
            return lastSyncTime == 0L || currentTime - lastSyncTime > 3600000L
        }
}
