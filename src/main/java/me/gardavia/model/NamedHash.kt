/*
 * Holds a hash string paired with a name, filled from JSON through Gson field names and passed
 * between Android components as a Parcelable that writes and reads the two strings in the same
 * order.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class NamedHash constructor(
        @SerializedName("hash")
        val hash: String,
        @SerializedName("name")
        val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hash)
        parcel.writeString(name)
    }

    /**
     * Reads hash first, then name, matching the order writeToParcel writes them; swapping either
     * side would silently exchange the two values.
     */
    companion object CREATOR : Parcelable.Creator<NamedHash> {
        override fun createFromParcel(parcel: Parcel): NamedHash {
            return NamedHash(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<NamedHash?> {
            return arrayOfNulls(size)
        }
    }
}
