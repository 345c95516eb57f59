package ru.tinkoff.core.gallery

import android.view.View
import android.widget.ImageView

/**
 * Interface for loading images from URLs.
 */
interface GalleryImageLoader {

    /**
     * ImageLoaderProvider is a component that provides access to the GalleryImageLoader.
     */
    interface ImageLoaderProvider {
        /**
         * Returns the GalleryImageLoader instance.
         */
        fun getLoader(): GalleryImageLoader
    }

    /**
     * Loads the image into a given view.
     *
     * @param image The image to be loaded.
     * @param view The view where the image will be loaded.
     */
    fun loadInto(image: GalleryItem, view: ImageView)

    /**
     * Loads the image with a specific tag into a given view.
     *
     * @param image The image to be loaded.
     * @param view The view where the image will be loaded.
     * @param tag The tag passed to the loader.
     */
    fun loadWithTag(image: GalleryItem, view: ImageView, tag: String)

    /**
     * Loads the image into a given view with a callback for handling the loading process.
     *
     * @param image The image to be loaded.
     * @param view The view where the image will be loaded.
     * @param callback The callback to handle the loading process.
     */
    fun loadWithCallback(image: GalleryItem, view: View, callback: LoadCallback)

    /**
     * Callback interface for handling the image loading process.
     */
    interface LoadCallback {
        /**
         * Called when the image loading is successful.
         */
        fun onSuccess()

        /**
         * Called when the image loading encounters an error.
         *
         * @param e The exception that occurred during the loading process.
         */
        fun onError(e: Exception)
    }
}
