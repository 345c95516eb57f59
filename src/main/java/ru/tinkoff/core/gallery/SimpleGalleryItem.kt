package ru.tinkoff.core.gallery

import android.os.Parcel
import android.os.Parcelable

/**
 * Simple model for gallery item which can be loaded by [GalleryImageLoader].
 *
 * @param url Image url to be loaded by [GalleryImageLoader]
 * @param title Image title. If it is not specified, the url will be shows
 * @param description Image description. Just a text under the title. Null by default
 */
class SimpleGalleryItem(url: String, title: String? = null, description: String? = null) :
    GalleryItem(url, title, description), Parcelable {

    /**
     * Uses the same parcel order as GalleryItem. Its own CREATOR makes unparcelling return a
     * SimpleGalleryItem rather than the base type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<SimpleGalleryItem> {
        override fun createFromParcel(parcel: Parcel): SimpleGalleryItem {
            return SimpleGalleryItem(parcel)
        }

        override fun newArray(size: Int): Array<SimpleGalleryItem?> {
            return arrayOfNulls(size)
        }
    }
}
