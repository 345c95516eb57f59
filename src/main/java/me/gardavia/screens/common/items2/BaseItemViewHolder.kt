/*
 * Routes a paper item's entity to a typed bind method and click callback, and gives subclasses the
 * image URI of a paper's first blob.
 */
package me.gardavia.screens.common.items2

import android.view.View
import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.main.adapters.BaseItemAdapter

abstract class BaseItemViewHolder<T : PaperSource>(
    private val callback: (T) -> Unit,
    view: View
) : BaseItemAdapter.BaseViewHolder<PaperItem>(view) {

    /**
     * Both casts to T are unchecked, so the adapter must pair each holder with items of its entity
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindData(dataItem: PaperItem) {
        val paperSource = dataItem.paperEntity
        itemView.setOnClickListener { callback(paperSource as T) }
        bindItem(dataItem.paperEntity as T)
    }

    abstract fun bindItem(item: T)

    protected fun loadImageUrl(paper: Paper): String? {
        paper.blobs.firstOrNull()?.let {
            return EncryptedImageUris.buildUri(it).toString()
        }
        return null
    }
}
