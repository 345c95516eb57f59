/*
 * Converts the captured branded papers into views with the repository's bank card converter, then
 * returns them in the repository's sort order.
 */
package me.gardavia.currency

import java.util.concurrent.Callable

internal class BankEntitiesLoader(private val repository: PaperBrandsRepository, private val papers: List<PaperWithBrand>): Callable<List<PaperView>> {
    override fun call(): List<PaperView> {
        val entities = repository.bankCardConverter.convertAllWithBrands(papers)
        return repository.sortBankEntities(entities)
    }

}
