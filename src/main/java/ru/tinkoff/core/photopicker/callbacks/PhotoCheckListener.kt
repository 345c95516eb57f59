/*
 * Takes an item position and asks the owner's picker host to remove that item.
 */
package ru.tinkoff.core.photopicker.callbacks

internal class PhotoCheckListener(private val owner: CameraFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = onPhotoChecked(position)

    private fun onPhotoChecked(position: Int) {
        owner.pickerHost?.removeItem(position)
    }
}
