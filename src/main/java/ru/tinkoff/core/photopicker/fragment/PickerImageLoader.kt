/*
 * Loads an image by URL into an ImageView; the success and error callbacks default to doing
 * nothing.
 */
package ru.tinkoff.core.photopicker.fragment

import android.widget.ImageView

interface PickerImageLoader {
    fun loadImage(
        imageUrl: String,
        imageView: ImageView,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    )
}
