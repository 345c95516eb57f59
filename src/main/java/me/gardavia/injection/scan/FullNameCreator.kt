package me.gardavia.injection.scan

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds a FullName2 from a parcel written by FullName2.writeToParcel, same order.
 */
class FullNameCreator : Parcelable.Creator<UserProfile.FullName2> {
    override fun createFromParcel(source: Parcel): UserProfile.FullName2 {
        return UserProfile.FullName2(source)
    }

    override fun newArray(size: Int): Array<UserProfile.FullName2?> {
        return arrayOfNulls(size)
    }
}
