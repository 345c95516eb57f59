/*
 * Delegate that renders each PaperItem holding a BankCard as a coloured card tile.
 * createViewHolder inflates the tile and makes it span the full width in staggered grids.
 * onBindItem then fills every part of the recycled holder from the card: text and visibility, text
 * colour from the card's foreground colour, background from its background colour, and status
 * icons. Click and long-click listeners are rebuilt on each bind so they carry the current card,
 * and they forward to the two lambdas given to the constructor.
 */
package me.gardavia.screens.main.bankcards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.android.synthetic.main.item_card.view.*
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.bankcard.BankCard
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.ui.views.VKImageView

class CardsAdapter(
    context: Context,
    internal val onCardClick: ((card: BankCard) -> Unit),
    internal val onCardLongClick: ((view: View, card: BankCard) -> Unit)? = null
) : TypedAdapterDelegate<PaperItem, CardsAdapter.CardViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Passed to getDefaultBrandName, formatNumber and getCurrencyLabel to produce the displayed
     * texts.
     */
    private val formatter = ResourceManager(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // onBindItem casts paperEntity to BankCard without checking, so it depends on this test
        // having matched.
        return item is PaperItem && item.paperEntity is BankCard
    }

    override fun createViewHolder(parent: ViewGroup): CardViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return inflater.inflate(R.layout.item_card, parent, false).let { view ->
            val holder = CardViewHolder(view)
            // Cards take the full width when shown in a staggered grid
            holder.itemView.layoutParams?.let { layoutParams ->
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
            }
            holder
        }
    }

    override fun onBindItem(holder: CardViewHolder, item: PaperItem, payloads: List<*>) {
        val card = item.paperEntity as BankCard

        // A recycled view may come back invisible, so it is shown again before binding.
        if (holder.itemView.visibility == View.INVISIBLE) {
            holder.itemView.show()
        }

        holder.itemView.setOnLongClickListener(CardLongClickListener(holder, this, card))

        // The null placeholder leaves the background empty while the image loads or when the URL
        // is missing.
        holder.itemView.loyaltyProgramBackground.load(card.loyaltyProgramBackgroundUrl, null as Drawable?)
        val context = holder.itemView.context
        val bgColor = card.colorScheme.backgroundColor
        val fontColor = card.colorScheme.foregroundColor
        val loyaltyProgramName = card.loyaltyProgramName
        // A null or empty name hides the label, so no blank line is left in the tile.
        if (loyaltyProgramName.isNullOrEmpty()) {
            holder.itemView.loyaltyProgramName.hide()
        } else {
            holder.itemView.loyaltyProgramName.show()
            holder.itemView.loyaltyProgramName.text = card.loyaltyProgramName
            holder.itemView.loyaltyProgramName.setTextColor(fontColor)
        }

        // The holder's own drawable is re-tinted in place on every bind with this card's
        // background colour. It is then used as the placeholder while the bank logo loads, or as
        // the image when bankBrand is null.
        val cardIcon = tintIconLayer(holder.cardBackground, bgColor)
        holder.bankImage.load(card.bankBrand?.getCurrentLogoFile(), cardIcon)

        val paymentLogo = card.paymentSystem.logoRes
        // The image is cleared explicitly; otherwise a recycled holder would keep the previous
        // card's logo.
        if (paymentLogo == null) {
            holder.paymentSystemLogo.setImageDrawable(null)
        } else {
            holder.paymentSystemLogo.setImageResource(paymentLogo)
        }

        holder.itemView.background = UiHelper.createCornerDrawable(
            bgColor,
            context.resources.getDimension(R.dimen.button_corners_radius))


        holder.bankName.text = card.getDefaultBrandName(formatter)
        holder.bankName.setTextColor(fontColor)

        val formattedNumber = BankCard.formatNumber(card.number, formatter)
        val currencyLabel = card.getCurrencyLabel(formatter)
        // For example, a currency label "USD" and number "1234" give "USD 1234". A blank label
        // gives " 1234", which is trimmed to "1234" below. If both are blank, the string is empty
        // and the line is hidden.
        val info = buildString {
            if (currencyLabel.isNotBlank()) {
                append(currencyLabel)
            }
            if (formattedNumber.isNotBlank()) {
                append(" $formattedNumber")
            }
        }

        if (info.isEmpty()) {
            holder.cardNumber.hide()
        } else {
            holder.cardNumber.text = info.trim()
            holder.cardNumber.show()
        }
        // The colour is set even when the line is hidden, so it is already right when a later bind
        // shows it.
        holder.cardNumber.setTextColor(fontColor)

        if (card.holderName.isNullOrBlank()) {
            holder.cardHolderName.hide()
        } else {
            holder.cardHolderName.show()
            holder.cardHolderName.text = card.holderName
            holder.cardHolderName.setTextColor(fontColor)
        }

        when {
            // The branches are checked in order, so a card with both an error and an expiry shows
            // only the error icon.
            card.paper.hasError -> {
                holder.cardErrorIcon.setImageResource(R.drawable.ic_error)
                holder.cardErrorIcon.show()
            }
            card.isExpired -> {
                holder.cardErrorIcon.setImageResource(R.drawable.ic_expired)
                holder.cardErrorIcon.show()
            }
            else -> {
                holder.cardErrorIcon.hide()
            }
        }

        if (card.isSelected) {
            holder.cardSelectedOverlay.show()
        } else {
            holder.cardSelectedOverlay.hide()
        }

        holder.itemView.setOnClickListener(CardClickListener(this, card))
    }

    /**
     * findViewById runs once per holder. Each holder also loads its own cardBackground, so tinting
     * one holder's icon does not recolour the others.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bankImage: VKImageView = itemView.findViewById(R.id.bankImage)
        val paymentSystemLogo: VKImageView = itemView.findViewById(R.id.paymentSystemLogo)
        val bankName: TextView = itemView.findViewById(R.id.bankName)
        val cardNumber: TextView = itemView.findViewById(R.id.cardNumber)
        val cardHolderName: TextView = itemView.findViewById(R.id.cardHolderName)
        val cardErrorIcon: ImageView = itemView.findViewById(R.id.cardErrorIcon)
        val cardSelectedOverlay: View = itemView.findViewById(R.id.cardSelectedOverlay)
        val cardBackground: Drawable = BankCardView.loadCardIcon(itemView.context)
    }

}
