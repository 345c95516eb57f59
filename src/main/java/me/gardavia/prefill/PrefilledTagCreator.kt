/*
 * Parcelable creator that rebuilds a PrefilledTag through its Parcel constructor and makes arrays
 * of nulls.
 */
package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable

class PrefilledTagCreator : Parcelable.Creator<PrefilledTag> {

    override fun createFromParcel(source: Parcel): PrefilledTag {
        return PrefilledTag(source)
    }

    override fun newArray(size: Int): Array<PrefilledTag?> {
        return arrayOfNulls(size)
    }

}
