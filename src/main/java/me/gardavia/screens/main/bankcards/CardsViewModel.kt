/*
 * Loads bank cards from PaperBrandsRepository into cardsLiveData and exposes them as PaperItem
 * rows, a has-cards flag and a review-banner flag. onInitialize and every onResult run
 * subscribeToCards and refreshHasCards. The first card load skips sync and sets forceRefresh, so
 * later loads that are not short-circuited go to the network, including those started by
 * createSyncSubscription. An authorizedState of false turns both loads into an empty list or
 * false. A result for DETAILS_CODE asks ReviewPromptPolicy whether to show the banner.
 */
package me.gardavia.screens.main.bankcards

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.currency.PaperView
import me.gardavia.bankcard.BankCard
import me.gardavia.orders.Preferences
import me.gardavia.core.review.ReviewPromptPolicy
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.helpers.map
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.FlatPaperFinder
import me.gardavia.screens.main.PaperListViewModel
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesActivity
import me.gardavia.screens.search.AllDocumentsSearchActivity

class CardsViewModel(
    internal val documentInteractor: DocumentListInteractor,
    private val financesInteractor: PaperBrandsRepository,
    private val rateInteractor: ReviewPromptPolicy,
    private val analytics: AnalyticsTracker,
    internal val settingsAttributesRepository: AppSettingsStore,
    private val preferences: Preferences,
    rxPreferencesFactory: RxPreferencesHolder
) : PaperListViewModel<PaperView>(rxPreferencesFactory) {

    private val cardsLiveData = MutableLiveData<List<PaperView>>()
    private val hasCardsLiveData = MutableLiveData<Boolean>()
    private val bannerLiveData = MutableLiveData<Boolean>()
    /**
     * Starts false and becomes true after the first successful load without sync; nothing shown
     * sets it back.
     */
    private var forceRefresh = false

    override val paperController: FlatPaperFinder<PaperView> = FlatPaperFinder(cardsLiveData)

    init {
        // Sends the card count to the analytics tracker, e.g. 3 for three cards; the second lambda
        // gives observeWhile each list reduced to its card uids.
        observeWhile(cardsLiveData, { l: List<PaperView> -> analytics.tracker.trackCardsShown(l.size) }, { l: List<PaperView> -> l.map { p -> p.paper.uid } })
    }

    /**
     * Each PaperView becomes one PaperItem in the same order, so three cards give three rows.
     */
    val cardItems: LiveData<List<PaperItem>> = cardsLiveData.map { l -> l.map { c -> PaperItem(c) } }

    val hasCards: LiveData<Boolean> = hasCardsLiveData

    val bannerVisible: LiveData<Boolean> = bannerLiveData

    override fun onResult(requestCode: Int, data: Bundle?) {
        // A card was added, edited or deleted on the screen that answers: the list is read again (the
        // added card's position is searched in the new list).
        subscribeToCards()
        refreshHasCards()
        super.onResult(requestCode, data)
        // Only DETAILS_CODE (101) goes on to the review check; other codes stop after the reload.
        if (requestCode == DETAILS_CODE) {
            // returning from the card details screen
            val creationTime = data?.getLong("me.gardavia.extra.CARD_CREATION_TIME") ?: 0L
            setState(UiState.ofLoading(true))
            // The policy's answer is posted to bannerLiveData; failures are only logged and leave
            // the banner value unchanged.
            addDisposable(Single.fromCallable { rateInteractor.shouldAskForReview(creationTime) }
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, true))
                    .doOnDispose(CompletionNotifier(this, true))
                    .subscribe({ bannerLiveData.postValue(it) }, { Timber.e(it) }))
        }
    }

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        subscribeToCards()
        refreshHasCards()
    }

    /**
     * Each sync request starts a new card load, which goes to the network once forceRefresh is
     * true.
     */
    override fun createSyncSubscription(): Disposable = subscribeToCards()

    private fun subscribeToCards(): Disposable {
        val state = authorizedState.value
        // the first load skips the sync; later loads go through the network
        val documents = when {
            // Only an explicit false (outside the authorized zone) emits an empty list without
            // touching the repository. A null authorizedState still loads.
            state == false -> Single.just<List<PaperView>>(emptyList())
            // Reached only after a first load without sync has succeeded.
            forceRefresh -> financesInteractor.loadBankEntitiesFromNetwork()
            else -> financesInteractor.loadBankEntitiesWithoutSync().doOnSuccess { forceRefresh = true }
        }
        // The success state records emptiness: zero cards give ofSuccess(true), two cards give
        // ofSuccess(false).
        val disposable = documents.map { docs -> CardsState(docs, UiState.ofSuccess(docs.isEmpty())) }
                .compose(schedulers().applySingleSchedulers())
                .subscribe({ s ->
                    setState(s.loadingState)
                    // The state is set before the list is published to cardsLiveData, and from
                    // there to cardItems and paperController.
                    cardsLiveData.value = s.data
                }, { e ->
                    setState(UiState.ofMessage(e.message))
                    Timber.e(e)
                })
        addDisposable(disposable)
        subscription = disposable
        return disposable
    }

    private fun refreshHasCards() {
        // False gives no cards without loading. A null authorizedState still loads.
        if (authorizedState.value == false) {
            hasCardsLiveData.value = false
        } else {
            // True when loadFinancePapers returns any item, e.g. two papers give true and an empty
            // list false; errors are logged and leave the flag unchanged.
            val disposable = financesInteractor.loadFinancePapers().compose(schedulers().applySingleSchedulers()).subscribe({ l -> hasCardsLiveData.value = !l.isEmpty() }) { Timber.e(it) }
            addDisposable(disposable)
        }
    }

    fun openAddCard() {
        dispatch(ModifyBankCardActivity.createFromEmptyScreen(true))
    }

    fun openOldCopies() {
        dispatch(OldCopiesActivity.createScreen("finance"))
    }

    fun openSearch() {
        dispatch(AllDocumentsSearchActivity.createArguments(CardsFragment::class.java))
    }

    fun checkPinCvvBanner() {
        // The flag is only read here; nothing in this method writes it.
        val showed = preferences.getBoolean("key_pin_cvv_banner_showed", false)
        // Runs only when authorizedState (the authorized zone) is exactly true. Null or false skips the check.
        if (!showed && authorizedState.value == true) {
            addDisposable(Single.fromCallable(PinCvvEnabledCallable(this@CardsViewModel))
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, false))
                    .doOnDispose(CompletionNotifier(this, false))
                    .subscribe(PinCvvSyncConsumer<Any>(this@CardsViewModel), LogOnlyErrorConsumer<Any>()))
        }
    }

    fun onCardLongTap(bankCard: BankCard) {
        // Kinds listed in DocumentTypes.cardTypes are tracked as "card" and any other kind as
        // "requisites"; a card without a brand is reported with "" as its name.
        val type = if (DocumentTypes.cardTypes.contains(bankCard.paper.kindId)) "card" else "requisites"
        analytics.tracker.trackCardDeleted(bankCard.paper.uid, bankCard.bankBrand?.getName() ?: "", type, "longtap")
        // The card was dropped on the delete header. The result is ignored. Only errors reach
        // LogErrorConsumer.
        addDisposable(Single.fromCallable(DeleteCardCallable(this, bankCard))
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe(NoOpConsumer(), LogErrorConsumer<Any>()))
    }

    fun openCardDetails(card: BankCard) {
        // DETAILS_CODE makes the returning result trigger the review check in onResult.
        dispatch(BankCardActivity.newScreen(card.paper.uid, DETAILS_CODE))
    }

    private class CardsState(val data: List<PaperView>, val loadingState: UiState)

    companion object {
        private const val DETAILS_CODE = 101
    }
}
