package me.gardavia.screens.main.tabs.cards.cards.show

import me.gardavia.screens.common.setToolbar
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.bankcard.BankCard
import me.gardavia.di.modules.ResourceManager
import me.gardavia.g.share.ShareDialogFragment
import me.gardavia.g.share.ShareFieldBottomSheet
import me.gardavia.helpers.visibleOrGone
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.main.tabs.cards.cards.BankCardView

/**
 * Shows one bank card: the front and back of the card (a tap on a front field offers to share it,
 * a swipe or the menu flips the card), the edit and share actions, and the old-data button.
 */
class BankCardActivity : BaseActivity<CardShareViewModel>(), ShareFieldBottomSheet.ShareFieldCallback {

    private val resourceManager by lazy(LazyThreadSafetyMode.NONE) { ResourceManager(this) }

    private val bankCard: BankCardView get() = findViewById(R.id.bankCard)

    override fun createViewModel(vmProvider: ViewModelProvider): CardShareViewModel =
            vmProvider.get(CardShareViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card)
        setToolbar("", R.drawable.ic_back)
        // Front fields: 1 number, 2 expiry date, 3 holder name; a long press offers the same.
        bankCard.callback = { shareField(it) }
        bankCard.longClickCallback = { shareField(it) }
        // Only a swipe is reported to the view model; a flip it asked for is already in its state.
        bankCard.onCardFlipListener = { _, manual -> if (manual) viewModel.toggleFlip() }
    }

    private fun shareField(index: Int) {
        when (index) {
            1 -> viewModel.shareCardNumberField(bankCard.cardNumber)
            2 -> viewModel.shareExpiryDate(bankCard.cardValidThru)
            3 -> bankCard.holderName?.let { viewModel.shareCardHolderName(it) }
        }
    }

    override fun onViewModelReady(viewModel: CardShareViewModel) {
        super.onViewModelReady(viewModel)
        // A card deleted on its edit screen closes this one too.
        viewModel.card.observe(this, Observer { card -> card?.let { if (it.paper.isDeleted) finish() else showCard(it) } })
        viewModel.flipStateLd.observe(this, Observer { flipped ->
            if (flipped == true) bankCard.showBackView() else bankCard.showFrontView()
        })
        viewModel.progressVisibleLd.observe(this, Observer { bankCard.setCvvNoteVisible(it == true) })
        viewModel.shareDialog.observe(this, Observer { data ->
            data?.let {
                ShareFieldBottomSheet.newInstance(it.shareField, it.dialogItems)
                        .show(supportFragmentManager, ShareFieldBottomSheet::class.java.simpleName)
            }
        })
        // The menu's Share: the share sheet of the card's paper.
        viewModel.titleAndCountLd.observe(this, Observer { (uid, blobs) ->
            ShareDialogFragment.newInstance(uid, blobs, null, false, true)
                    .show(supportFragmentManager, ShareDialogFragment::class.java.canonicalName)
        })
    }

    private fun showCard(card: BankCard) {
        supportActionBar?.title = card.getCardName(resourceManager)
        bankCard.cardState = BankCardView.CardState(
                colorScheme = card.colorScheme,
                paymentInfo = card.paymentSystem,
                bankName = card.bankBrand?.getDisplayName(),
                generatedCardName = card.getDefaultBrandName(resourceManager),
                bankImageUrl = card.bankBrand?.getCurrentLogoFile(),
                number = card.number,
                holderName = card.holderName,
                validThru = card.validThru,
                pin = card.pin,
                cvv = card.cvc,
                currency = card.getCurrencyLabel(resourceManager),
                loyaltyBackground = card.loyaltyProgramBackgroundUrl,
                loyaltyProgramName = card.loyaltyProgramName)
        bankCard.setExpiredIconVisible(card.isExpired)
        findViewById<Button>(R.id.oldDataBtn).apply {
            visibleOrGone(card.isOldDataAvailable)
            setOnClickListener { viewModel.openOldData(card.paper.uid) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bank_card, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_edit -> {
            viewModel.editCard()
            true
        }
        R.id.action_share -> {
            viewModel.shareCardDetails()
            viewModel.publishTitleAndCount()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** A field's sheet copied it: [index] is the message to show (CardShareViewModel puts it there). */
    override fun onFieldCopied(index: Int) {
        Toast.makeText(this, index, Toast.LENGTH_SHORT).show()
        viewModel.shareCardDetails()
    }

    override fun onFieldShared(index: Int) = viewModel.shareCardNumber()

    /**
     * The list that opened this screen gets the card's creation time back (its review prompt
     * depends on it).
     */
    override fun finish() {
        viewModel.card.value?.let {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CARD_CREATION_TIME, it.paper.timeCreated))
        }
        super.finish()
    }

    companion object {
        private const val EXTRA_CARD_ID = "me.gardavia.extra.CARD_ID"
        private const val EXTRA_CARD_CREATION_TIME = "me.gardavia.extra.CARD_CREATION_TIME"

        fun newScreen(cardId: String, requestCode: Int? = null) = NavigationCommand(
                BankCardActivity::class.java,
                Bundle().apply { putString(EXTRA_CARD_ID, cardId) },
                requestCode = requestCode)
    }
}
