/*
 * Loads finance papers, attaches brand designs and turns them into sorted views, and reads
 * currency lists from bundled JSON assets. The load paths differ in what runs before conversion: a
 * plain load, a full sync chain, or brand attaching alone. Every path ends in
 * loadBankEntitiesFromList, which converts and sorts when subscribed. Sorting ranks papers by
 * widget score and settles ties through a stack of wrapping comparators.
 */
package me.gardavia.currency

import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.Single
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.BankCardConverter
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.widget.WidgetModel

class PaperBrandsRepository(
    private val paperModel: PapersRepository,
    private val brandsModel: PaperRepository,
    private val formsInteractor: DocumentTypesInteractor,
    internal val invalidateBankPapers: PaperBrandSyncer,
    internal val refreshOldBrands: PaperBrandsLoader,
    internal val synchronizer: Lazy<SyncOrchestrator>,
    internal val blobDownloader: BlobDownloader,
    internal val bankCardConverter: BankCardConverter,
    internal val resourceManager: ResourceManager,
    private val widgetModel: WidgetModel,
    internal val loyaltyProgramsInteractor: LoyaltyProgramsRepository,
    internal val updateTinkoffBrandsUseCase: PaperBrandAttacher
) {

    /**
     * Takes only the first emission of the finance papers stream; if the stream completes empty,
     * the Single fails with NoSuchElementException.
     */
    fun loadBankEntities(): Single<List<PaperView>> {
        return brandsModel.getFinancePapers(true).firstOrError().flatMap(BankEntitiesMapper(this))
    }

    fun loadFinancePapers(): Single<List<Paper>> {
        return paperModel
            .observeAllInTab("finance", false)
            .firstOrError()
            .map(PapersWithEntriesFilter(this))
    }

    /**
     * Passes false to getFinancePapers, then runs SyncBankPapersMapper's chain: sync, cache
     * delete, brand reload and brand attaching, then conversion.
     */
    fun loadBankEntitiesWithoutSync(): Single<List<PaperView>> {
        return brandsModel.getFinancePapers(false).firstOrError().flatMap(SyncBankPapersMapper(this))
    }

    internal fun loadBankEntitiesFromList(papers: List<PaperWithBrand>): Single<List<PaperView>> {
        return Single.fromCallable(BankEntitiesLoader(this, papers))
    }

    fun loadBankEntitiesFromNetwork(): Single<List<PaperView>> {
        return brandsModel.getFinancePapers(false).firstOrError().flatMap(BrandedPapersMapper(this))
    }

    internal fun sortBankEntities(entities: List<PaperView>): List<PaperView> {
        // Scores come from widget records for papers with a non-null id; a paper with no record
        // scores 0 in RankComparator.
        val ranks = widgetModel.getByIds(entities.mapNotNull { it.paper.paperId }).associateBy({ it.id }, { it.computeScore() })
        // The innermost comparator decides first, and each outer one acts only on ties: rank
        // descending, then effective timestamp, then lowercased brand name descending, then server
        // timestamp text descending, then creation time. Because timestamps compare as text, "9"
        // sorts before "10", and a null timestamp, turned into an empty string, sorts last.
        return entities.sortedWith(
            EntryIdTieBreakComparator(
                TitleTieBreakComparator(
                    CaseInsensitiveNameComparator(
                        IdTieBreakComparator(
                            RankComparator(ranks)
                        ),
                        naturalOrder<String>().reversed(),
                        this
                    ),
                    naturalOrder<String>().reversed()
                )
            )
        )
    }

    fun loadCurrencies(withMore: Boolean = true): List<Currency> {
        val currenciesJson = resourceManager.readAsset("currencies.json")
        // Parses the asset into a mutable list; an icon is set only when the currency's name
        // appears in the icon table.
        val currencies = Gson().fromJson(currenciesJson, Array<Currency>::class.java).toMutableList()
        currencies.forEach {
            val resId = Currency.getIcons()[it.name]
            if (resId != null) {
                it.iconResId = resId
            }
        }
        // withMore defaults to true, so callers get the More entry last unless they opt out.
        if (withMore) {
            currencies += Currency.more
        }
        return currencies
    }

    fun loadAdditionalCurrencies(): List<Currency> {
        val additionalCurrenciesJson = resourceManager.readAsset("additional_currencies.json")
        val additionalCurrencies = Gson().fromJson(additionalCurrenciesJson, Array<Currency>::class.java).toMutableList()
        // Sorts by ascending weight, with null weights first under compareValues.
        if (additionalCurrencies.size > 1) {
            additionalCurrencies.sortWith(WeightComparator())
        }
        return additionalCurrencies
    }
}
