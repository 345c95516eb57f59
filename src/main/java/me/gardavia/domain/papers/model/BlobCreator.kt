/*
 * Parcelable creator that rebuilds LocalBlob from a parcel and allocates null-filled arrays.
 */
package me.gardavia.domain.papers.model

import android.os.Parcel
import android.os.Parcelable

internal class BlobCreator : Parcelable.Creator<LocalBlob> {
    override fun createFromParcel(source: Parcel): LocalBlob = LocalBlob(source)

    override fun newArray(size: Int): Array<out LocalBlob?> = arrayOfNulls(size)
}
