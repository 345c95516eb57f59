/*
 * Runs the brand-attaching use case on the papers first and loads the sorted views only after it
 * completes. A failure while attaching ends the chain with that error.
 */
package me.gardavia.currency

import io.reactivex.Single
import io.reactivex.functions.Function

internal class BrandedPapersMapper(private val repository: PaperBrandsRepository): Function<List<PaperWithBrand>, Single<List<PaperView>>> {


    override fun apply(papers: List<PaperWithBrand>): Single<List<PaperView>> {
        return repository.updateTinkoffBrandsUseCase.attachBrands(papers).andThen(repository.loadBankEntitiesFromList(papers))
    }
}
