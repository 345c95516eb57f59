/*
 * Forwards taps on the add-photo button to the activity held by the given PhotoButtonObserver.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.view.View

class AddPhotoClickListener(private val holder: PhotoButtonObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.activity.onGalleryRequested()
    }
}
