/*
 * Adapter delegate for PaperItem rows that wrap a Note, shown through FileViewHolder. isRight is
 * fixed per delegate and defaults to true. At holder creation it picks the layout, item_note_right
 * when true and item_document when false, and the same flag is passed into each FileViewHolder.
 */
package me.gardavia.screens.common.items

import android.view.LayoutInflater
import android.view.ViewGroup
import me.gardavia.R
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.screens.common.items2.FileViewHolder

class NoteDelegate(private val itemClickCallback: (Note) -> Unit, private val isRight: Boolean = true) :
    TypedAdapterDelegate<PaperItem, FileViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PaperItem && item.paperEntity is Note
    }

    override fun createViewHolder(parent: ViewGroup): FileViewHolder {
        return FileViewHolder(
            isRight,
            itemClickCallback,
            LayoutInflater.from(parent.context)
                .inflate(if (isRight) R.layout.item_note_right else R.layout.item_document, parent, false)
        )
    }

    override fun onBindItem(holder: FileViewHolder, item: PaperItem, payloads: List<*>) {
        holder.bindData(item)
    }
}
