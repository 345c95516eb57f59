/*
 * Describes a group of document forms from JSON and makes it parcelable through ParcelableItem.
 * writeToParcel and the Parcel constructor share one field order, with groupKey appended after the
 * seven constructor values. CREATOR hands parcel reading to FormGroupCreator.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.readNullableLong
import me.gardavia.helpers.writeNullableLong

data class DocumentFormGroup(
    @SerializedName("name") val name: String,
    @SerializedName("weight") val weight: Long?,
    @SerializedName("icon") val icon: String,
    @SerializedName("baseColor") val baseColor: String,
    @SerializedName("gradientColor") val gradientColor: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String
) : ParcelableItem {

    // Declared outside the constructor, so it stays out of equals and hashCode
    var groupKey: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            // Must stay paired with readNullableLong at the same position in the Parcel
            // constructor.
            writeNullableLong(weight)
            writeString(icon)
            writeString(baseColor)
            writeString(gradientColor)
            writeString(title)
            writeString(description)
            writeString(groupKey)
        }
    }

    /**
     * Reads the seven constructor values in writeToParcel order. groupKey is read afterwards in
     * the body because it is not a constructor parameter.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readNullableLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    ) {
        groupKey = source.readString()
    }

    /**
     * groupKey is not printed.
     */
    override fun toString(): String {
        return "DocumentFormGroup(name=$name, weight=$weight, icon=$icon, baseColor=$baseColor, gradientColor=$gradientColor, title=$title, description=$description)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocumentFormGroup> = FormGroupCreator()
    }
}
