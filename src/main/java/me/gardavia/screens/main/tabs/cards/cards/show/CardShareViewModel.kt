/*
 * Backs a screen that shows one bank card. On initialize it reads a card id from the arguments,
 * loads the card into LiveData and, once, looks up an offer for it. Views observe LiveData for the
 * card, its flip state, the share dialog, the title and count, and the PIN/CVV flag. Share and
 * copy actions increment a widget counter through WidgetUpdateTask off the main thread. Field
 * sharing publishes a ShareDialogData built with one of two injected item lists. Actions that read
 * card.value do nothing until the first load delivers a card, while the field shares need only the
 * id.
 */
package me.gardavia.screens.main.tabs.cards.cards.show

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.api.storage.model.DocumentTypes
import timber.log.Timber
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.bankcard.BankCard
import me.gardavia.bankcard.CardInteractor
import me.gardavia.model.ConfigFacade
import me.gardavia.sharing.ShareData
import me.gardavia.widget.CounterKind
import me.gardavia.widget.WidgetPresenter
import me.gardavia.di.modules.ResourceManager
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.domain.papers.Paper
import me.gardavia.g.insurance.OfferWithAnalytics
import me.gardavia.g.share.ShareDialogItem
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.OffersViewModel
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity
import me.gardavia.screens.olddata.OldDataActivity

/**
 * dialogItemsSecure serves holder name and expiry sharing, and dialogItemsNumber serves card
 * number sharing. widgetInteractor is internal so that WidgetUpdateTask can reach it.
 */
