/*
 * Holds a country option for registration and lets Android write it to a Parcel and rebuild it
 * from one.
 */
package me.gardavia.registration

import android.os.Parcel
import android.os.Parcelable

data class RegistrationCountry(
        val domain: String,
        val image: String,
        val title: String,
        val code: String,
        val mask: String,
        var imageUrl: String?
) : Parcelable {

    /**
     * Reads the six strings in the exact order writeToParcel writes them. Changing either order
     * swaps the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(mask)
        parcel.writeString(imageUrl)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this companion object's
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<RegistrationCountry> {
        override fun createFromParcel(parcel: Parcel): RegistrationCountry {
            return RegistrationCountry(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationCountry?> {
            return arrayOfNulls(size)
        }
    }

}
