package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable

class TagCreator : Parcelable.Creator<Tag2> {
    /**
     * Reads fields in the order Tag2.writeToParcel writes them.
     */
    override fun createFromParcel(source: Parcel): Tag2 {
        return Tag2(source)
    }

    override fun newArray(size: Int): Array<Tag2?> {
        return arrayOfNulls(size)
    }
}