class CardShareViewModel(private val cardsInteractor: CardInteractor,
                         private val analytics: AnalyticsTracker,
                         private val configInteractor: ConfigFacade,
                         internal val widgetInteractor: WidgetPresenter,
                         private val resourceManager: ResourceManager,
                         private val dialogItemsSecure: List<ShareDialogItem>,
                         private val dialogItemsNumber: List<ShareDialogItem>,
                         private val offersDelegate: OffersViewModel,
                         private val settingsAttributesRepository: AppSettingsStore) : BaseViewModel() {

    /**
     * Emits a (card uid, blob count) pair only after publishTitleAndCount runs with a loaded card;
     * a paper with 3 blobs gives (uid, 3).
     */
    private val titleAndCount = MutableLiveData<Pair<String, Int>>()
    val titleAndCountLd: LiveData<Pair<String, Int>> = titleAndCount

    /**
     * Despite its name, this mirrors the negated PIN/CVV setting from loadCard, so it is true when
     * syncing is off.
     */
    val progressVisibleLd: LiveData<Boolean>
        get() = progressVisible

    /**
     * Stays null until loadBankCard's first success, and that null check decides whether the
     * one-time offer lookup runs.
     */
    private val cardLiveData = MutableLiveData<BankCard?>()
    private val progressVisible = MutableLiveData<Boolean>()
    /**
     * toggleFlip reads null as not flipped, so the first toggle sets it to true.
     */
    private val flipState = MutableLiveData<Boolean>()
    val flipStateLd: LiveData<Boolean> = flipState
    private val shareDialogData = MutableLiveData<ShareDialogData?>()
    val card: LiveData<BankCard?> = cardLiveData
    val showOfferItem: LiveData<OfferWithAnalytics?>
        get() = offersDelegate.offerSelection
    val shareDialog: LiveData<ShareDialogData?> = shareDialogData
    /**
     * Taken from the arguments; when it is null no card is loaded and the three field-sharing
     * methods do nothing.
     */
    private var cardId: String? = null
    /**
     * Resolved on the first field share and then reused as the subject for all three.
     */
    private val fieldShareSubject: String by lazy {
        resourceManager.getString(R.string.card_share_subject)
    }
    private var loading: Boolean = false

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        // A missing key leaves cardId null, which skips loadBankCard below.
        cardId = arguments?.getString("me.gardavia.extra.CARD_ID")
        cardId?.let { loadBankCard(it) }
        // Each offer result (or its absence) of the shown card is reported as the card being shown.
        offersDelegate.offerEvents.observeForever { event ->
            val card = cardLiveData.value
            // Events for other papers are ignored, and nothing is sent before the card has loaded.
            if (card != null && event.paper.uid == cardId) {
                // The type is "card" when the paper kind is in DocumentTypes.cardTypes and
                // "requisites" otherwise; the PIN flag is true only for a non-blank pin.
                analytics.tracker.trackCardShown(card.uid, card.bankBrand?.getBankName() ?: "",
                        if (DocumentTypes.cardTypes.contains(card.paper.kindId)) "card" else "requisites",
                        card.currencies.toTypedArray(), !card.pin.isNullOrBlank(), event.offer?.campaignId)
            }
        }
        runIfPresent(progressVisible) { loadCard() }
    }

    /**
     * Sets loading on until the first emission or an error. An error is logged and becomes an
     * error state, and any card already shown stays in cardLiveData. The returned Disposable is
     * also registered through addDisposable.
     */
    private fun loadBankCard(cardId: String): Disposable {
        setState(UiState.ofLoading(true))
        return cardsInteractor.loadCards(cardId)
                .observeOn(schedulers.ui())
                .subscribe({ card ->
                    setState(UiState.ofLoading(false))
                    // The offer of the card is looked up once, on the first load.
                    val firstLoad = cardLiveData.value == null
                    // Each emission replaces the card, so later updates from loadCards refresh the
                    // view.
                    cardLiveData.value = card
                    if (firstLoad) addDisposable(offersDelegate.loadOffer(card))
                }, { error ->
                    Timber.e(error)
                    setState(UiState.ofError(error))
                })
                .also { addDisposable(it) }
    }

    /**
     * The notifiers get false here, while sharePaper passes true to the same two types.
     */
    internal fun loadCard() {
        // Reads the PIN/CVV sync setting on io; the back side notes that PIN and CVV are not
        // synced while it is off.
        Single.fromCallable { settingsAttributesRepository.isPinCvvEnabled() }
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe({ enabled -> progressVisible.value = !enabled }, { Timber.e(it) })
                .also { addDisposable(it) }
    }

    /**
     * shareCardNumber and shareCardHolder both count as CounterKind.Share, and shareCardDetails
     * counts as Copy. With no card loaded, none of them does anything.
     */
    fun shareCardNumber() {
        val card = card.value
        if (card != null) {
            sharePaper(card.paper, CounterKind.Share)
        }
    }

    /**
     * Passes only the card uid, so the edit screen finds the card by its id.
     */
    fun editCard() {
        card.value?.let {
            dispatch(ModifyBankCardActivity.createForCard(it.uid))
        }
    }

    fun shareCardDetails() {
        card.value?.let {
            sharePaper(it.paper, CounterKind.Copy)
        }
    }

    fun shareCardHolder() {
        card.value?.let {
            sharePaper(it.paper, CounterKind.Share)
        }
    }

    /**
     * Each call starts its own subscription, so repeated taps increment the counter once per tap.
     */
    private fun sharePaper(paper: Paper, action: CounterKind) {
        setState(UiState.ofLoading(true))
        // The counter increment runs on io; its result is dropped and only failures reach
        // TimberErrorConsumer.
        Single.fromCallable(WidgetUpdateTask(this, paper, action))
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(NoOpConsumer(), TimberErrorConsumer())
                .also { addDisposable(it) }
    }

    /**
     * Uses the given paperId, not the loaded card, so it works before the card arrives.
     */
    fun openOldData(paperId: String) {
        dispatch(OldDataActivity.create(paperId))
    }

    /**
     * Sets the pair of the card id and the number of blobs in its paper
     */
    fun publishTitleAndCount() {
        card.value?.let {
            titleAndCount.value = Pair(it.uid, it.paper.blobs.size)
        }
    }

    /**
     * Analytics fire only on the turn from front to back: false to true sends the event, and true
     * to false does not.
     */
    fun toggleFlip() {
        val isFlipped = flipState.value ?: false
        flipState.value = !isFlipped
        if (!isFlipped) {
            card.value?.let {
                analytics.tracker.trackCardCvvShown(
                        it.uid,
                        it.bankBrand?.getBankName() ?: "",
                        it.currencies.toTypedArray(),
                        !it.pin.isNullOrBlank()
                )
            }
        }
    }

    /**
     * Each field share builds a ShareData from a per-field title, the shown text, the shared
     * subject, an empty fourth value and a per-field copy message.
     */
    fun shareCardHolderName(field: String) {
        cardId?.let {
            shareDialogData.value = ShareDialogData(ShareData(
                    resourceManager.getString(R.string.card_holder_share_title), field, fieldShareSubject, "", R.string.copy_cardholder_success_message
            ), dialogItemsSecure)
        }
    }

    /**
     * This is the only field share that uses dialogItemsNumber.
     */
    fun shareCardNumberField(field: String) {
        cardId?.let {
            shareDialogData.value = ShareDialogData(ShareData(
                    resourceManager.getString(R.string.card_number_share_title), field, fieldShareSubject, "", R.string.copy_number_success_message
            ), dialogItemsNumber)
        }
    }

    fun shareExpiryDate(field: String) {
        cardId?.let {
            shareDialogData.value = ShareDialogData(ShareData(
                    resourceManager.getString(R.string.card_date_share_title), field, fieldShareSubject, "", R.string.copy_expiry_success_message
            ), dialogItemsSecure)
        }
    }

}
