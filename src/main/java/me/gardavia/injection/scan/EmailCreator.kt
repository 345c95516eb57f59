/*
 * Parcelable creator that rebuilds UserProfile.Email through its Parcel constructor and makes
 * null-filled arrays of the given size.
 */
package me.gardavia.injection.scan

import android.os.Parcel
import android.os.Parcelable

class EmailCreator : Parcelable.Creator<UserProfile.Email> {
    override fun createFromParcel(source: Parcel): UserProfile.Email {
        return UserProfile.Email(source)
    }

    override fun newArray(size: Int): Array<UserProfile.Email?> {
        return arrayOfNulls(size)
    }
}
