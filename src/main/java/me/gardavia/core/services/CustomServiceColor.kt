/*
 * Parcelable, Gson-mapped colour entry that holds an id, a weight, a colour string and a mutable
 * checked flag. writeToParcel and CREATOR must move the fields in the same order: id, weight,
 * colour, then the flag as an int. equals and hashCode compare all four fields, including
 * isChecked.
 */
package me.gardavia.core.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CustomServiceColor(
        @SerializedName("id") val id: String,
        @SerializedName("weight") val weight: Int,
        @SerializedName("color") val color: String,
        var isChecked: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(weight)
            writeString(color)
            // The flag is written as 1 or 0, and createFromParcel turns any nonzero value back
            // into true.
            writeInt(if (isChecked) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomServiceColor) return false
        return id == other.id &&
                weight == other.weight &&
                color == other.color &&
                isChecked == other.isChecked
    }

    /**
     * isChecked is mutable and feeds the hash, so toggling it changes the hash code of an instance
     * that is already stored as a hash key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + weight
        result = 31 * result + color.hashCode()
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun toString() = "CustomServiceColor(id=$id, weight=$weight, color=$color, isChecked=$isChecked)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomServiceColor> {
            // Reads follow the write order exactly, and moving one read shifts every later field.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CustomServiceColor(
                        readString(),
                        readInt(),
                        readString(),
                        readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CustomServiceColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
