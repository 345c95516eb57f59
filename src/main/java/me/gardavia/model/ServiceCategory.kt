/*
 * Represents a service category with a fixed id, name and ordering weight plus a mutable checked
 * flag. The category fields come from JSON through Gson, while the flag has no serialized name and
 * is changed through setChecked. The whole object, flag included, travels between Android
 * components as a Parcelable, and every field takes part in equality and hashing.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Service category info held by Parcelable
 */
class ServiceCategory constructor(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("weight")
        val weight: Int,
        private var isChecked: Boolean
) : Parcelable {

    /**
     * Accessors are written by hand because the property is private; getChecked and setChecked are
     * the only way other code reads or changes the flag.
     */
    fun getChecked() = isChecked

    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    override fun describeContents(): Int =
            0

    /**
     * Because isChecked takes part, toggling it changes both equality and hashCode; two categories
     * with the same id but different checked states compare unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ServiceCategory -> id == other.id && name == other.name && weight == other.weight && isChecked == other.isChecked
        else -> false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + weight
        // The flag adds 1 or 0; for example, with the other fields giving 100, checked yields 31 *
        // 100 + 1 = 3101 and unchecked yields 3100.
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun toString(): String =
            "ServiceCategory(id=$id, name=$name, weight=$weight, isChecked=$isChecked)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(name)
            writeInt(weight)
            // Parcel has no plain boolean write here, so the flag is encoded as 1 for true and 0
            // for false.
            writeInt(if (isChecked) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceCategory> {
        override fun createFromParcel(parcel: Parcel): ServiceCategory {
            // Arguments are read in writing order: two strings, the weight, then the flag, where
            // any nonzero int counts as checked.
            return ServiceCategory(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ServiceCategory?> {
            return arrayOfNulls(size)
        }
    }
}
