package me.gardavia.screens.main.tabs.documents.copies

import androidx.lifecycle.Observer
import me.gardavia.domain.papers.model.LocalBlob

/**
 * Will call when one of local blob sync state changed. Replace it in list
 */
internal class SelectedScanObserver<T>(
    private val activity: DocumentCopiesActivity
) : Observer<T> {
    override fun onChanged(o: T?) {
        if (o == null) return

        // Any non-null value that is not a LocalBlob throws here.
        val blob = o as LocalBlob

        val current = activity.wrappedAdapter.copyItems()

        // Matched by uid, not identity. indexOfFirst gives -1 when no row matches.
        val index = current.indexOfFirst {
            it is LocalBlob && it.uid == blob.uid
        }

        activity.wrappedAdapter.replaceItem(blob, index, false)
    }
}
