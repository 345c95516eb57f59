package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.Single
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.BankCard
import me.gardavia.remote.api2.service.brand.BrandRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.SyncOrchestrator

class PaperBrandSyncer(
    internal val savePaperWithBrandUseCase: PaperBrandUpdater,
    private val bankBrandApi: BrandRepository
) {

    /**
     * Подгружает для документов свои бренды. Документы могут быть как
     * банковские карты, так и любые другие бумаги от банков.
     * @return Completable, сохраняющий документы с обновлёнными брендами.
     */
    fun syncPapersWithBrands(papersWithBrands: List<PaperWithBrand>, synchronizer: SyncOrchestrator): Completable {
        // 1. Выбираем бумаги для проверки на наличие готовых брендов
        val noBrands = papersWithBrands.filterNot { it.brandWithDesign?.brand.let { brand -> brand != null && brand.uid != "undefined" } }
        // Only papers whose brand is missing or has uid "undefined" are looked up. Cards go by
        // bank key, others by paper key.
        val (cardPapers, otherPapers) = noBrands.partition { it.paper.kindId in DocumentTypes.cardTypes }
        // 2. Запрашиваем данные для карт
        val bins = cardPapers.mapNotNull { BankCard.FACTORY.getBin(it.paper) }
        val fetchingBankCardsAndReturnCardsWithBrand: Single<List<PaperWithBrand>> =
            if (bins.isEmpty()) {
                // No request is made when no card yields a key. The zip still receives an empty
                // list.
                Single.just(emptyList())
            } else {
                // onErrorReturn sits before map here, so it only covers the request. Errors thrown
                // while assigning brands still fail the chain.
                bankBrandApi.fetchBrands(bins)
                        .onErrorReturn(EmptyBrandsOnError)
                        .map(BrandAssigner(cardPapers))
            }
        //3. Запрашиваем остальным бумагам данные
        val bics = otherPapers.mapNotNull { Paper.extractDisplayValue(it.paper) }
        // Papers without a paper key are skipped, so an empty key list means no request.
        val fetchingPapers: Single<List<PaperWithBrand>> =
            if (bics.isEmpty()) {
                Single.just(emptyList())
            } else {
                bankBrandApi.fetchBanks(bics)
                        .onErrorReturn(EmptyBrandsOnError)
                        .map(PaperBrandAssigner(otherPapers))
            }
        //4. Merge'им результаты
        return Single.zip(fetchingBankCardsAndReturnCardsWithBrand, fetchingPapers, ListConcatenator)
            //5. Сохраняем переданные документы с обновленными дизайнами
            .flatMapCompletable(SavePapersMapper(this, synchronizer))
    }
}
