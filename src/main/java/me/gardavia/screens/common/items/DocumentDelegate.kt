/*
 * Adapter delegate for PaperItem rows whose paperEntity is a Document. NoteDelegate and
 * PaperDelegate also claim PaperItem, and the paperEntity type check is what tells them apart. It
 * inflates item_document and binds through PaperViewHolder, which receives the click callback.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.documents.Document
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.common.items2.PaperViewHolder

class DocumentDelegate(private val itemClickCallback: (Document) -> Unit) :
    TypedAdapterDelegate<PaperItem, PaperViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PaperItem && item.paperEntity is Document
    }

    override fun createViewHolder(parent: ViewGroup): PaperViewHolder {
        return PaperViewHolder(
            itemClickCallback,
            LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
        )
    }

    override fun onBindItem(holder: PaperViewHolder, item: PaperItem, payloads: List<*>) {
        holder.bindData(item)
    }
}
