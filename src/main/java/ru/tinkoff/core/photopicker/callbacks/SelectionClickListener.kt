/*
 * Handles a tap on a gallery item. When the parent list reports collapsed, it schedules a collapse
 * and passes the adapter position to the expanded-click listener; otherwise it notifies the
 * collapsed-click listener for unchecked items only.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.view.View
import ru.tinkoff.core.photopicker.callbacks.GalleryAdapter.GalleryViewHolder
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.utils.runForHolder

internal class SelectionClickListener(
    private val holder: GalleryViewHolder,
    private val selection: GalleryItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.apply {
            if (parentRecycler.isCollapsed()) {
                parentRecycler.scheduleCollapse()
                runForHolder(this) {
                    expandedClickListener(adapterPosition)
                }
            } else {
                if (!selection.isChecked) runForHolder(holder) {
                    collapsedClickListener(adapterPosition)
                }
                // This runs for checked and unchecked items alike, after any listener call above,
                // expanding the list to the tapped position.
                runForHolder(holder) {
                    parentRecycler.expandTo(adapterPosition)
                }
            }
        }
    }
}
