/*
 * Lets the host activity supply separate primary, thumbnail and full-size image loaders.
 */
package ru.tinkoff.core.photopicker.fragment

interface ImageLoaderProvider {

    fun getPrimaryLoader(): PickerImageLoader
    fun getThumbnailLoader(): PickerImageLoader
    fun getFullLoader(): PickerImageLoader
}
