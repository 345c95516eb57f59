/*
 * Restyles the add-photo button on each non-null blob list state; null updates are ignored.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.helpers.getColorCompat
import me.gardavia.screens.main.tabs.common.BlobsListState

class PhotoButtonObserver(val activity: AddNoteActivity) : Observer<BlobsListState> {
    override fun onChanged(it: BlobsListState?) {
        it?.let { state ->
            val limit = state.availableBlobsLimit
            // The listener is reattached on every update, even when the limit is zero.
            activity.findViewById<ImageView>(R.id.noteAddPhotoBtn).setOnClickListener(AddPhotoClickListener(this))
            // A limit of 0 or less tints with rouge_24; for example, a limit of 2 tints with
            // colorPrimary.
            activity.findViewById<ImageView>(R.id.noteAddPhotoBtn).setColorFilter(activity.getColorCompat(
                    if (limit <= 0) R.color.rouge_24 else R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN)
        }
    }
}
