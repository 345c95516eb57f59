/*
 * Binds CurrencyItem objects to rows of a recycler list, acting as one delegate of the delegation
 * adapter. Each row shows the currency title and name, plus a check icon that follows the item's
 * isChecked flag. A tap passes the bound item to the callback given at construction. The flag is
 * set elsewhere; this code only reads it.
 */
package me.gardavia.screens.main.tabs.cards.currencies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.makeVisible
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.main.tabs.cards.cards.edit.CurrencyItem

class CurrenciesAdapter(
    private val itemClickAction: (CurrencyItem) -> Unit
) : TypedAdapterDelegate<CurrencyItem, CurrenciesAdapter.CurrencyViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is CurrencyItem
    }

    override fun createViewHolder(parent: ViewGroup): CurrencyViewHolder {
        return CurrencyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false)
        )
    }

    override fun onBindItem(
        viewHolder: CurrencyViewHolder,
        item: CurrencyItem,
        payloads: List<*>
    ) {

        // Both branches are needed because view holders are reused; making the icon gone also
        // removes the space it takes.
        if (item.isChecked) {
            viewHolder.checkIcon.makeVisible()
        } else {
            viewHolder.checkIcon.makeGone()
        }

        viewHolder.titleView.text = item.currency.title
        viewHolder.subtitleView.text = item.currency.name

        // The listener is replaced on every bind so that a recycled row reports the item it now
        // shows.
        viewHolder.itemView.setOnClickListener {
            itemClickAction.invoke(item)
        }
    }

    class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkIcon: AppCompatImageView = itemView.findViewById(R.id.itemCurrencyCheck)
        val titleView: TextView = itemView.findViewById(R.id.itemCurrencyTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.itemCurrencySubtitle)
    }
}
