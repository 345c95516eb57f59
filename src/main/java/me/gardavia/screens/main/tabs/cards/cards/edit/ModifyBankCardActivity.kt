/*
 * Edits a new or existing bank card one field at a time, with the view model deciding which field
 * is current and whether the card is valid. The view model's LiveData streams are observed in
 * onViewModelReady. They drive the card picture, the single edit field and the options menu:
 * createMode picks the menu group and title, and saveEnabled gates the save and add items.
 * renderCardState picks the card face and selected view for a field, then either animates to the
 * field or re-renders it in place through renderFieldState. That method reconfigures the one
 * shared edit field: mask, filters, text, colour and cursor. Back presses, exit confirmation, scan
 * results and save requests are all handed back to the view model.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import me.gardavia.screens.common.setToolbar
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_modify_bank_card.*
import me.gardavia.R
import me.gardavia.helpers.addInputFilter
import me.gardavia.helpers.removeInputFilter
import me.gardavia.helpers.showSoftKeyboard
import me.gardavia.helpers.visibleIf
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import androidx.core.content.ContextCompat
import card.model.CardData
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import valvono.DocScanner

class ModifyBankCardActivity : BaseActivity<CardEditViewModel>() {
    /**
     * Computed on first read without any locking (mode NONE), so it must only be read from one
     * thread; renderFieldState reads it for non-dirty fields.
     */
    private val blackColor: Int by lazy(LazyThreadSafetyMode.NONE) { BlackColorProvider(this)() }

    /**
     * Lazily resolved like blackColor; renderFieldState uses it as the text colour when the field
     * is dirty.
     */
    private val redColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(this, R.color.rouge) }

    /**
     * Added to the edit field once, in onPreCreate, and never removed; it is switched on and off
     * through enabled and is only active for the holder field.
     */
    private val inputHelper = NameInputFilter()

    /**
     * A single instance is kept so the same object can be added for the holder field and removed
     * again for every other field.
     */
    private val allCapsFilter: InputFilter = InputFilter.AllCaps()

    /**
     * Receives the mask watcher's callbacks; renderFieldState turns it off while it rewrites the
     * field and turns it back on afterwards.
     */
    private val formatCallback = CardMaskListener(this)

    /**
     * Assigned in onPreCreate; renderFieldState reads it, so that method must not run before
     * onPreCreate.
     */
    private lateinit var formatWatcher: MaskFormatWatcher

    /**
     * The length filter added for the previous field, remembered so the next render can remove it
     * before adding its own.
     */
    private var currentFilter: InputFilter? = null

    /**
     * Last isCardValid from validationState; onPrepareOptionsMenu uses it to enable both save and
     * add.
     */
    private var saveEnabled: Boolean = false

    /**
     * Last value of isCardIdMissing; it selects the toolbar title and menu group and is passed to
     * onCardSaveRequested.
     */
    internal var createMode: Boolean = false

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_bank_card)
        setToolbar(R.string.card_editor_title, R.drawable.ic_close)

        // An empty terminated mask serves only until renderFieldState installs the current field's
        // mask with setMask.
        formatWatcher = MaskFormatWatcher(MaskImpl.createTerminated(arrayOf<Slot>()))
        formatWatcher.installOn(editField)
        formatWatcher.setCallback(formatCallback)

        fieldNavigationButton.setOnClickListener { viewModel.onNextClicked() }

        fieldPrevNavigationButton.setOnClickListener { viewModel.onPreviousClicked() }

        bankCard.callback = IndexSelectionLambda(this)

        // A swipe to the back opens the PIN step; a swipe to the front returns to the field before it.
        bankCard.onCardFlipListener = { position, manual -> if (manual) viewModel.onStepBack(position == 0) }

        scanCardBtn.setOnClickListener(ScanCardClickListener(this))

        // Recognition started here is released in onDestroy, so the two calls stay paired over the
        // activity's life.
        DocScanner.startRecognition(applicationContext, 3)

        // Starts off so no text is name-filtered until renderFieldState enables it for the holder
        // field.
        inputHelper.enabled = false

        editField.addInputFilter(inputHelper)

        bankCardCurrencies.itemClickAction = CardStateLambda(this)
        editField.showSoftKeyboard()
    }

    /**
     * Each stream's observer is tied to this activity's lifecycle. A null value is skipped, except
     * on isLoading, where it is not.
     */
    override fun onViewModelReady(viewModel: CardEditViewModel) {
        super.onViewModelReady(viewModel)

        // Each stream is observed only while it has no observer yet
        viewModel.bankCardView().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer { card ->
                    card ?: return@Observer
                    bankCard.cardState = card
                })
            }
        }

        viewModel.isCardIdMissing().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer {
                    // A null value leaves createMode unchanged; otherwise the title and menu are
                    // refreshed right away to match the new mode.
                    createMode = it ?: return@Observer
                    updateTitle()
                    invalidateOptionsMenu()
                })
            }
        }

        viewModel.editFieldStep().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer { field ->
                    field ?: return@Observer
                    renderCardState(field)
                })
            }
        }

        viewModel.validationState().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer {
                    // Both a null state and a skipped update leave saveEnabled unchanged; the menu
                    // is invalidated so onPrepareOptionsMenu re-reads the flag.
                    saveEnabled = it?.isCardValid ?: return@Observer
                    invalidateOptionsMenu()
                })
            }
        }

        viewModel.canScan().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer { scan ->
                    scan ?: return@Observer
                    scanCardBtn.visibleIf(scan)
                })
            }
        }

        viewModel.resetEvent().let { data ->
            if (!data.hasObservers()) {
                // Each event shows the dialog once; the null that follows it (no replay) shows none.
                data.observe(this, Observer {
                    it ?: return@Observer
                    showExitConfirmDialog()
                })
            }
        }

        viewModel.currencyItems().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer {
                    bankCardCurrencies.currenciesList = it ?: return@Observer
                })
            }
        }

        viewModel.isLoading().let { data ->
            if (!data.hasObservers()) {
                data.observe(this, Observer {
                    // The value must not be null, because the non-null assertion throws on null.
                    // When it is true, the currency list is hidden and the card is drawn at half
                    // opacity.
                    bankCardCurrencies.visibleIf(!it!!)
                    bankCard.alpha = if (it) 0.5F else 1.0F

                    invalidateOptionsMenu()
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_modify_bank_card, menu)
        return true
    }

    /**
     * Exactly one of the create and edit groups is shown. For example, createMode true with
     * saveEnabled false shows the create group with add disabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.setGroupVisible(R.id.action_group_create, createMode)
        menu.setGroupVisible(R.id.action_group_edit, !createMode)
        menu.findItem(R.id.action_save).isEnabled = saveEnabled
        menu.findItem(R.id.action_add).isEnabled = saveEnabled
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.emitConfirm()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Removing asks for confirmation first; only the positive button runs
            // DeleteClickListener, and cancel just closes the dialog.
            R.id.action_remove -> {
                val builder = AlertDialog.Builder(this)
                    .setTitle(R.string.modify_bank_card_remove_title)
                    .setMessage(R.string.modify_bank_card_remove_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.modify_bank_card_action_remove, DeleteClickListener(this))
                builder.show()
                true
            }
            // Add and save share one path, and createMode tells the view model which of the two is
            // meant.
            R.id.action_add, R.id.action_save -> {
                viewModel.onCardSaveRequested(createMode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled result or one without data is dropped. If the result lacks the document
            // extra, the non-null assertion throws.
            INPUT_SCAN_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK && data != null) {
                val card = data.getParcelableExtra<CardData>("result_key_document")!!
                viewModel.onCardDataEntered(card.number, card.expiryDate, card.name)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This release pairs with startRecognition in onPreCreate.
        DocScanner.release()
    }

    override fun onBackPressed() {
        // Super is never called, so back never closes the screen directly; closing goes through
        // the view model, for example through the exit dialog's OK.
        viewModel.confirmOrReset()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): CardEditViewModel {
        // ViewModelProvider returns the instance already held for this owner, if one exists,
        // instead of creating a new one.
        return vmProvider.get(CardEditViewModel::class.java)
    }

    internal fun updateTitle() {
        val titleRes = if (createMode) R.string.modify_bank_card_title_create else R.string.modify_bank_card_title_edit
        toolbar.title = getString(titleRes)
    }

    /**
     * The front or back face is chosen by isVisible, and the view matching the field type is
     * looked up on that face. The scroll view is moved to that view's top offset when the view is
     * found. The same possibly null view is then passed to setViewSelected.
     */
    private fun renderCardState(field: CardField) {
        if (field.isVisible) {
            bankCard.showFrontView()
        } else {
            bankCard.showBackView()
        }
        (when (field) {
            is CardField.NameField -> bankCard.frontView.findViewById<View>(R.id.cardBankName)
            is CardField.NumberField -> bankCard.frontView.findViewById<View>(R.id.cardNumber)
            is CardField.ExpiryField -> bankCard.frontView.findViewById<View>(R.id.cardValidThru)
            is CardField.HolderField -> bankCard.frontView.findViewById<View>(R.id.cardHolderName)
            is CardField.PinField -> bankCard.backView.findViewById<View>(R.id.cardPin)
            is CardField.CvvField -> bankCard.backView.findViewById<View>(R.id.cardCvv)
        }).also { v ->
            if (v != null) {
                modifyBankViewScroll.smoothScrollTo(0, v.top)
            }
        }.let { bankCard.setViewSelected(it) }

        fieldNavigationButton.visibleIf(field.isEnabled)
        fieldPrevNavigationButton.visibleIf(field.isRequired)

        field.config.also {
            when (it) {
                // For DismissedEvent the title and field first slide out to the left, then in from
                // the right; FailedEvent plays the mirror image.
                EditEvent.DismissedEvent -> animateFieldChange(field, R.anim.slide_out_left, R.anim.slide_in_right)
                EditEvent.FailedEvent -> animateFieldChange(field, R.anim.slide_out_right, R.anim.slide_in_left)
                // SavedEvent re-renders in place with no animation, which is what lets
                // renderFieldState keep the cursor position.
                EditEvent.SavedEvent -> renderFieldState(field)
            }
        }
    }

    private fun showExitConfirmDialog() {
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogThemeBase)
        alertDialog.setMessage(R.string.modify_bank_card_card_exit_confirm)
        // OK asks the view model to finish; cancel only closes the dialog.
        alertDialog.setPositiveButton(R.string.ok) { _, _ -> viewModel.finish() }
        alertDialog.setNegativeButton(R.string.cancel, null)
        alertDialog.show()
    }

    private fun animateFieldChange(field: CardField, @AnimRes inAnim: Int, @AnimRes outAnim: Int) {
        // Both views play the same animation pair; only the title's chain is given the field,
        // while the edit field's callback does nothing.
        val applyFieldLambda: (TextView) -> Unit = ApplyFieldLambda(this, field)
        editField.animateView(inAnim, outAnim, NoOpTextViewAction)
        editFieldTitle.animateView(inAnim, outAnim, applyFieldLambda)
    }

    // Plays the first animation, then the second one is chained by the listener
    private fun TextView.animateView(@AnimRes inAnim: Int, @AnimRes outAnim: Int, callback: (TextView) -> Unit) {
        val animIn = AnimationUtils.loadAnimation(this@ModifyBankCardActivity, inAnim)
        val animOut = AnimationUtils.loadAnimation(this@ModifyBankCardActivity, outAnim)

        // Cancelling a running animation keeps a quick second field change from overlapping the
        // previous one.
        animation?.cancel()
        animIn.setAnimationListener(AnimationChainListener(callback, this, animOut))
        startAnimation(animIn)
    }

    internal fun renderFieldState(field: CardField) {
        // The cursor position is read before the text is replaced, because setText moves it.
        val bufPos = editField.selectionStart

        editField.hint = field.hint
        editFieldTitle.text = getString(field.titleRes)
        // The mask callback is silenced while the field is set up (a new inputType re-sets the text,
        // and the watchers would report the old field's text as this field's input).
        formatCallback.enabled = false
        if (editField.inputType != field.inputType) {
            editField.inputType = field.inputType
        }

        // The old length filter is always removed, so a field without maxLength ends up with no
        // length limit at all.
        currentFilter?.let { editField.removeInputFilter(it) }
        field.maxLength?.let {
            val filter = InputFilter.LengthFilter(it)
            editField.addInputFilter(filter)
            currentFilter = filter
        }

        if (field is CardField.HolderField) {
            editField.addInputFilter(allCapsFilter)
        } else {
            editField.removeInputFilter(allCapsFilter)
        }

        // Mask first, then the buffer is cleared and refilled only with a non-blank value. The buffer is
        // the mask given (maskOriginal): the watcher's own mask follows the text, which setText(null)
        // below empties.
        formatWatcher.setMask(field.mask)
        formatWatcher.maskOriginal.clear()
        // A null or blank value leaves the buffer empty, so the field shows only the hint.
        if (field.value.isNullOrBlank().not()) {
            formatWatcher.maskOriginal.insertFront(field.value)
        }
        // Replace the text without triggering the watchers when it differs from the field value
        if (editField.text.toString().trim() != field.value.toString().trim()) {
            // The name filter is silenced too so the programmatic text is not reported back as user
            // input.
            inputHelper.enabled = false
            editField.setText(null)
            editField.setText(formatWatcher.maskOriginal.toString())
        }
        formatCallback.enabled = true
        // The name filter is re-enabled only for the holder field, and only after the programmatic
        // text is in place.
        inputHelper.enabled = field is CardField.HolderField

        editField.setTextColor(
            when (field.isDirty) {
                true -> redColor
                false -> blackColor
            }
        )

        // Keep the cursor while staying on the same field, otherwise move it to the end
        editField.setSelection(
            when (field.config) {
                EditEvent.SavedEvent -> {
                    // The saved position is clamped to the new length; for example, a cursor at 7
                    // in a 5-character text moves to 5.
                    Math.min(bufPos, editField.text.length)
                }
                else -> editField.length()
            }
        )
    }

    companion object {
        private const val USE_CARD_ID = "me.gardavia.extra.CARD_ID"
        private const val FROM_EMPTY_SCREEN = "me.gardavia.extra.IS_FROM_EMPTY_SCREEN"

        /**
         * onActivityResult handles this code itself and passes every other code to super.
         */
        private const val INPUT_SCAN_REQUEST_CODE = 111

        fun createForCard(cardId: String): NavigationCommand {
            val extras = Bundle().apply {
                putString(USE_CARD_ID, cardId)
            }
            return NavigationCommand(ModifyBankCardActivity::class.java, extras)
        }

        fun createFromEmptyScreen(fromEmptyScreen: Boolean): NavigationCommand {
            val extras = Bundle().apply {
                putBoolean(FROM_EMPTY_SCREEN, fromEmptyScreen)
            }

            // Unlike createForCard, this command carries request code 104.
            return NavigationCommand(ModifyBankCardActivity::class.java, extras, requestCode = 104)
        }
    }
}
