/*
 * Boolean callback that forwards each checked state to the bound gallery holder's setChecked, so
 * the holder can be passed where a function is expected.
 */
package ru.tinkoff.core.photopicker.callbacks

import ru.tinkoff.core.photopicker.callbacks.GalleryAdapter.GalleryViewHolder

internal class CheckedCallback(
    private val holder: GalleryViewHolder
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        setChecked(checked)
    }

    private fun setChecked(checked: Boolean) {
        holder.setChecked(checked)
    }
}
