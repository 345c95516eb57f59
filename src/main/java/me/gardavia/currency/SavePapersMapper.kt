/*
 * Turns a list of branded papers into a Completable that saves them and then starts a sync.
 */
package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import me.gardavia.domain.sync.SyncOrchestrator

internal class SavePapersMapper(
    internal val syncer: PaperBrandSyncer,
    internal val syncOrchestrator: SyncOrchestrator
) : Function<List<PaperWithBrand>, CompletableSource> {
    override fun apply(papers: List<PaperWithBrand>): CompletableSource {
        // An empty list completes at once, so no sync is started.
        if (papers.isEmpty()) {
            return Completable.complete()
        }
        // fromAction defers the saves until subscription.
        return Completable.fromAction(PaperSaveTask(this, papers))
    }

}
