/*
 * Rebuilds the photos strip whenever the blobs list state changes. The downloaded blobs go into
 * the photos adapter, with a leading ColorItem that carries the available limit when at least one
 * blob exists. The add button and the photo list swap visibility depending on whether any blobs
 * exist. Last, the activity recolors its add-photo control from the same limit.
 */
package me.gardavia.screens.main.tabs.common

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.screens.main.tabs.common.colors.ColorItem

class DocCopiesObserver(
    private val activity: ModifyPaperActivity
) : Observer<BlobsListState> {
    override fun onChanged(it: BlobsListState?) {
        if (it != null) {
            // Destructured by component order: the downloaded blobs come first and the
            // available-blobs limit second.
            val (downloadedBlobs, availableBlobsLimit) = it
            val items: List<Any> = downloadedBlobs
            if (items.isNotEmpty()) {
                // The mutable copy lets the header be added without altering the state's own list.
                val localItems = items.toMutableList()
                // Index 0 puts the ColorItem ahead of every blob, so each blob sits one position
                // later in the adapter, for example the first blob at 1.
                localItems.add(
                    0,
                    ColorItem(
                        availableBlobsLimit,
                        R.color.n6
                    )
                )
                activity.photosAdapter.setData(localItems)
            } else {
                // An empty list is set as it is, with no ColorItem header.
                activity.photosAdapter.setData(items)
            }
            // With blobs, the add button is hidden and photoNotesList (its chip adds) is shown.
            // Otherwise the reverse.
            if (items.isNotEmpty()) {
                hide(activity.findViewById<LinearLayout>(ResourceIds.documentCopiesBtn))
                show(activity.findViewById<RecyclerView>(ResourceIds.photoNotesList))
            } else {
                show(activity.findViewById<LinearLayout>(ResourceIds.documentCopiesBtn))
                hide(activity.findViewById<RecyclerView>(ResourceIds.photoNotesList))
            }
            // Runs in both branches, so the color follows the limit even when no blobs exist.
            activity.updateAddPhotoColor(availableBlobsLimit)
        }
    }
}
