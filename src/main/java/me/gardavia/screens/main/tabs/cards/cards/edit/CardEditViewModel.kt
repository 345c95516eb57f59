/*
 * Drives a step-by-step screen for adding or editing a bank card. The card being edited sits in
 * LiveData, and a mediator rebuilds the card preview on each change. Typed input flows through
 * onFieldChanged into the current CardField, which writes it onto the card. Digit prefixes then
 * trigger a bank lookup and payment-system detection, and the code chooses the next field to show.
 * Currency selection, saving, deleting and the sign-in detour before saving all share this card
 * and the step state. State survives recreation through onSaveState and onRestoreState.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.parcel.Parcelize
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.currency.Currency
import me.gardavia.currency.LoyaltyProgramsRepository
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.bankcard.BankCard
import me.gardavia.bankcard.CardInteractor
import me.gardavia.bankcard.PaymentSystem
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.helpers.isValidCardNumber as isLuhnValidCardNumber
import me.gardavia.helpers.maskLength
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.DocumentScreenFactory
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.screens.main.tabs.cards.currencies.CurrenciesActivity
import timber.log.Timber

class CardEditViewModel(
        internal val cardsInteractor: CardInteractor,
        internal val financeInteractor: PaperBrandsRepository,
        private val analytics: AnalyticsTracker,
        private val resourceManager: ResourceManager,
        internal val loyaltyProgramsInteractor: LoyaltyProgramsRepository,
        internal val settingsAttributesRepository: AppSettingsStore,
        rxPreferencesFactory: RxPreferencesHolder
) : BaseViewModel() {

    /**
     * isCardValid holds the result of the imported number check. isInputHighlighted is set true
     * only by isValidCardNumber, for a non-null number that fails the check; the other paths copy
     * it back to false.
     */
    data class ValidationState(
            val isCardValid: Boolean,
            val isInputHighlighted: Boolean
    )

    /**
     * Snapshot of a save request made while the authorized-zone preference was false. It is
     * parcelable so it survives in the bundle, and onInitialize consumes it once after sign-in.
     */
    @Parcelize
    private class SavedState(val highlight: Boolean, val isScanned: Boolean, val card: EditableBankCard) : Parcelable

    /**
     * confirmOrReset sets a fresh object and then null, so observers see one non-null pulse and
     * the stored value ends up null again.
     */
    private val resetEvent = MutableLiveData<Any?>()

    /**
     * Single source of truth for the card. Many methods mutate the object in place and then
     * reassign value = value, so observers and the preview mediator are notified.
     */
    internal val editableBankCard: MutableLiveData<EditableBankCard> = MutableLiveData()
    /**
     * The field step on screen now. resolveStepType compares its index with the next step's index
     * before it is replaced.
     */
    private val editFieldStep: MutableLiveData<CardField> = MutableLiveData()
    private val validationState: MutableLiveData<ValidationState> = MutableLiveData()
    /**
     * True when no EXTRA_CARD_ID argument was passed, which is the case where a blank card is
     * created instead of loaded.
     */
    private val isCardIdMissing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The preview is rebuilt from the whole card on every emission of editableBankCard, including
     * the value = value re-emissions.
     */
    private val bankCardView: MediatorLiveData<BankCardView.CardState> = MediatorLiveData<BankCardView.CardState>().apply {
        addSource(editableBankCard) { updateCardView(it) }
    }

    internal val currencyItems: MutableLiveData<List<CurrencyItem>> = MutableLiveData()

    /**
     * Names of the selected currencies. They are toggled here, written onto the card by
     * notifyCheckedCurrenciesChanged and saved under CHECKED_CURRENCIES_STATE.
     */
    internal var checkedCurrencies: ArrayList<String> = ArrayList()

    internal val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * True only while the card number is empty. It does not emit until editableBankCard holds a
     * card.
     */
    private val canScan: LiveData<Boolean> = Transformations.map(editableBankCard) { it.number.isEmpty() }

    /**
     * The bank lookup in flight. It is disposed before each new lookup and on reset, so a late
     * answer cannot overwrite a newer prefix.
     */
    private var cardCheckDisposable: Disposable? = null
    /**
     * The initial card load. onCardDataEntered disposes it so a slower load cannot replace entered
     * data.
     */
    private var cardsListDisposable: Disposable? = null
    /**
     * Step to return to: saved when moving onto PinField or before showing step 4, and reused by
     * onStepBack(true).
     */
    private var previousStep: CardField? = null
    private var savedCardState: SavedState? = null
    /**
     * Last six-digit prefix sent for lookup. handleBinPrefix compares against it to avoid repeat
     * requests.
     */
    private var bin: String? = null
    /**
     * Last four-digit prefix used to detect the payment system; null forces detection on the next
     * four digits.
     */
    private var paymentPrefix: String? = null
    /**
     * Null after a failed lookup, true once a lookup is started, false after a reset. Any value
     * other than true lets handleBinPrefix fetch again.
     */
    internal var isBinKnown: Boolean? = null
    /**
     * Set true when a payment prefix is applied and false by resetExpiry, so resetExpiry does its
     * work once per change.
     */
    private var isExpiryFilled: Boolean? = null
    /**
     * Set by onCardDataEntered and passed on as the highlightInput argument when the card is
     * saved.
     */
    private var isScanned = false

    /**
     * Compared with the current card in confirmOrReset; while it is null, that method always emits
     * a reset.
     */
    internal var cardOnStart: EditableBankCard? = null

    /**
     * Its boolean value decides whether a save goes straight to the interactor or through the
     * sign-in screen first.
     */
    private val rxPreferences = rxPreferencesFactory.authorizedZonePreference
    private val confirmSubject: PublishSubject<Unit> = PublishSubject.create()

    fun canScan(): LiveData<Boolean> = canScan

    fun bankCardView(): LiveData<BankCardView.CardState> = bankCardView

    fun resetEvent(): LiveData<Any?> = resetEvent

    fun currencyItems(): LiveData<List<CurrencyItem>> = currencyItems

    fun editFieldStep(): LiveData<CardField> = editFieldStep

    fun isLoading(): LiveData<Boolean> = isLoading

    fun validationState(): LiveData<ValidationState> = validationState

    fun isCardIdMissing(): LiveData<Boolean> = isCardIdMissing

    /**
     * Writes the same keys that onRestoreState reads. The pending save is stored only when one
     * exists.
     */
    override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)
        bundle?.run {
            putBoolean(STATE_IS_SCANNED, isScanned)
            putStringArrayList(CHECKED_CURRENCIES_STATE, checkedCurrencies)
            putParcelable(KEY_CARD_EDIT_STATE, editableBankCard.value)
            putParcelable(KEY_CARD_ON_START_STATE, cardOnStart)
            savedCardState?.let { putParcelable(KEY_SAVE_CARD_STATE, it) }
        }
    }

    /**
     * A missing currency list is restored as empty; the other values are restored as stored, null
     * included.
     */
    override fun onRestoreState(savedState: Bundle) {
        savedState.run {
            isScanned = getBoolean(STATE_IS_SCANNED)
            checkedCurrencies = getStringArrayList(CHECKED_CURRENCIES_STATE) ?: ArrayList()
            editableBankCard.value = getParcelable(KEY_CARD_EDIT_STATE)
            cardOnStart = getParcelable(KEY_CARD_ON_START_STATE)
            savedCardState = getParcelable(KEY_SAVE_CARD_STATE)
        }
        super.onRestoreState(savedState)
    }

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)

        // After sign-in, a pending save is cleared before it is submitted so a later
        // initialization cannot submit it twice, and the rest of setup is skipped.
        if (rxPreferences.get() && savedCardState != null) {
            savedCardState?.apply {
                savedCardState = null
                submitLoadedCard(card, highlight, isScanned)
            }
            return
        }

        val cardUid: String? = arguments?.getString(EXTRA_CARD_ID)
        isCardIdMissing.value = cardUid == null

        // A restored card is only revalidated to pick its step; otherwise the card is loaded from
        // the id, or created when the id is absent.
        if (justRestored() && editableBankCard.value != null) {
            editableBankCard.value?.apply(this::validateCard)
        } else {
            runIfPresent(editableBankCard) { searchCurrencies(cardUid) }
        }
        // Analytics for the add flow are logged only for new cards, not for edits.
        if (cardUid == null) {
            logCardSource(arguments)
        }

        runIfPresent(currencyItems) {
            loadCurrencies()
        }
        runIfPresent(isLoading) {
            updateLoadingState()
        }
    }

    /**
     * A result without data clears the whole selection. Both the item checkmarks and the card's
     * currency label are then updated.
     */
    override fun onResult(requestCode: Int, data: Bundle?) {
        super.onResult(requestCode, data)
        if (requestCode == CURRENCIES_REQUEST_CODE) {
            checkedCurrencies = data?.getStringArrayList(RESULT_CURRENCY_EXTRA)
                    ?: ArrayList<String>()
            refreshCurrencyItems()
            notifyCheckedCurrenciesChanged()
        }
    }

    /**
     * The "more" item opens the full currency picker with the current selection, and its answer
     * returns through onResult. Any other item toggles in place.
     */
    fun onCurrencyItemClicked(currencyItem: CurrencyItem) {
        if (currencyItem.currency == Currency.more) {
            dispatch(CurrenciesActivity.newIntent(checkedCurrencies, CURRENCIES_REQUEST_CODE))
        } else {
            changeCurrencyState(currencyItem.currency)
            refreshCurrencyItems()
        }
    }

    /**
     * A missing argument bundle or flag is counted as false when picking the label.
     */
    private fun logCardSource(arguments: Bundle?) {
        val isFromEmptyScreen: Boolean? = arguments?.getBoolean(EXTRA_IS_FROM_EMPTY_SCREEN)
        val sentValue: String = AnalyticsLabels.emptyOrAll(isFromEmptyScreen ?: false)
        analytics.tracker.trackAddCardShown(sentValue, "card")
    }

    /**
     * The factory builds the field for this index from the current card. highlightInput false
     * skips recomputing validation for that field.
     */
    private fun showStep(step: Int, highlightInput: Boolean = true) {
        val card = createStep(step)
        applyStep(card, highlightInput)
    }

    /**
     * Builds a fresh card from the given values, null meaning empty, and cancels any pending load.
     * It then runs the prefix checks and jumps to the first field that still needs input.
     */
    fun onCardDataEntered(number: String?, select: String?, lookup: String?) {
        val card = cardsInteractor.createCard().toEditableCard().apply {
            this.number = number.orEmpty()
            validThru = select.orEmpty()
            holderName = lookup.orEmpty()
        }
        editableBankCard.value = card
        cardsListDisposable?.dispose()
        val cardNumber = number.orEmpty()
        checkCardNumberLength(cardNumber)
        validateCardFields(card)
        isScanned = true
    }

    /**
     * With true it returns to the remembered step and does nothing if none is stored. With false
     * it remembers the current step and shows step 4.
     */
    fun onStepBack(shouldSkipStep: Boolean) {
        if (shouldSkipStep) {
            val step = previousStep ?: return
            applyStep(step, true)
        } else {
            previousStep = editFieldStep.value
            showStep(4)
        }
    }

    /**
     * Without authorization the request is parked in savedCardState and the sign-in screen is
     * opened. onInitialize resumes the save when the view model is initialized again.
     */
    fun onCardSaveRequested(save: Boolean) {
        val card = editableBankCard.value ?: return
        if (rxPreferences.get()) {
            submitLoadedCard(card, save, isScanned)
        } else {
            savedCardState = SavedState(save, isScanned, card)
            dispatch(AuthToContinueAddActivity.createIntent())
        }
    }

    fun goToStep(step: Int) {
        showStep(step, true)
    }

    /**
     * A number field gets the mask of the card's payment system, or the default one when there is
     * none. Moving onto PinField records the current step for onStepBack(true).
     */
    fun onNextClicked() {
        editFieldStep.value?.let {
            val nextStep = createStepController().nextField(it, editableBankCard.value)
            if (nextStep is CardField.NumberField) {
                val paymentSystem = editableBankCard.value?.paymentSystem ?: PaymentSystem.DEFAULT
                nextStep.mask = paymentSystem.decoroMask
            }
            if (nextStep is CardField.PinField) {
                previousStep = it
            }
            applyStep(nextStep)
        }
    }

    fun onPreviousClicked() {
        editFieldStep.value?.let {
            applyStep(createStepController().previousField(it, editableBankCard.value))
        }
    }

    /**
     * Logs the deletion, then calls savePaper with the card's paper off the main thread. It
     * finishes the screen on success and shows the error state on failure.
     */
    fun delete() {
        val card = editableBankCard.value ?: return

        analytics.tracker.trackCardDeleted(card.uid, card.bankBrand?.getBankName(), "card", "button")
        setState(UiState.ofLoading(true))

        Single
                .fromCallable { cardsInteractor.savePaper(card.paper) }
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(
                        { finish() },
                        { setState(UiState.ofError(it)) }
                ).also { addDisposable(it) }
    }

    fun emitConfirm() {
        confirmSubject.onNext(Unit)
    }

    /**
     * The current field writes the value onto the card first, so the checks below see the updated
     * card. Expiry and PIN fields advance by themselves once their mask is full.
     */
    fun onFieldChanged(fieldValue: String) {
        val stepController = editFieldStep.value ?: return
        editableBankCard.value?.let {
            editableBankCard.value = stepController.applyValue(it, fieldValue)
        }

        when (stepController) {
            is CardField.NumberField -> {
                handleCardNumberInput(stepController, fieldValue)
            }
            is CardField.ExpiryField -> {
                moveNextIfFilled(fieldValue)
            }
            is CardField.PinField -> {
                moveNextIfFilled(fieldValue)
            }
            else -> {}
        }
    }

    /**
     * acceptAsStepFilled lets MIR and MAESTRO numbers advance only when the mask size is 19. For
     * example, a valid number under a 16-slot MIR mask stays on step 1, while the same case for
     * another system goes to step 2.
     */
    private fun handleCardNumberInput(stepController: CardField.NumberField, number: String) {
        val paymentSystem: PaymentSystem? = editableBankCard.value?.paymentSystem ?: PaymentSystem.DEFAULT
        val acceptAsStepFilled = number.isNotEmpty()
                && ((paymentSystem != PaymentSystem.MIR && paymentSystem != PaymentSystem.MAESTRO)
                || stepController.mask.size == 19)

        // Full length: the lookup gets every digit of the input, despite the variable's name. An
        // invalid full number has already set isInputHighlighted, which showStep(1, false) carries
        // into isDirty.
        if (number.length >= maskLength(stepController.mask)) {
            val high6lenPrefix = number.filter { it.isDigit() }

            fetchBinInfo(high6lenPrefix)

            if (isValidCardNumber(number) && acceptAsStepFilled) {
                showStep(2)
                return
            }
            showStep(1, false)
        } else {
            // While the number is short, a card showing a designed brand marks the bank as
            // unknown, so the next six digits trigger a new lookup.
            editableBankCard.value?.apply {
                if (bankBrand?.designHash != null) {
                    isBinKnown = false
                }
            }
            // While typing, validity is updated without highlighting the input; nothing changes if
            // no validation state exists yet.
            validationState.run {
                value = value?.copy(isCardValid = isLuhnValidCardNumber(number), isInputHighlighted = false)
            }
            showStep(1, false)
        }
        // Prefix checks run on every path except the early return to step 2.
        checkCardNumberLength(number)
    }

    // Looks up the bank by the first six digits and the payment system by the first four
    private fun checkCardNumberLength(number: String) {
        // Example: input "4276 3" gives digits "42763". With five digits the bank is reset, and
        // with more than three handlePaymentPrefix gets "4276".
        val digits = number.filter { it.isDigit() }
        if (digits.length > 5) {
            handleBinPrefix(digits)
        } else {
            resetCardNumber()
        }
        if (digits.length > 3) {
            handlePaymentPrefix(digits)
        } else {
            resetExpiry()
        }
    }

    /**
     * Advances once the input has at least as many characters as the field mask; shorter input
     * leaves the step unchanged.
     */
    private fun moveNextIfFilled(value: String) {
        val stepController = editFieldStep.value
        if (stepController != null && value.length >= maskLength(stepController.mask)) {
            onNextClicked()
        }
    }

    /**
     * Replaces the whole validation state as a side effect. A null number is invalid but not
     * highlighted.
     */
    private fun isValidCardNumber(number: String?): Boolean {
        val isValid = isLuhnValidCardNumber(number)
        validationState.value = ValidationState(
                isCardValid = isValid,
                isInputHighlighted = number != null && !isValid
        )
        return isValid
    }

    /**
     * On failure isBinKnown becomes null, so the next call to handleBinPrefix tries the lookup
     * again.
     */
    private fun fetchBinInfo(high6lenPrefix: String) {
        cardCheckDisposable?.dispose()
        cardCheckDisposable = cardsInteractor
                .findBankBrandByCardNumber(high6lenPrefix)
                .compose(schedulers.applySingleSchedulers())
                .subscribe(BankInfoConsumer(this), Consumer { isBinKnown = null })
                .also { addDisposable(it) }
    }

    /**
     * isBinKnown is set true before the answer arrives, so typing a seventh digit under an
     * unchanged prefix sends no new request.
     */
    private fun handleBinPrefix(number: String) {
        val high6lenPrefix = number.substring(0, 6)

        val refetch = bin != high6lenPrefix
        if (refetch || isBinKnown != true) {
            bin = high6lenPrefix
            isBinKnown = true
            fetchBinInfo(high6lenPrefix)
        }
    }

    /**
     * Runs only when the four-digit prefix changes. Detection gets all digits, and step 1 is shown
     * again with the updated card.
     */
    private fun handlePaymentPrefix(number: String) {
        val high4lenPrefix = number.substring(0, 4)
        val refetch = paymentPrefix != high4lenPrefix
        if (!refetch) {
            return
        }

        paymentPrefix = high4lenPrefix
        isExpiryFilled = true

        val paymentSystem = PaymentSystem.detect(number)
        editableBankCard.run {
            value = value?.apply { this.paymentSystem = paymentSystem }
        }
        showStep(1, false)
    }

    /**
     * One second after every field is filled, it moves to the next step on the main thread. The
     * timer is registered with addDisposable like the other subscriptions.
     */
    private fun scheduleValidation() {
        Single.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe { _ -> onNextClicked() }
                .also { addDisposable(it) }
    }

    private fun createStep(step: Int): CardField =
            createStepController().createField(step, editableBankCard.value)

    /**
     * A new factory is created on each call, so no step state is kept in it.
     */
    private fun createStepController() = CardFieldFactory(resourceManager)

    /**
     * Runs once until a prefix is looked up again. It clears the bank, restores the primary color
     * scheme, re-emits the card and cancels a pending lookup so a late answer cannot bring the
     * brand back.
     */
    private fun resetCardNumber() {
        if (isBinKnown != false) {
            isBinKnown = false
            bin = null
            editableBankCard.value?.apply {
                bankBrand = null
                colorScheme = cardsInteractor.primaryBrandState
            }
            editableBankCard.run {
                value = value
            }
            cardCheckDisposable?.dispose()
        }
    }

    /**
     * Despite its name, it clears the payment prefix and resets the payment system to default. A
     * null flag still lets the first call run.
     */
    private fun resetExpiry() {
        if (isExpiryFilled == false) {
            return
        }

        isExpiryFilled = false
        paymentPrefix = null
        editableBankCard.value?.paymentSystem = PaymentSystem.DEFAULT
        editableBankCard.run {
            value = value
        }
        showStep(1, false)
    }

    /**
     * remove returns false when the name is absent, which makes this a toggle. With ["A"],
     * clicking A gives [], and clicking B gives ["A", "B"].
     */
    private fun changeCurrencyState(currency: Currency) {
        if (!checkedCurrencies.remove(currency.name)) {
            checkedCurrencies.add(currency.name)
        }
        notifyCheckedCurrenciesChanged()
    }

    /**
     * Re-emitting the card makes the mediator redraw the preview with the new currency label.
     */
    private fun notifyCheckedCurrenciesChanged() {
        val card = editableBankCard.value
        card?.currencies = checkedCurrencies
        editableBankCard.run {
            value = value
        }
    }

    /**
     * Items are changed in place and the same list is posted again. Nothing happens before
     * loadCurrencies has delivered items.
     */
    internal fun refreshCurrencyItems() {
        currencyItems.run {
            value = value?.also { items ->
                items.forEach {
                    if (it.currency == Currency.more) {
                        // Checked when a selected currency has no item of its own
                        it.isChecked = checkedCurrencies.any { currency -> !Currency.getCodes().contains(currency) }
                    } else {
                        it.isChecked = this@CardEditViewModel.checkedCurrencies.contains(it.currency.name)
                    }
                }
            }
        }
    }

    /**
     * The edit event is resolved before editFieldStep is replaced, because it compares against the
     * step still on screen.
     */
    private fun applyStep(stepController: CardField, highlightInput: Boolean = true) {
        stepController.config = resolveStepType(stepController)
        val value = editableBankCard.value?.let { stepController.readValue(it, resourceManager) }
        stepController.value = value
        if (highlightInput) {
            updateStepState(stepController)
        }
        stepController.isDirty = validationState.value?.isInputHighlighted ?: false

        editFieldStep.value = stepController
    }

    private fun updateStepState(stepController: CardField) {
        if (stepController is CardField.NumberField) {
            isValidCardNumber(stepController.value)
        } else {
            validationState.run {
                value = value?.copy(isInputHighlighted = false)
            }
        }
    }

    /**
     * Example: moving from index 1 to 2 gives DismissedEvent, and from 2 to 1 gives FailedEvent.
     * The same index, or no current step, gives SavedEvent.
     */
    private fun resolveStepType(stepController: CardField): EditEvent {
        val currentEditStep: CardField? = editFieldStep.value
        return when {
            currentEditStep != null && stepController.index > currentEditStep.index -> EditEvent.DismissedEvent
            currentEditStep != null && stepController.index < currentEditStep.index -> EditEvent.FailedEvent
            else -> EditEvent.SavedEvent
        }
    }

    /**
     * Exposes the private extension to other code in the module.
     */
    internal fun toEditableCard(card: BankCard): EditableBankCard = card.toEditableCard()

    /**
     * Null text fields become empty strings, and cvc maps to cvv. toMutableList gives the editable
     * card a new list, so currency toggles do not touch the source card's list.
     */
    private fun BankCard.toEditableCard(): EditableBankCard {
        return EditableBankCard(
                uid = uid,
                paper = paper.copy(),
                name = name ?: "",
                number = number ?: "",
                validThru = validThru ?: "",
                holderName = holderName ?: "",
                pin = pin ?: "",
                cvv = cvc ?: "",
                colorScheme = colorScheme,
                paymentSystem = paymentSystem,
                bankBrand = bankBrand,
                currencies = currencies.toMutableList(),
                loyaltyProgramBackgroundUrl = loyaltyProgramBackgroundUrl,
                loyaltyProgramName = loyaltyProgramName
        )
    }

    /**
     * Shows the first incomplete field. When every field is filled it shows step 3 and advances
     * automatically one second later.
     */
    internal fun validateCardFields(card: EditableBankCard) {
        val isCardValid = isValidCardNumber(card.number)
        when {
            !isCardValid -> showStep(1)
            card.validThru.isEmpty() -> showStep(2)
            card.holderName.isEmpty() -> showStep(3)
            else -> {
                showStep(3)
                scheduleValidation()
            }
        }
    }

    /**
     * Used after restore. An invalid number that still carries the interactor's default brand,
     * with at most five compact digits, resets the bank state. A complete card returns to step 1
     * without auto-advancing.
     */
    internal fun validateCard(card: EditableBankCard) {
        when {
            !isValidCardNumber(card.number) -> {
                if (card.bankBrand == cardsInteractor.bankBrand && card.getCompactNumber().length <= 5) {
                    resetCardNumber()
                }
                showStep(1)
            }
            card.validThru.isEmpty() -> showStep(2)
            card.holderName.isEmpty() -> showStep(3)
            else -> showStep(1)
        }
    }

    /**
     * Maps the card field by field to the preview state; logo, title and currency label are taken
     * from the card's brand and resources.
     */
    private fun updateCardView(card: EditableBankCard) {
        bankCardView.value = BankCardView.CardState(
                card.colorScheme,
                card.paymentSystem,
                card.name,
                card.getTitle(resourceManager),
                card.bankBrand?.getCurrentLogoFile(),
                card.number,
                card.holderName,
                card.validThru,
                card.pin,
                card.cvv,
                true,
                card.getCurrencyLabel(resourceManager),
                card.loyaltyProgramBackgroundUrl,
                card.loyaltyProgramName
        )
    }

    /**
     * The pin/cvv setting is read at save time. saveCard returns the id used for navigation, and a
     * failure shows the error state.
     */
    private fun submitLoadedCard(
            card: EditableBankCard,
            saveCard: Boolean,
            highlightInput: Boolean
    ) {
        setState(UiState.ofLoading(true))

        Single.fromCallable {
            cardsInteractor.saveCard(card.toBankCard(saveCard, settingsAttributesRepository.isPinCvvEnabled()), highlightInput, saveCard)
        }
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({ navigateAfterSave(saveCard, it) }, { setState(UiState.ofError(it)) })
                .also { addDisposable(it) }
    }

    /**
     * A kept card opens its document screen by id; otherwise only the current screen is closed.
     */
    private fun navigateAfterSave(saveCard: Boolean, cardId: String) {
        dispatch(
                if (saveCard) DocumentScreenFactory.createDestination(cardId)
                else NavigationCommand(finishCurrent = true)
        )
    }

    /**
     * Despite its name, this loads the card: a blank card when the id is null, otherwise the first
     * emission for that id. doFinally clears both loading flags on success and on failure.
     */
    private fun searchCurrencies(id: String?) {
        setState(UiState.ofLoading(true))
        cardsListDisposable =
                (if (id == null) {
                    Flowable.just(cardsInteractor.createCard()).map { it.toEditableCard() }.firstOrError()
                } else {
                    cardsInteractor.loadCards(id).map { it.toEditableCard() }.firstOrError()
                })
                        .compose(schedulers.applySingleSchedulers())
                        .doFinally {
                            setState(UiState.ofLoading(false))
                            isLoading.value = false
                        }
                        .subscribe(CardLoadConsumer(this), Consumer { setState(UiState.ofError(it)) })
                        .also { addDisposable(it) }
    }

    /**
     * Items start unchecked, and refreshCurrencyItems then applies the saved selection. Failures
     * are only logged.
     */
    private fun loadCurrencies() {
        setState(UiState.ofLoading(true))
        Single.fromCallable { financeInteractor.loadCurrencies().map { CurrencyItem(it, false) } }
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({
                    currencyItems.value = it
                    refreshCurrencyItems()
                }, { Timber.e(it) })
                .also { addDisposable(it) }
    }

    /**
     * The card is shown dimmed, without its currencies, until it has loaded.
     */
    private fun updateLoadingState() {
        isLoading.value = editableBankCard.value == null
    }

    /**
     * The reset pulse fires when there is no start snapshot or the content has changed; otherwise
     * the screen closes.
     */
    fun confirmOrReset() {
        val oldContent = cardOnStart
        if (oldContent == null || !(oldContent.isSameContent(editableBankCard.value))) {
            resetEvent.run {
                value = Any()
                value = null
            }
        } else {
            finish()
        }
    }

    /**
     * CURRENCIES_REQUEST_CODE must match both the picker request and the check in onResult.
     */
    private companion object {
        const val EXTRA_CARD_ID = "me.gardavia.extra.CARD_ID"
        const val EXTRA_IS_FROM_EMPTY_SCREEN = "me.gardavia.extra.IS_FROM_EMPTY_SCREEN"
        const val STATE_IS_SCANNED = "STATE_IS_SCANNED"
        const val CHECKED_CURRENCIES_STATE = "checked_currencies_state"
        const val KEY_CARD_EDIT_STATE = "card_state"
        const val KEY_CARD_ON_START_STATE = "card_on_start_state"
        const val KEY_SAVE_CARD_STATE = "save_card_state"
        const val RESULT_CURRENCY_EXTRA = "result_currency_extra"
        const val CURRENCIES_REQUEST_CODE = 100
    }
}
