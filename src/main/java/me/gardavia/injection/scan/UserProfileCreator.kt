/*
 * Parcelable creator that reads a UserProfile back through its Parcel constructor and makes
 * null-filled arrays of the given size.
 */
package me.gardavia.injection.scan

import android.os.Parcel
import android.os.Parcelable

class UserProfileCreator : Parcelable.Creator<UserProfile> {
    override fun createFromParcel(source: Parcel): UserProfile {
        return UserProfile(source)
    }

    override fun newArray(size: Int): Array<UserProfile?> {
        return arrayOfNulls(size)
    }
}
