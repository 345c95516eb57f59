/*
 * Wraps stopSync on the orchestrator as a no-argument function.
 */
package me.gardavia.domain.sync

internal class StopSyncReferenceSecond(private val owner: SyncOrchestrator) : () -> Unit {
    override fun invoke() {
        owner.stopSync()
    }
}
