/*
 * On a sync error, logs it unless it is a NoNetworkConnectionException. It then resets the
 * orchestrator's sync state in every case.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Consumer
import me.gardavia.repository.backend.exceptions.NoNetworkConnectionException
import timber.log.Timber

internal class SyncErrorHandler(private val owner: SyncOrchestrator) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        if (e !is NoNetworkConnectionException) {
            Timber.e(e)
        }
        owner.resetSyncState()
    }

}
