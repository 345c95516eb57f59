package me.gardavia.injection.scan

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds a FullName from a parcel written by FullName.writeToParcel, same order.
 */
class FullNameCreator : Parcelable.Creator<UserProfile.FullName> {
    override fun createFromParcel(source: Parcel): UserProfile.FullName {
        return UserProfile.FullName(source)
    }

    override fun newArray(size: Int): Array<UserProfile.FullName?> {
        return arrayOfNulls(size)
    }
}
