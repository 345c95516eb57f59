/*
 * Shows a bank card as a two-page ViewPager, with the front at page 0 and the back at page 1,
 * flipped by swiping or by showFrontView and showBackView. Setting cardState binds the payment
 * logo, number mask, bank image, names, currency and color scheme, then fills the text fields. The
 * card number and valid-thru date are rendered through masks: the typed part uses the font color
 * and the remaining placeholder uses a hint color, which is active or dim depending on the view
 * passed to setViewSelected. A card color change animates the front background, while the back is
 * recolored at once. The field click listeners and CardPageChangeListener receive this view as
 * their argument.
 */
package me.gardavia.screens.main.tabs.cards.cards

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.transform.DepthPageTransformer
import me.gardavia.currency.ColorScheme
import me.gardavia.bankcard.PaymentSystem
import me.gardavia.helpers.createMask
import me.gardavia.helpers.getMaskedText
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.tint
import me.gardavia.helpers.visible
import me.gardavia.helpers.visibleOrGone
import me.gardavia.screens.main.bankcards.createIconBadge
import me.gardavia.screens.main.bankcards.tintIconLayer
import me.gardavia.ui.views.ScrollSpeedViewPager
import me.gardavia.ui.views.VKImageView
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.core.smartfields.format.DecoratingUnderscoresParser

class BankCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollSpeedViewPager(context, attrs) {

    /**
     * Loaded once at construction and re-tinted by setCardColor each time the card color changes.
     */
    private val cardIcon: Drawable = loadCardIcon(context)
    internal val frontView: View
    internal val backView: View

    var callback: ((Int) -> Unit)? = null
    var longClickCallback: ((Int) -> Unit)? = null
    /**
     * showFrontView and showBackView set this just before changing currentItem, so
     * CardPageChangeListener reports that selection as not manual and then clears the flag.
     */
    internal var flipRequested = false

    /**
     * A non-null state rebinds every field. A null state is stored but leaves the views as they
     * were.
     */
    var cardState: CardState? = null
        set(value) {
            field = value
            value?.let { bindCardState(it) }
        }

    /**
     * The getter always returns a String, even though the type is nullable; an empty view gives
     * "".
     */
    var bankName: String?
        get() = frontView.findViewById<TextView>(ResourceIds.cardBankName).text.toString()
        set(bankName) {
            frontView.findViewById<TextView>(ResourceIds.cardBankName).text = bankName
        }

    var holderName: String?
        get() = frontView.findViewById<TextView>(ResourceIds.cardHolderName).text.toString()
        set(holderName) {
            frontView.findViewById<TextView>(ResourceIds.cardHolderName).text = holderName
        }

    var cvv: String?
        get() = backView.findViewById<TextView>(ResourceIds.cardCvv).text.toString()
        set(holderCvv) {
            backView.findViewById<TextView>(ResourceIds.cardCvv).text = holderCvv
        }

    /**
     * This is the displayed text, so when a mask applies it includes the placeholder characters
     * that applyMaskedText appends, not only the raw number.
     */
    val cardNumber: String
        get() = frontView.findViewById<TextView>(ResourceIds.cardNumber).text.toString()

    val cardValidThru: String
        get() = frontView.findViewById<TextView>(ResourceIds.cardValidThru).text.toString()

    /**
     * Stays null until the first setCardColor call; animateCardColor treats null as "no previous
     * color" and skips the animation.
     */
    private var currentColor: Int? = null
    /**
     * These resource colors are only initial values; updateHintColors replaces both with colors
     * derived from the font once setFontColor runs.
     */
    private var dimHintColor = ContextCompat.getColor(context, R.color.black_10)
    private var activeHintColor = ContextCompat.getColor(context, R.color.black_20)

    private var selectedView: View? = null
    /**
     * The raw values are kept so that setViewSelected can re-render the number and date with the
     * new hint colors.
     */
    private var number: String? = null
    private var validThru: String? = null
    var onCardFlipListener: ((position: Int, manual: Boolean) -> Unit)? = null

