/*
 * Receives a captured bitmap and hands it to the camera fragment's preview together with two
 * actions. The first counts the new photo, opens the file's folder in the picker host, shifts the
 * gallery list horizontally, smooth-scrolls it to position zero and asks the media scanner to
 * index the file.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import ru.tinkoff.core.photopicker.ExpandableRecyclerView
import ru.tinkoff.core.photopicker.ViewIds
import java.io.File

internal class BitmapSaveCallback(
    private val fragment: CameraFragment,
    private val file: File
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        saveBitmap(bitmap)
    }

    private fun saveBitmap(bitmap: Bitmap) {
        fragment.showPreview(
            bitmap,
            {
                fragment.addedPhotoCount++
                fragment.pickerHost?.openFolder(file.absolutePath)
                // The horizontal shift is the side offset minus the regular decoration offset; for
                // example, values of 24 and 8 scroll the list 16 pixels.
                fragment.requireView().findViewById<ExpandableRecyclerView>(ViewIds.galleryList)
                    .scrollBy(fragment.decorationSideOffset - fragment.decorationOffset, 0)
                fragment.requireView().findViewById<ExpandableRecyclerView>(ViewIds.galleryList).smoothScrollToPosition(0)
                // Make the saved photo visible to the media gallery
                MediaScannerConnection.scanFile(fragment.context, arrayOf(file.absolutePath), null, null)
            }, {
                // Second lambda shows the new photo in the list and lets the next capture start.
                fragment.pickerHost?.setItemSelected(0, true)
                fragment.capturing = false
            }
        )
    }
}
