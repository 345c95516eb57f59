/*
 * Adapts a list of branded papers to the repository's deferred convert-and-sort load, so it can
 * serve as a flatMap step in a reactive chain.
 */
package me.gardavia.currency

import io.reactivex.Single
import io.reactivex.functions.Function

internal class BankEntitiesMapper(private val repository: PaperBrandsRepository): Function<List<PaperWithBrand>, Single<List<PaperView>>> {

    override fun apply(it: List<PaperWithBrand>): Single<List<PaperView>> {
        return repository.loadBankEntitiesFromList(it)
    }
}
