package me.gardavia.screens.main.bankcards

import android.os.Bundle
import androidx.lifecycle.LiveData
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
import me.gardavia.screens.common.adapter.list_item.PaperItem
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.FlatPaperFinder
import me.gardavia.screens.main.PaperListViewModel
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesActivity
import me.gardavia.screens.search.AllDocumentsSearchActivity

/**
 * Loads the card list and the has-cards flag, and opens the add, search, old-copies and details
 * screens.
 */
class CardsViewModel(
    private val documentInteractor: DocumentListInteractor,
    private val financesInteractor: PaperBrandsRepository,
    private val rateInteractor: ReviewPromptPolicy,
    private val analytics: AnalyticsTracker,
    private val settingsAttributesRepository: AppSettingsStore,
    private val preferences: Preferences,
    rxPreferencesFactory: RxPreferencesHolder
) : PaperListViewModel<PaperView>(rxPreferencesFactory) {

    private val cardsLiveData = androidx.lifecycle.v<List<PaperView>>()
    private val hasCardsLiveData = androidx.lifecycle.v<Boolean>()
    private val bannerLiveData = androidx.lifecycle.v<Boolean>()
    private var forceRefresh = false

    override val paperController: FlatPaperFinder<PaperView> = FlatPaperFinder(cardsLiveData)

    init {
        // Keeps the analytics card count in step with cardsLiveData. The second lambda maps the
        // list to paper uids.
        observeWhile(cardsLiveData, { l -> analytics.tracker.updateCardCount(l.size) }, { l -> l.map { p -> p.paper.uid } })
    }

    fun getCardItems(): LiveData<List<PaperItem>> = map(cardsLiveData) { l -> l.map { c -> PaperItem(c) } }

    fun getHasCards(): LiveData<Boolean> = hasCardsLiveData

    fun getBannerVisible(): LiveData<Boolean> = bannerLiveData

    override fun onResult(requestCode: Int, data: Bundle?) {
        super.onResult(requestCode, data)
        // Only results from the card details screen are handled here. Other codes go to the
        // superclass only.
        if (requestCode == DETAILS_CODE) {
            // returning from the card details screen
            val creationTime = data?.getLong("me.gardavia.extra.CARD_CREATION_TIME") ?: 0L
            setState(UiState.ofLoading(true))
            // The review check sets bannerLiveData. Errors go to the error handler and leave the
            // banner unchanged.
            addDisposable(e.b.v.c<Boolean> { rateInteractor.shouldAskForReview(creationTime) }
                    .a(schedulers().ui())
                    .a(ErrorNotifier(this, true))
                    .b(CompletionNotifier(this, true))
                    .a({ bannerLiveData.b(it) }, { o.a.b_2.b(it) }))
        }
    }

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        subscribeToCards()
        refreshHasCards()
    }

    /**
     * A sync subscribes again with the same choice of source as the first load.
     */
    override fun createSyncSubscription(): e.b.b.c_2 = subscribeToCards()

    private fun subscribeToCards(): e.b.b.c_2 {
        val state = busyState.value
        // the first load skips the sync; later loads go through the network
        val documents = when {
            // Only an explicit false emits an empty list without touching the repository. A null
            // busyState still loads.
            state == false -> e.b.g_2.d<List<PaperView>>(emptyList())
            // forceRefresh is set only in the sync-free branch. Once it is true, every later
            // subscription uses loadBankEntitiesFromNetwork.
            forceRefresh -> financesInteractor.loadBankEntitiesFromNetwork()
            else -> financesInteractor.loadBankEntitiesWithoutSync().a { forceRefresh = true }
        }
        // The success state carries whether the list is empty: zero cards gives ofSuccess(true).
        val disposable = documents.f { docs -> CardsState(docs, UiState.ofSuccess(docs.isEmpty())) }
                .a(schedulers().io())
                .a({ s ->
                    setState(s.loadingState)
                    cardsLiveData.b(s.data)
                }, { e ->
                    setState(UiState.ofMessage(e.message))
                    o.a.b_2.b(e)
                })
        addDisposable(disposable)
        // The disposable is tracked for disposal, stored as the current subscription, and returned
        // for createSyncSubscription.
        setSubscription(disposable)
        return disposable
    }

    private fun refreshHasCards() {
        // False gives no cards without loading. A null busyState still loads.
        if (busyState.value == false) {
            hasCardsLiveData.b(false)
        } else {
            // The flag is true when at least one finance paper exists.
            val disposable = financesInteractor.loadFinancePapers().a(schedulers().io()).a({ l -> hasCardsLiveData.b(!l.isEmpty()) }) { o.a.b_2.b(it) }
            addDisposable(disposable)
        }
    }

    fun openAddCard() {
        dispatch(ModifyBankCardActivity.createIntent(true))
    }

    fun openOldCopies() {
        dispatch(OldCopiesActivity.createIntent("finance"))
    }

    fun openSearch() {
        dispatch(AllDocumentsSearchActivity.createIntent(CardsFragment::class.java))
    }

    fun checkPinCvvBanner() {
        // A missing key counts as not shown.
        val showed = preferences.getBoolean("key_pin_cvv_banner_showed", false)
        // Runs only when busyState is exactly true. Null or false skips the check.
        if (!showed && busyState.value == true) {
            addDisposable(e.b.v.c(LoadCardsCallable(this@CardsViewModel))
                    .a(schedulers().ui())
                    .a(ErrorNotifier(this, false))
                    .b(CompletionNotifier(this, false))
                    .a(PinCvvSyncConsumer(this@CardsViewModel), LogOnlyErrorConsumer()))
        }
    }

    fun onCardLongTap(bankCard: BankCard) {
        // Kind ids in cardTypes are reported as "card", all others as "requisites".
        val type = if (DocumentTypes.cardTypes.contains(bankCard.paper.kindId)) "card" else "requisites"
        analytics.tracker.trackCardAction(bankCard.paper.uid, bankCard.cardName, type, "longtap")
        // The save result is ignored. Only errors reach LogErrorConsumer.
        addDisposable(e.b.v.c(SaveCardCallable(this, bankCard))
                .a(schedulers().ui())
                .a(ErrorNotifier(this, false))
                .b(CompletionNotifier(this, false))
                .a(NoOpConsumer(), LogErrorConsumer()))
    }

    fun openCardDetails(card: BankCard) {
        dispatch(BankCardActivity.createIntent(card.uid2, DETAILS_CODE))
    }

    private class CardsState(val data: List<PaperView>, val loadingState: UiState)

    companion object {
        /**
         * The same code is sent by openCardDetails and matched in onResult. Both sides must agree,
         * or the review check never runs.
         */
        private const val DETAILS_CODE = 101
    }
}