    private var colorAnimator: ValueAnimator? = null
    /**
     * Holds the last target color given to animateCardColor, so that repeating the same target
     * does not restart the animation.
     */
    private var lastColor = -1
    /**
     * A single mask instance is reused; updateValidThru clears it before each insert.
     */
    private val validDateMask = createMask(DecoratingUnderscoresParser(), "__/__", true, '0')
    internal var isFrontVisible = true
    /**
     * Assigning null falls back to defaultMask, so the field is never null after construction.
     */
    var numberFormatMask: MaskImpl? = defaultMask
        set(format) {
            field = format ?: defaultMask
        }

    private var fontColor = Color.WHITE

    init {
        // With only two pages, the pager draws no overscroll effect.
        overScrollMode = View.OVER_SCROLL_NEVER
        val inflater = LayoutInflater.from(context)
        // Both pages are inflated without attaching; CardPagerAdapter.instantiateItem adds them to
        // the pager.
        frontView = inflater.inflate(R.layout.view_bank_card_front_content, this, false)
        backView = inflater.inflate(R.layout.view_bank_card_back_content, this, false)

        // Both pages share the same background shape, but their color filters are set separately:
        // the back in setCardColor and the front in animateCardColor.
        frontView.setBackgroundResource(R.drawable.shape_bank_card)
        backView.setBackgroundResource(R.drawable.shape_bank_card)

        frontView.findViewById<TextView>(ResourceIds.cardHolderName).hint =
                context.getString(R.string.bank_card_view_hint_cardholder)
        frontView.findViewById<TextView>(ResourceIds.cardHolderName).setHintTextColor(dimHintColor)

        adapter = CardPagerAdapter()
        // The depth transformer's factor scales with screen density; at density 2.0 it is 20000.
        val parallaxFactor = 10000 * context.resources.displayMetrics.density
        setPageTransformer(false, DepthPageTransformer(parallaxFactor))

        bindClickListeners()
        // The listener keeps isFrontVisible and the onCardFlipListener callback in step with the
        // selected page.
        addOnPageChangeListener(CardPageChangeListener(this))
    }

    // Hint colors are the font color at about 10% (dim) and 50% (active) alpha
    private fun updateHintColors() {
        // For example, a white font 0xFFFFFFFF becomes 0x00FFFFFF here, giving dim 0x1AFFFFFF
        // (alpha 26 of 255) and active 0x80FFFFFF (alpha 128). The Int -0x80000000 is the bit
        // pattern 0x80000000.
        val transparentFont = fontColor and 0x00ffffff
        dimHintColor = 0x1A000000 or transparentFont
        activeHintColor = transparentFont or -0x80000000
        // Only the holder name and bank name hints are recolored here; the number and date
        // placeholders get their color when they are re-rendered through applyMaskedText.
        setHintColor(frontView.findViewById(ResourceIds.cardHolderName))
        setHintColor(frontView.findViewById(ResourceIds.cardBankName))
    }

    private fun setCardColor(newColor: Int?) {
        // A null color leaves both backgrounds, the icon and currentColor unchanged.
        if (newColor != null) {
            // The animation is called before currentColor is updated, so the old color is the
            // animation's start; on the first call it is null and the front is set directly.
            animateCardColor(currentColor, newColor)
            // The back page takes the new color at once, with no animation.
            backView.background.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
            tintIconLayer(cardIcon, newColor)
            currentColor = newColor
        }
    }

    private fun setColorScheme(colorScheme: ColorScheme) {
        setCardColor(colorScheme.backgroundColor)
        // The font color is applied after the card color; setFontColor also recomputes the hint
        // colors from the new font color.
        setFontColor(colorScheme.foregroundColor)
    }

    private fun setFontColor(color: Int) {
        fontColor = color
        frontView.findViewById<TextView>(ResourceIds.cardBankName).setTextColor(color)
        frontView.findViewById<TextView>(ResourceIds.currency).setTextColor(color)
        frontView.findViewById<TextView>(ResourceIds.cardNumber).setTextColor(color)
        frontView.findViewById<TextView>(ResourceIds.cardValidThru).setTextColor(color)
        frontView.findViewById<TextView>(ResourceIds.cardHolderName).setTextColor(color)
        frontView.findViewById<TextView>(ResourceIds.loyaltyProgramName).setTextColor(color)
        updateHintColors()
    }

