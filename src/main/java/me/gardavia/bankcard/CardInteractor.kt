/*
 * Links the bank-card screens to storage, brand lookup, sync and analytics. Cards are read as a
 * stream by watching one paper and switching to a fresh loader on each emission. Brands are looked
 * up from the card number, with a default used when the lookup fails. Saving writes the paper with
 * its brand and starts a sync before tracking the event.
 */
package me.gardavia.bankcard

import io.reactivex.Flowable
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.currency.BankBrand
import me.gardavia.currency.BrandWithDesignHash
import me.gardavia.currency.ColorScheme
import me.gardavia.currency.LoyaltyProgramsRepository
import me.gardavia.currency.PaperBrandUpdater
import me.gardavia.currency.PaperWithBrand
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.di2.OldDataCache
import me.gardavia.remote.api2.service.brand.BrandRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.SyncOrchestrator

/**
 * Provides access to all card editing and loading logic.
 */
class CardInteractor(
    internal val papersModel: PapersRepository,
    internal val brandsModel: PaperRepository,
    private val bankBrandApi: BrandRepository,
    private val resourceManager: ResourceManager,
    internal val oldDataRepository: OldDataCache,
    private val synchronizer: SyncOrchestrator,
    private val savePaperWithBrandUseCase: PaperBrandUpdater,
    private val analytics: AnalyticsTracker,
    private val preferences: Preferences,
    internal val expireDateUseCase: ExtractExpireDateUseCase,
    internal val loyaltyProgramsInteractor: LoyaltyProgramsRepository
) {
    /**
     * Built once, at construction; createCard gives every new card this scheme.
     */
    val primaryBrandState = ColorScheme.createDefaultScheme(resourceManager)
    val secondaryBrandState = ColorScheme.createRougeScheme(resourceManager)

    /**
     * Fallback brand with no design hash, emitted whenever the brand lookup fails.
     */
    val bankBrand = BrandWithDesignHash(BankBrand.createDefault(resourceManager), null)

    fun createCard(): BankCard = BankCard.createEmpty(primaryBrandState)

    /**
     * Any lookup error becomes the default bankBrand, so the lookup cannot fail this Single. Each
     * result, fallback included, then passes through BankBrandSaver, which is handed this
     * interactor.
     */
    fun findBankBrandByCardNumber(cardNumber: String): Single<BrandWithDesignHash> =
        bankBrandApi.fetchBrand(cardNumber)
            .onErrorReturnItem(bankBrand)
            .map(BankBrandSaver(this))

    /**
     * switchMap drops the loader for the previous paper emission when a new one arrives, so only
     * the latest paper state yields cards.
     */
    fun loadCards(uid: String): Flowable<BankCard> = papersModel
        .observePaper(uid)
        .switchMap(PaperToBankCardLoader(this, uid))

    /**
     * Create brand state for the given bank.
     */
    fun createBrandState(bank: BrandWithDesignHash): ColorScheme = ColorScheme.fromBankBrand(
        bank.brand,
        resourceManager,
        loyaltyProgramsInteractor.getProgramTitle(bank.designHash)
    )

    /**
     * Create new paper with card in model.
     */
    fun savePaper(paper: Paper) {
        papersModel.markSynced(paper)
        synchronizer.startSync()
    }

    /**
     * Save current card in model.
     */
    fun saveCard(bankCard: BankCard, isPrimary: Boolean, isNewCard: Boolean): String {
        // Paper and brand are written together before the sync starts.
        savePaperWithBrandUseCase.updatePaperBrand(PaperWithBrand(bankCard.paper, bankCard.bankBrand))
        synchronizer.startSync()

        // A card without a brand is tracked with an empty bank name.
        val bankName = bankCard.bankBrand?.getName() ?: ""
        if (isNewCard) {
            // Set only for new cards; edits leave it untouched.
            preferences.putBoolean("key_card_added", true)
            // The PIN and name flags are false when the value is null or blank.
            analytics.tracker.trackCardAdded(
                bankCard.paper.uid,
                bankName,
                isPrimary,
                "card",
                bankCard.currencies.toTypedArray(),
                !bankCard.pin.isNullOrBlank(),
                !bankCard.name.isNullOrBlank()
            )
        } else {
            analytics.tracker.trackCardEdited(bankCard.paper.uid, bankName, "card")
        }
        return bankCard.paper.uid
    }
}
