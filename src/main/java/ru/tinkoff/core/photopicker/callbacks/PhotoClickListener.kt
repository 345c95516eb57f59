/*
 * Takes an item position and asks the owner's picker host to scroll there.
 */
package ru.tinkoff.core.photopicker.callbacks

internal class PhotoClickListener(private val owner: CameraFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = onPhotoClicked(position)

    private fun onPhotoClicked(position: Int) {
        owner.pickerHost?.scrollToPosition(position)
    }
}
