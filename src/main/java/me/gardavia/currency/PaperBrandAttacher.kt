/*
 * Fetches brands for the BINs of papers that need a brand update and saves the matches through
 * BrandsMatcher, which reads brandsModel from this owner.
 */
package me.gardavia.currency

import io.reactivex.Completable
import me.gardavia.bankcard.BankCard
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.remote.api2.service.brand.BrandRepository

class PaperBrandAttacher(
        private val bankBrandApi: BrandRepository,
        internal val brandsModel: PaperRepository
) {
    /**
     * @return [Completable] с сохранением обновленных листов.
     */
    fun attachBrands(papersWithBrands: List<PaperWithBrand>): Completable {
        val paperBrands = mutableListOf<String>()

        papersWithBrands.filter { paper -> paper.needsBrandUpdate() }.forEach { paperWithBrand ->
            val bankUid = BankCard.FACTORY.getBin(paperWithBrand.paper)
            bankUid?.let { paperBrands.add(it) }
        }

        // No BINs means no request; otherwise fetch errors become an empty map, and matching runs
        // over the whole input list, not only the papers needing an update.
        return if (paperBrands.isEmpty()) Completable.complete()
        else bankBrandApi.fetchBrands(paperBrands).onErrorReturn(EmptyBrandsOnError).flatMapCompletable(BrandsMatcher(this, papersWithBrands))
    }
}
