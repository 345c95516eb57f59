/*
 * Holds the texts and index of one share item and makes them Parcelable. It writes five fields in
 * a fixed order, and the nested creator reads them back in that same order.
 */
package me.gardavia.sharing

import android.os.Parcel
import android.os.Parcelable

open class ShareData(val title: String,
                     val value: String,
                     val subject: String,
                     val bottomShareText: String,
                     val index: Int) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel exactly, so adding a field means changing both
     * methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(subject)
        parcel.writeString(bottomShareText)
        parcel.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareData> = ShareDataCreator()
    }

    class ShareDataCreator : Parcelable.Creator<ShareData> {
        override fun createFromParcel(source: Parcel): ShareData {
            // Always rebuilds the base ShareData, whatever subclass was written.
            return ShareData(source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt())
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }
}
