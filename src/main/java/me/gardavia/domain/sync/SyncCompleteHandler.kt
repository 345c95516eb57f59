package me.gardavia.domain.sync

import io.reactivex.functions.Action
import o.a.b_2

internal class SyncCompleteHandler(private val owner: SyncOrchestrator) : Action {

    /**
     * Logs completion, marks the sync complete in syncData, then resets the sync state.
     */
    override fun run() {
        b_2.a("Sync complete")
        owner.syncData.completeSync()
        owner.resetSyncState()
    }

}
