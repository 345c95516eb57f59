/*
 * Parcelable, Gson-mapped card look: a white-content flag, a background image, a name, a design
 * hash and a background colour. writeToParcel and CREATOR mirror each other field by field, with
 * the boolean carried as an int. equals, hashCode and toString all cover the five fields, so
 * designs that are equal by value also hash alike.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CardDesign(
        @SerializedName("isContentWhite") private val isContentWhite: Boolean,
        @SerializedName("backgroundImage") val backgroundImage: String,
        @SerializedName("name") val name: String,
        @SerializedName("designHash") val designHash: String,
        @SerializedName("backgroundColor") val backgroundColor: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag goes first as 1 or 0, and createFromParcel reads it first and treats any
            // nonzero value as true.
            writeInt(if (isContentWhite) 1 else 0)
            writeString(backgroundImage)
            writeString(name)
            writeString(designHash)
            writeString(backgroundColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardDesign> {
            // Reads must follow the write order exactly. The four strings share a type, so
            // swapping two reads would not fail but would quietly mix up fields.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CardDesign(
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<CardDesign?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDesign) return false
        return isContentWhite == other.isContentWhite &&
                backgroundImage == other.backgroundImage &&
                name == other.name &&
                designHash == other.designHash &&
                backgroundColor == other.backgroundColor
    }

    /**
     * Folds each field in with a multiplier of 31, seeded by the flag. For example, true starts
     * result at 1, then result becomes 31 plus backgroundImage's hash, and so on through
     * backgroundColor.
     */
    override fun hashCode(): Int {
        var result = if (isContentWhite) 1 else 0
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + designHash.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardDesign(isContentWhite=$isContentWhite, backgroundImage=$backgroundImage, name=$name, designHash=$designHash, backgroundColor=$backgroundColor)"
    }
}
