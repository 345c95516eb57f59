/*
 * Reacts to an updated blob by swapping it into the photos adapter at the entry with the same uid,
 * without a refresh; null updates are ignored.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import me.gardavia.domain.papers.model.LocalBlob

class BlobUpdateObserver(
    private val activity: ModifyPaperActivity
) : Observer<LocalBlob?> {
    override fun onChanged(it: LocalBlob?) {
        if (it != null) {
            val adapter = activity.photosAdapter
            // The type check skips non-blob entries such as the ColorItem that DocCopiesObserver
            // puts at position 0, though those entries still count toward the index; with no match
            // the index is -1.
            val index = adapter.copyItems().indexOfFirst { item -> item is LocalBlob && item.uid == it.uid }
            adapter.replaceItem(
                it,
                index,
                refreshing = false
            )
        }
    }
}
