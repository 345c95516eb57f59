/*
 * Takes an item position and asks the owner's picker host to scroll there.
 */
package ru.tinkoff.core.photopicker.callbacks

internal class PhotoSelectListener(private val owner: CameraFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = onPhotoSelected(position)

    private fun onPhotoSelected(position: Int) {
        owner.pickerHost?.scrollToPosition(position)
    }
}
