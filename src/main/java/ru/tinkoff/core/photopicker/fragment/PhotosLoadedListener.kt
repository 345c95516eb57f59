/*
 * Receives gallery items; picker fragments subscribe only between onStart and onStop.
 */
package ru.tinkoff.core.photopicker.fragment

import ru.tinkoff.core.photopicker.gallery.GalleryItem

interface PhotosLoadedListener {
    fun onPhotosLoaded(photos: List<GalleryItem>)
}
