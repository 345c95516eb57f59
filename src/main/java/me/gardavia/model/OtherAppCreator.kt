/*
 * Rebuilds OtherApp instances from a parcel by delegating to the Parcel constructor, and creates
 * typed arrays for the Android framework.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable

class OtherAppCreator : Parcelable.Creator<OtherApp> {
    override fun createFromParcel(source: Parcel): OtherApp {
        return OtherApp(source)
    }

    override fun newArray(size: Int): Array<OtherApp?> {
        return arrayOfNulls(size)
    }
}