    private fun setHintColor(view: TextView) {
        // Only the currently selected view gets the active hint color; every other view gets the
        // dim one.
        view.setHintTextColor(if (view == selectedView) activeHintColor else dimHintColor)
    }

    private fun setNumber(number: String?) {
        this.number = number
        updateCardNumber(number)
    }

    private fun setPaymentImage(res: Int?) {
        val paymentImageRes = res
        val cardPaymentImage = frontView.findViewById<VKImageView>(ResourceIds.cardPaymentImage)
        // A null resource clears the payment logo and hides it.
        if (paymentImageRes != null) {
            cardPaymentImage.setImageResource(paymentImageRes)
            cardPaymentImage.visible()
        } else {
            cardPaymentImage.setImageDrawable(null)
            cardPaymentImage.hide()
        }
    }

    private fun setValidThru(validThru: String?) {
        this.validThru = validThru
        updateValidThru(validThru)
    }

    /**
     * Any view can be passed, but only the bank name, holder name, number and valid-thru TextViews
     * compare equal to it and switch to the active color. The number and date are re-rendered from
     * their stored raw values.
     */
    fun setViewSelected(selectedView: View) {
        this.selectedView = selectedView
        updateHintColors()
        updateValidThru(validThru)
        updateCardNumber(number)
    }

    private fun bindClickListeners() {
        frontView.findViewById<TextView>(ResourceIds.cardBankName).setOnClickListener(CardBankNameClickListener(this))

        val cardNumber = frontView.findViewById<TextView>(ResourceIds.cardNumber)
        cardNumber.setOnLongClickListener(CardNumberLongClickListener(this))
        cardNumber.setOnClickListener(CardNumberClickListener(this))

        val cardValidThru = frontView.findViewById<TextView>(ResourceIds.cardValidThru)
        cardValidThru.setOnLongClickListener(CardValidThruLongClickListener(this))
        cardValidThru.setOnClickListener(CardValidThruClickListener(this))

        val cardHolderName = frontView.findViewById<TextView>(ResourceIds.cardHolderName)
        cardHolderName.setOnLongClickListener(CardHolderNameLongClickListener(this))
        cardHolderName.setOnClickListener(CardHolderNameClickListener(this))

        backView.findViewById<TextView>(ResourceIds.cardPin).setOnClickListener(CardPinClickListener(this))
        backView.findViewById<TextView>(ResourceIds.cardCvv).setOnClickListener(CardCvvClickListener(this))
    }

    // Shrinks the font for long card numbers and restores it for short ones
    private fun adjustCardNumberTextSize() {
        val number = frontView.findViewById<TextView>(ResourceIds.cardNumber)
        val s = number.text
        val textSizePx = number.textSize
        // Converts pixels to sp; for example, 32 px at a scaledDensity of 2 gives 16 sp.
        val textSizeSp = textSizePx / resources.displayMetrics.scaledDensity
        val sizeSp = textSizeSp.toInt()
        // The size only toggles between 16 and 14 sp: 20 characters at 16 sp shrinks it to 14, and
        // 17 or fewer at 14 sp grows it back to 16. Lengths of 18 or 19 keep the current size, and
        // any other size is never touched. The length counts the mask placeholder characters too.
        if (sizeSp == 16 && s.length == 20) {
            number.textSize = 14f
        }
        if (sizeSp == 14 && s.length <= 17) {
            number.textSize = 16f
        }
    }

    private fun updateValidThru(validThru: String?) {
        frontView.findViewById<TextView>(ResourceIds.cardValidThru).text = validThru
        // The mask is cleared first so that no characters from the previous date remain before the
        // new value is inserted.
        validDateMask.clear()
        validDateMask.insertFront(validThru)
        applyMaskedText(
                validDateMask.toString(),
                getMaskedText(validDateMask),
                frontView.findViewById(ResourceIds.cardValidThru)
        )
    }

