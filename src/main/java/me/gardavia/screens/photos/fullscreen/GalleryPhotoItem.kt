/*
 * Lets a PDF gallery item travel in a Parcel: CREATOR rebuilds it through the Parcel constructor
 * and makes arrays of it.
 */
package me.gardavia.screens.photos.fullscreen

import android.os.Parcel
import android.os.Parcelable
import ru.tinkoff.core.gallery.GalleryItem

/**
 * A gallery item whose file is a PDF: VKGalleryViewPagerAdapter shows its first page.
 */
class GalleryPhotoItem(url: String, title: String?, description: String?) :
    GalleryItem(url, title, description), Parcelable {

    /**
     * Reads url, title and description in that order; a null url becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString(), parcel.readString())

    companion object CREATOR : Parcelable.Creator<GalleryPhotoItem> {
        override fun createFromParcel(parcel: Parcel): GalleryPhotoItem = GalleryPhotoItem(parcel)

        override fun newArray(size: Int): Array<GalleryPhotoItem?> = arrayOfNulls(size)
    }
}
