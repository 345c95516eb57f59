/*
 * Creates Paper objects from a Parcel and allocates null-filled Paper arrays of the requested
 * size.
 */
package me.gardavia.domain.papers

import android.os.Parcel
import android.os.Parcelable

/**
 * Нужно чтобы парселить [Paper]
 */
class DocumentCreator : Parcelable.Creator<Paper> {
    override fun createFromParcel(source: Parcel) = Paper(source)

    override fun newArray(size: Int): Array<Paper?> = arrayOfNulls(size)
}
