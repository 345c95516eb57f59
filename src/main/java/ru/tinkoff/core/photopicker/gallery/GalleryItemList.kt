/*
 * Copies a gallery list item by item, so flag changes on the copies don't reach the originals.
 */
package ru.tinkoff.core.photopicker.gallery

fun List<GalleryItem>.createCopy(): List<GalleryItem> = map { it.copy() }
