/*
 * On completion, logs the event, calls restoreSyncTime on the sync data, and then resets the
 * orchestrator's sync state.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Action
import timber.log.Timber

internal class SyncCompleteHandler(private val owner: SyncOrchestrator) : Action {

    override fun run() {
        Timber.w("Sync complete")
        owner.syncData.restoreSyncTime()
        owner.resetSyncState()
    }

}
