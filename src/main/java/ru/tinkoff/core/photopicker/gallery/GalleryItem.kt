/*
 * Parcelable gallery entry holding an image URI string and three mutable flags: checked, from
 * gallery and visible. It is written to a Parcel as one string followed by three ints and read
 * back by the nested creator, which is exposed as CREATOR.
 */
package ru.tinkoff.core.photopicker.gallery

import android.os.Parcel
import android.os.Parcelable

data class GalleryItem(
    val imageUri: String,
    var isChecked: Boolean = false,
    var fromGallery: Boolean = false,
    var visible: Boolean = true
): Parcelable {
    /**
     * Fields are written in the exact order createFromParcel reads them, so changing the order on
     * one side alone mixes up the flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUri)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (fromGallery) 1 else 0)
        dest.writeInt(if (visible) 1 else 0)
    }

    override fun describeContents() = 0

    class GalleryItemCreator : Parcelable.Creator<GalleryItem> {
        override fun newArray(size: Int): Array<GalleryItem?> = Array(size) { null }
        /**
         * The URI is read first and must be non-null; the flags then follow from ints, where any
         * nonzero value means true.
         */
        override fun createFromParcel(source: Parcel): GalleryItem = GalleryItem(source.readString()!!).apply {
            isChecked = source.readInt() != 0
            fromGallery = source.readInt() != 0
            visible = source.readInt() != 0
        }
    }

    companion object {
        @JvmField val CREATOR = GalleryItemCreator()
    }
}
