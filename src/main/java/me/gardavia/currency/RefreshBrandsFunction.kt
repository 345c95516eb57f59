/*
 * Final step of PaperBrandsLoader: it saves the refreshed paper-brand pairs through the loader's
 * brandsModel.
 */
package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class RefreshBrandsFunction(private val owner: PaperBrandsLoader) : Function<List<PaperWithBrand>, CompletableSource> {

    override fun apply(refreshedPapersWithBrands: List<PaperWithBrand>) =
            if (refreshedPapersWithBrands.isEmpty()) {
                Completable.complete()
            } else {
                owner.brandsModel.savePapersAsync(refreshedPapersWithBrands)
            }
}
