/*
 * Runs an ordered chain before loading views: sync papers with brands, delete the cached loyalty
 * config, load brands for the papers, attach brands, then convert and sort. Each step starts only
 * after the previous one completes, and any error skips the rest.
 */
package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

internal class SyncBankPapersMapper(internal val repository: PaperBrandsRepository) : Function<List<PaperWithBrand>, Single<List<PaperView>>> {
    override fun apply(papers: List<PaperWithBrand>): Single<List<PaperView>> {
        // synchronizer.get() runs when apply is called, not on subscription.
        return repository.invalidateBankPapers.syncPapersWithBrands(
            papers,
            repository.synchronizer.get()
        ).andThen(
            Completable.fromCallable(
                InvalidateBankPapersTask(this)
            )
        ).andThen(repository.refreshOldBrands.loadBrandsForPapers(papers)).andThen(repository.updateTinkoffBrandsUseCase.attachBrands(
            papers
        )).andThen(repository.loadBankEntitiesFromList(papers))
    }
}
