package me.gardavia.helpers

import android.os.Parcelable

/** Parcelable with a default describeContents() implementation */
interface ParcelableItem : Parcelable {
    /**
     * 0 declares that no file descriptors are among the contents. Implementations that write them
     * must override this.
     */
    override fun describeContents(): Int = 0
}
