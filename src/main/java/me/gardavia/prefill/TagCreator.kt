package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable

class TagCreator : Parcelable.Creator<Tag> {
    /**
     * Reads fields in the order Tag.writeToParcel writes them.
     */
    override fun createFromParcel(source: Parcel): Tag {
        return Tag(source)
    }

    override fun newArray(size: Int): Array<Tag?> {
        return arrayOfNulls(size)
    }
}