    fun setExpiredIconVisible(isVisible: Boolean) {
        val expiredIcon = frontView.findViewById<ImageView>(ResourceIds.expiredIcon)
        if (isVisible) {
            expiredIcon.visible()
        } else {
            expiredIcon.hide()
        }
    }

    private fun updateCardNumber(text: String?) {
        var newText = text
        // The mask formats the raw input, and newText becomes the formatted string that
        // applyMaskedText shows in the primary color.
        numberFormatMask?.let { mask ->
            mask.clear()
            mask.insertFront(text)
            newText = mask.toString()
        }
        val maskedText = numberFormatMask?.let { getMaskedText(it) }
        applyMaskedText(newText, maskedText, frontView.findViewById(ResourceIds.cardNumber))
        // Runs after the text is set, because it reads the displayed text's length.
        adjustCardNumberTextSize()
    }

    /**
     * A non-blank bankName wins over generatedCardName, and both are trimmed. For example,
     * bankName "  " with generatedCardName " Main " gives "Main". If both are blank, the result is
     * "".
     */
    private fun resolveBankName(state: CardState): String = when {
        !state.bankName.isNullOrBlank() -> state.bankName.trim()
        state.generatedCardName.isNotBlank() -> state.generatedCardName.trim()
        else -> ""
    }

    private fun createCardIcon(state: CardState): Drawable {
        // A fresh icon is built on each bind, tinted with the scheme's logo color on a badge in
        // its logo background color. It is passed to load together with bankImageUrl.
        val icon = context.loadDrawable(R.drawable.ic_card)
        val tintedIcon = icon.tint(state.colorScheme.cardLogoColor)
        return createIconBadge(context, tintedIcon, state.colorScheme.bgCardLogoColor)
    }

    fun showFrontView() {
        // Does nothing if the front is already shown. Otherwise the flag is raised before
        // currentItem changes, because setting currentItem dispatches onPageSelected to
        // CardPageChangeListener.
        if (currentItem == 0) return
        flipRequested = true
        currentItem = 0
    }

    private fun fillCardFields(number: String?,
                               holderName: String?,
                               validThru: String?,
                               cvv: String?,
                               pin: String?) {
        setNumber(number)
        this.holderName = holderName
        this.cvv = cvv
        backView.findViewById<TextView>(ResourceIds.cardPin).text = pin
        setValidThru(validThru)
    }

    private fun bindCardState(state: CardState) {
        val info = state.paymentInfo
        setPaymentImage(info?.logoRes)
        // A payment system without a mask, or no payment info at all, falls back to defaultMask
        // through the setter. This must happen before fillCardFields so the number is formatted
        // with the new mask.
        numberFormatMask = info?.decoroMask

        frontView.findViewById<VKImageView>(ResourceIds.cardBankImage).load(state.bankImageUrl, createCardIcon(state))
        frontView.findViewById<VKImageView>(ResourceIds.loyaltyProgramBackground).load(state.loyaltyBackground, null as Drawable?)
        frontView.findViewById<TextView>(ResourceIds.loyaltyProgramName).text = state.loyaltyProgramName
        frontView.findViewById<TextView>(ResourceIds.loyaltyProgramName).visibleOrGone(!state.loyaltyProgramName.isNullOrEmpty())
        bankName = resolveBankName(state)
        frontView.findViewById<TextView>(ResourceIds.currency).text = state.currency
        frontView.findViewById<TextView>(ResourceIds.currency).visibleOrGone(state.currency.isNotEmpty())
        // The colors are applied before the fields are filled, so the hint colors used by
        // applyMaskedText already match the new font.
        setColorScheme(state.colorScheme)
        fillCardFields(state.number, state.holderName, state.validThru, state.cvv, state.pin)

        // An editable card whose resolved name is empty shows a title hint in the bank name field
        // instead.
        if (state.isNameEditable) {
            if (bankName.isNullOrEmpty()) {
                frontView.findViewById<TextView>(ResourceIds.cardBankName).hint = context.getString(R.string.card_name_title)
            }
        }
    }

