/*
 * Holds one country entry, filled by Gson from the JSON keys named in @SerializedName and passed
 * between Android components as a Parcelable. Equality and hashing cover all six fields.
 * writeToParcel and CREATOR move the same six strings in the same order.
 */
package me.gardavia.repository.backend.services.config

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class RegistrationCountry(@SerializedName("domain") val domain: String,
                          @SerializedName("image") val image: String,
                          @SerializedName("title") val title: String,
                          @SerializedName("code") val code: String,
                          @SerializedName("mask") val mask: String, @SerializedName("imageUrl") var imageUrl: String?) : Parcelable {

    /**
     * Two instances are equal only when all six fields match; imageUrl is compared null-safely, so
     * two null URLs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationCountry) return false

        return domain == other.domain &&
                image == other.image &&
                title == other.title &&
                code == other.code &&
                mask == other.mask &&
                imageUrl == other.imageUrl
    }

    /**
     * Folds the same fields that equals compares with multiplier 31, and a null imageUrl adds 0.
     * Because imageUrl is a var and feeds the hash, changing it while the instance is a hash-set
     * member or map key leaves it filed under the old hash.
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + mask.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the six readString calls in CREATOR, so a new field goes at the same
     * position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(mask)
        parcel.writeString(imageUrl)
    }

    override fun toString(): String {
        return "RegistrationCountryApi(domain=$domain, image=$image, title=$title, code=$code, mask=$mask, imageUrl=$imageUrl)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationCountry> {
            override fun createFromParcel(source: Parcel) = RegistrationCountry(source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())

            override fun newArray(size: Int) = arrayOfNulls<RegistrationCountry>(size)
        }
    }
}
