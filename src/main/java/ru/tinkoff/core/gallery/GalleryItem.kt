/*
 * Parcelable gallery entry holding an image url with an optional title and description.
 * writeToParcel writes url, title and description in that order. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package ru.tinkoff.core.gallery

import android.os.Parcel
import android.os.Parcelable

open class GalleryItem(
    private val url: String,
    private val title: String?,
    private val description: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    fun getDescription() = description

    fun getTitleOrUrl() = title ?: url

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GalleryItem> {
        override fun createFromParcel(parcel: Parcel): GalleryItem {
            return GalleryItem(parcel)
        }

        override fun newArray(size: Int): Array<GalleryItem?> {
            return arrayOfNulls(size)
        }
    }
}