    fun setCvvNoteVisible(isVisible: Boolean) {
        backView.findViewById<TextView>(ResourceIds.cardCvvNote).visibleOrGone(isVisible)
    }

    /**
     * Mirrors showFrontView for page 1: it does nothing if the back is already shown, and
     * otherwise marks the flip as programmatic.
     */
    fun showBackView() {
        if (currentItem == 1) return
        flipRequested = true
        currentItem = 1
    }

    // Shows the entered text followed by the rest of the mask in the hint color
    private fun applyMaskedText(rawText: String?, maskedText: String?, holder: TextView) {
        if (maskedText == null) {
            frontView.findViewById<TextView>(ResourceIds.cardNumber).text = rawText
            return
        }

        val secondaryColor = if (holder == selectedView) activeHintColor else dimHintColor

        val primary = rawText ?: ""
        // maskedText must be at least as long as rawText, or substring throws. For example,
        // primary "12/2" with maskedText "12/20" gives the placeholder "0", so the result is
        // "12/20" with only the last character in the hint color.
        val placeholderPart = maskedText.substring(primary.length)
        val resultText = primary + placeholderPart

        val spannableString = SpannableString(resultText)
        spannableString.setSpan(
                ForegroundColorSpan(secondaryColor),
                primary.length,
                maskedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.text = spannableString
    }

    private fun animateCardColor(colorFrom: Int?, colorTo: Int) {
        // The first color is applied to the front without animation.
        if (colorFrom == null) {
            //do not animate, just set
            frontView.background.colorFilter = PorterDuffColorFilter(colorTo, PorterDuff.Mode.SRC_IN)
            lastColor = colorTo
            return
        }

        // not changing the color
        if (colorTo == lastColor) return
        // The target is recorded before the animator starts, so a repeat call with the same color
        // during the animation is ignored.
        lastColor = colorTo

        // stop the old animator if we're already animating
        colorAnimator?.cancel()

        // animate to the new value
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            // The color transition lasts 250 ms, and each frame is handed to
            // BankCardAnimationListener with this view.
            duration = 250
            addUpdateListener(BankCardAnimationListener(this@BankCardView))
        }
        colorAnimator?.start()
    }

    companion object {
        /**
         * Shared by every BankCardView instance, which is why updateCardNumber clears it before
         * each insert.
         */
        private val defaultMask = MaskImpl(PredefinedSlots.CARD_NUMBER_STANDARD, true).apply {
            placeholder = '0'
        }

        /**
         * Unlike createCardIcon, this badge gets no scheme color; setCardColor tints it later
         * through tintIconLayer.
         */
        fun loadCardIcon(context: Context): Drawable {
            val baseIcon = context.loadDrawable(R.drawable.ic_card)
            return createIconBadge(context, baseIcon)
        }
    }

    /**
     * An immutable snapshot bound by the cardState setter. An empty currency or an empty or null
     * loyaltyProgramName hides the matching label, and a non-blank bankName takes precedence over
     * generatedCardName.
     */
    class CardState(
            val colorScheme: ColorScheme,
            val paymentInfo: PaymentSystem?,
            val bankName: String?,
            val generatedCardName: String,
            val bankImageUrl: String?,
            val number: String?,
            val holderName: String?,
            val validThru: String?,
            val pin: String?,
            val cvv: String?,
            val isNameEditable: Boolean = false,
            val currency: String = "",
            val loyaltyBackground: String? = null,
            val loyaltyProgramName: String? = null
            )

    private inner class CardPagerAdapter : PagerAdapter() {
        /**
         * The pager always has exactly two pages: index 0 is the front and index 1 is the back.
         */
        override fun getCount(): Int = 2

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Returns the same frontView and backView instances every time, and each view serves as
         * its own page key, which is why isViewFromObject compares by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = if (position == 0) frontView else backView
            container.addView(view)
            return view

        }
    }
}
