/*
 * Refreshes brands for papers whose stored brand is older than the configured refresh interval.
 * Outdated card papers are refetched by BIN and the rest by their display value, each through a
 * separate Single that turns errors into an empty list. The two results are zipped, and a
 * non-empty merged list is saved through brandsModel. Papers with no brand are never selected
 * here.
 */
package me.gardavia.currency

import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.BankCard
import me.gardavia.model.ConfigFacade
import me.gardavia.remote.api2.service.brand.BrandRepository
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.domain.papers.Paper

class PaperBrandsLoader(
    private val bankBrandApi: BrandRepository,
    private val configInteractor: ConfigFacade,
    internal val brandsModel: PaperRepository
) {

    /**
     * Загружаем свежие данные по брендам банков с сервера для тех банков, для которых дата обновления
     * в документах старше [ConfigFacade.refreshInterval]
     * @return Completable, сохраняющий документы с обновлёнными брендами.
     */
    fun loadBrandsForPapers(papersWithBrands: List<PaperWithBrand>): Completable {
        // refreshInterval is in seconds, so 3600 becomes 3,600,000 ms.
        val outdatedDeltaMillis = TimeUnit.SECONDS.toMillis(configInteractor.refreshInterval)
        val currentTime = System.currentTimeMillis()

        // 1. Перебираем все документы и листы с устаревшими данными
        val outdatedBinsWithBrands = papersWithBrands
            .filter {
                val brand = it.brandWithDesign?.brand
                // The check is inclusive: a brand stamped exactly outdatedDeltaMillis before now
                // counts as outdated. The timestamp is compared in the same milliseconds as
                // currentTimeMillis.
                brand != null && currentTime - brand.timestamp >= outdatedDeltaMillis
            }
        // 2. Если у карты есть БИН, то запрашиваем данные по нему (а не по БИКу)
        val (cardsWithCorrectBins, nonCardsOrCardsWithoutBins) = outdatedBinsWithBrands.partition { it.paper.kindId in DocumentTypes.cardTypes }
        // These uids are used only to exclude non-card papers below. The card fetch itself uses
        // the BIN taken from each paper.
        val correctBINs = cardsWithCorrectBins.mapNotNull { it.brandWithDesign?.brand?.uid }
        val correctBINCards = cardsWithCorrectBins.map { it.paper }
        // A non-card paper whose brand uid matches an outdated card's uid is skipped, so that
        // brand is not requested again by display value.
        val bicCards = nonCardsOrCardsWithoutBins
            .filter { it.brandWithDesign?.brand?.uid !in correctBINs }
            .map { it.paper }
        // 3. Запрашиваем новые данные по брендам банков
        val fetchingBankCardsAndReturnCardsWithBrand: Single<List<PaperWithBrand>> =
            if (correctBINCards.isEmpty()) {
                Single.just(emptyList())
            } else {
                // Cards without a BIN are dropped. If two cards share a BIN, toMap keeps the last
                // one, so only that card gets the refreshed brand.
                val binsWithCards = correctBINCards.mapNotNull { bankCard: Paper -> BankCard.FACTORY.getBin(bankCard)?.let { it to bankCard } }.toMap()
                val binsOfBankCards = binsWithCards.keys.toList()
                // map runs before onErrorReturn, so a failure inside BrandsMapper, such as a
                // missing key, is also turned into an empty list.
                bankBrandApi.fetchBrands(binsOfBankCards)
                    .map(BrandsMapper(binsWithCards))
                    .onErrorReturn(EmptyOnErrorFunction)
            }

        val fetchingPapers: Single<List<PaperWithBrand>> =
            if (bicCards.isEmpty()) {
                Single.just(emptyList())
            } else {
                // Duplicate display values keep only the last paper. If every value is null,
                // fetchBanks is still called with an empty list.
                val bicsWithPapers = bicCards.mapNotNull { paper -> Paper.extractDisplayValue(paper)?.let { it to paper } }.toMap()
                val bicSet = bicsWithPapers.keys.toList()
                bankBrandApi.fetchBanks(bicSet)
                    .map(BrandsMapper(bicsWithPapers))
                    .onErrorReturn(EmptyOnErrorFunction)
            }
        // 4. Мержим результаты
        return Single.zip(fetchingBankCardsAndReturnCardsWithBrand, fetchingPapers, MergeBinAndBikFunction)
                // 5. Обновляем переданные документы
                .flatMapCompletable(RefreshBrandsFunction(this))
    }

}
