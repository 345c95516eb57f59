/*
 * Holds an application identifier for Android, filled from the JSON "android" key and carried as a
 * Parcelable with a single string.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlatformId(
        @SerializedName("android")
        val android: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(android)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlatformId> {
        override fun createFromParcel(parcel: Parcel): PlatformId {
            // Reads back the single string written by writeToParcel; adding a field would require
            // matching changes in both methods.
            return PlatformId(parcel.readString())
        }

        override fun newArray(size: Int): Array<PlatformId?> {
            return arrayOfNulls(size)
        }
    }
}
