package me.gardavia.screens.main.documents.all

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.main.ScrollPosition
import me.gardavia.screens.main.adapters.GroupAdapter

/**
 * A row of grouped items (the documents of a form group, the photos of a document) with its "more" button.
 */
class DocsGroupDelegate(context: Context, delegatesManager: AdapterDelegatesManager,
                        maxItemsInGroup: Int, moreCallback: (Int) -> Unit)
    : GroupAdapter(context, delegatesManager, maxItemsInGroup, moreCallback) {

    /**
     * The row of the position's group scrolls to its item the next time it is bound.
     */
    fun scrollTo(position: ScrollPosition) = setListener(position)

    override fun calculateDiff(oldItems: List<*>, newItems: List<*>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
