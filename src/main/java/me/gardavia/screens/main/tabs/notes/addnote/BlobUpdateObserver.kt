/*
 * Applies each non-null LocalBlob it receives to the activity's photo adapter, replacing the item
 * whose uid matches, which is found by scanning a copy of the adapter's items.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer
import me.gardavia.domain.papers.model.LocalBlob

internal class BlobUpdateObserver<T>(
    private val activity: AddNoteActivity
) : Observer<T> {

    override fun onChanged(data: T?) {
        if (data != null) {
            val updatedItem = data as LocalBlob
            var targetIndex = activity.photoAdapter.copyItems().indexOfFirst { it is LocalBlob && it.uid == updatedItem.uid }
            activity.photoAdapter.replaceItem(updatedItem, targetIndex, false)
        }
    }
}
