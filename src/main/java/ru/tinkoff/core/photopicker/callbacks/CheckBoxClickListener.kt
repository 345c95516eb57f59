/*
 * Handles a tap on a gallery item's checkbox: it schedules a collapse of the parent list, then,
 * through runForHolder, asks the limit listener about the item's adapter position.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.view.View
import ru.tinkoff.core.photopicker.callbacks.GalleryAdapter.GalleryViewHolder
import ru.tinkoff.core.photopicker.gallery.GalleryItem
import ru.tinkoff.core.photopicker.utils.runForHolder

internal class CheckBoxClickListener(
    private val holder: GalleryViewHolder,
    private val selection: GalleryItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.apply {
            parentRecycler.scheduleCollapse()
            runForHolder(holder) {
                val limitReached = limitReachedListener(adapterPosition)
                // When the limit listener returns true, only the checked-change listener is told;
                // otherwise the checkbox flips and the item animates.
                if (limitReached) checkedChangeListener(adapterPosition)
                else {
                    checkbox.isChecked = !checkbox.isChecked
                    animateItem(selection)
                }
            }
        }
    }
}
