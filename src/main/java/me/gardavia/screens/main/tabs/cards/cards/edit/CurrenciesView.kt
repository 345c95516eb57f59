/*
 * Shows a horizontal row of currency icons and tints each checked item white and the others with
 * n3. Assigning currenciesList calls updateSelection. When there are no children yet, that method
 * inflates one image view per item; after that it only restyles the existing children by index.
 * Clicks on an icon are passed to itemClickAction.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import me.gardavia.R
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.tintDrawable

/**
 * Горизонтальный список валют с выбором.
 */
class CurrenciesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var itemClickAction: ((CurrencyItem) -> Unit)? = null

    /**
     * Children are matched to items by position, so a later list must have the same size and order
     * as the list that created the views. A change to an item's isChecked shows only after
     * currenciesList is assigned again.
     */
    private fun updateSelection() {
        if (childCount == 0) {
            currenciesList.forEach {
                addCurrencyView(it)
            }
        }

        currenciesList.forEachIndexed { index, item ->
            val itemView = getChildAt(index) as AppCompatImageView
            if (item.isChecked) {
                itemView.isSelected = true
                itemView.setImageDrawable(
                    tintDrawable(
                        itemView.drawable,
                        context.getColorCompat(R.color.white)
                    )
                )
            } else {
                itemView.isSelected = false
                itemView.setImageDrawable(
                    tintDrawable(
                        itemView.drawable,
                        context.getColorCompat(R.color.n3)
                    )
                )
            }
        }
    }

    private fun addCurrencyView(item: CurrencyItem) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_currency_layout, this, false) as AppCompatImageView

        // When the item has no icon resource, the inflated view keeps the image that its layout
        // gives it.
        item.currency.iconResId?.let { iconResId ->
            itemView.setImageDrawable(loadDrawable(context, iconResId, R.color.white))
        }

        // The listener keeps the item this view was built from, even after a new list is assigned.
        itemView.setOnClickListener { itemClickAction?.invoke(item) }
        addView(itemView)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The divider is drawn only between icons, not before the first icon or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable =
            loadDrawable(context, R.drawable.currency_divider)
    }

    var currenciesList: List<CurrencyItem> = listOf()
        set(value) {
            field = value
            updateSelection()
        }
}
