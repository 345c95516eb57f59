/*
 * Parcelable creator that rebuilds a PrefilledField through its Parcel constructor and makes
 * arrays of nulls.
 */
package me.gardavia.prefill

import android.os.Parcel
import android.os.Parcelable

class PrefilledFieldCreator : Parcelable.Creator<PrefilledField> {

    override fun createFromParcel(source: Parcel): PrefilledField {
        return PrefilledField(source)
    }

    override fun newArray(size: Int): Array<PrefilledField?> {
        return arrayOfNulls(size)
    }

}
