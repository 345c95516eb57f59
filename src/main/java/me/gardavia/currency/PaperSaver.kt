/*
 * Saves a paper with its tags and its bank brand, fetching the brand synchronously by the paper's
 * display value and falling back to a default brand when the fetch fails.
 */
package me.gardavia.currency

import io.reactivex.Single
import me.gardavia.documents.PaperTagsSaver
import me.gardavia.prefill.Tag
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.remote.api2.service.brand.BrandRepository
import me.gardavia.domain.papers.Paper

class PaperSaver(
        private val bankBrandApi: BrandRepository,
        private val brandsModel: PaperRepository,
        private val saveDocumentUseCase: PaperTagsSaver,
        resourceManager: ResourceManager
) {

    /**
     * Built once per saver, so every failed fetch reuses the same default, stamped with the
     * construction time.
     */
    private val defaultBrand = BrandWithDesignHash(BankBrand.createDefault(resourceManager), null)

    private fun loadBrand(bankUid: String): Single<BrandWithDesignHash> =
            bankBrandApi.fetchBank(bankUid).onErrorReturnItem(defaultBrand)

    fun savePaper(paper: Paper, tags: List<Tag>, enableLogging: Boolean) {
        val bankUid = Paper.extractDisplayValue(paper)
        val paperWithBrand = when {
            // blockingGet holds the calling thread until the brand arrives; a null display value
            // skips the fetch and stores a null brand.
            bankUid != null -> loadBrand(bankUid).map(BrandMapper(paper)).blockingGet()
            else -> PaperWithBrand(paper, null)
        }
        saveDocumentUseCase.saveTags(paper, tags, enableLogging)
        brandsModel.savePaper(paperWithBrand)
    }

}
