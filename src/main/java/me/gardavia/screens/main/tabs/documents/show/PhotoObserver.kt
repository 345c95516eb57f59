/*
 * Passes each non-null photo update to the photos view, which replaces the matching photo by uid.
 */
package me.gardavia.screens.main.tabs.documents.show

import androidx.lifecycle.Observer
import me.gardavia.domain.papers.model.LocalBlob

class PhotoObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            val blob = t as LocalBlob
            activity.photosViewHolder.updatePhoto(blob)
        }
    }

}
