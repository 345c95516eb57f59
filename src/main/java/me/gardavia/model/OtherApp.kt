/*
 * Describes another app shown to the user: icon, title, description, link, ordering weight and the
 * platforms it targets. It is filled from JSON by Gson and parcelled through the secondary
 * constructor and the separate OtherAppCreator. iconUrl is mutable and carries no serialized name,
 * so it can be set after parsing. Equality and hashing cover every field.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.gardavia.helpers.ParcelableItem

class OtherApp(
        @SerializedName("icon") val icon: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("url") val url: String,
        @SerializedName("weight") val weight: Long,
        @SerializedName("platforms") private val platforms: List<String>?,
        var iconUrl: String?
) : ParcelableItem {

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, the weight as
     * Long, the platform list, then iconUrl.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.createStringArrayList(),
            parcel.readString())

    /**
     * True when no platforms are listed (null or empty) or the list contains the exact,
     * case-sensitive string "android"; for example ["ios"] gives false and [] gives true.
     */
    fun isForAndroid(): Boolean {
        return platforms == null || platforms.isEmpty() || platforms.contains("android")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(icon)
            writeString(title)
            writeString(description)
            writeString(url)
            writeLong(weight)
            // A null list is written as a null marker, so createStringArrayList reads it back as
            // null rather than as an empty list.
            writeStringList(platforms)
            writeString(iconUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is OtherApp && icon == other.icon
            && title == other.title
            && description == other.description
            &&  url == other.url
            && weight == other.weight
            && platforms == other.platforms
            && iconUrl == other.iconUrl
        }
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + weight.hashCode()
        // Nullable fields contribute 0 when null, matching equals, where two null platform lists
        // compare equal.
        result = 31 * result + (platforms?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OtherApp(icon=$icon, title=$title, description=$description, url=$url, weight=$weight, platforms=$platforms, iconUrl=$iconUrl)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherApp> = OtherAppCreator()
    }
}
