/*
 * Adapter delegate for PaperItem rows whose paperEntity is an Account, rendered with item_document
 * through CardItemViewHolder. A PaperItem wrapping any other PaperSource type is not claimed here,
 * which leaves Document and Note entries to DocumentDelegate and NoteDelegate.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.common.items2.CardItemViewHolder

class PaperDelegate(private val itemClickCallback: (Account) -> Unit) :
    TypedAdapterDelegate<PaperItem, CardItemViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PaperItem && item.paperEntity is Account
    }

    override fun createViewHolder(parent: ViewGroup): CardItemViewHolder {
        return CardItemViewHolder(
            itemClickCallback,
            LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
        )
    }

    override fun onBindItem(
        holder: CardItemViewHolder,
        item: PaperItem,
        payloads: List<*>
    ) {
        holder.bindData(item)
    }
}
