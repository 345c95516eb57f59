/*
 * Turns brands fetched by BIN into saved paper-brand pairs: each map key goes to the first paper
 * whose BIN equals it, keys without such a paper are dropped, and the rest are saved as one
 * Completable.
 */
package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.functions.Function
import me.gardavia.bankcard.BankCard

internal class BrandsMatcher(
        private val owner: PaperBrandAttacher,
        private val papers: List<PaperWithBrand>
) : Function<Map<String, BrandWithDesignHash>, Completable> {
    override fun apply(fullTinkoffBrands: Map<String, BrandWithDesignHash>): Completable {
        if (fullTinkoffBrands.isEmpty()) return Completable.complete()

        val papersWithBrand = fullTinkoffBrands.mapNotNull { entry ->
            val bankUid = entry.key
            val brand = entry.value
            val paper = papers.firstOrNull { BankCard.FACTORY.getBin(it.paper) == bankUid }?.paper

            paper?.let { PaperWithBrand(it, brand) }
        }

        return owner.brandsModel.savePapersAsync(papersWithBrand)
    }
}
