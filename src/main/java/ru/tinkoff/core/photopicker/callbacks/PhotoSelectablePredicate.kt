/*
 * Answers whether the owner's picker host reports that position as selected, and false when no
 * host is attached.
 */
package ru.tinkoff.core.photopicker.callbacks

internal class PhotoSelectablePredicate(private val owner: CameraFragment) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = isPhotoSelectable(position)

    private fun isPhotoSelectable(position: Int): Boolean = owner.pickerHost?.isItemSelected(position) ?: false
}
