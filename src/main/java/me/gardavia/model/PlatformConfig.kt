/*
 * Parcelable wrapper around a single NamedHash for Android. Its parcel form is exactly the
 * NamedHash's own form: it is written by delegation and read back through NamedHash.CREATOR, so
 * the two must stay in step.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class PlatformConfig(
        @SerializedName("android") val android: NamedHash
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        android.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlatformConfig> {

            override fun createFromParcel(parcel: Parcel): PlatformConfig {
                return PlatformConfig(NamedHash.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PlatformConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
