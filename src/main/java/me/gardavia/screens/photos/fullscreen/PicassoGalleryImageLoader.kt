/*
 * Adapts the gallery's loader interface to Picasso. Each of the three loads asks Picasso for the
 * item's getTitleOrUrl() string and differs only in the tag or callback attached.
 */
package me.gardavia.screens.photos.fullscreen

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.tinkoff.core.gallery.GalleryImageLoader
import ru.tinkoff.core.gallery.GalleryItem

/**
 * Loads gallery items (encrypted blob uris, which Picasso's request handler decrypts) into image
 * views.
 */
class PicassoGalleryImageLoader(private val picasso: Picasso) : GalleryImageLoader {

    override fun loadInto(image: GalleryItem, view: ImageView) {
        picasso.load(image.getTitleOrUrl()).into(view)
    }

    /**
     * The tag lets the caller pause, resume or cancel this group of requests through Picasso.
     */
    override fun loadWithTag(image: GalleryItem, view: ImageView, tag: String) {
        picasso.load(image.getTitleOrUrl()).tag(tag).into(view)
    }

    /**
     * The view is cast to ImageView, so any other View type throws before a request starts;
     * Picasso's outcome is forwarded to the gallery callback.
     */
    override fun loadWithCallback(image: GalleryItem, view: View, callback: GalleryImageLoader.LoadCallback) {
        picasso.load(image.getTitleOrUrl()).into(view as ImageView, object : Callback {
            override fun onSuccess() = callback.onSuccess()
            override fun onError(e: Exception) = callback.onError(e)
        })
    }
}
