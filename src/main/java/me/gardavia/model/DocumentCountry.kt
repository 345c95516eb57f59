/*
 * Gson-mapped country entry with its form groups, made Parcelable by hand. Equality and hashCode
 * cover all four fields. The flag lookup and code normalization know only five country codes.
 * writeToParcel and createFromParcel must keep the same field order, because the group count
 * written before the groups tells the reader how many to read.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.gardavia.R
import me.gardavia.registration.RegistrationCountry

@SuppressLint("ParcelCreator")
class DocumentCountry(
        @SerializedName("country")
        val country: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("formGroups")
        val formGroups: List<DocumentFormGroup>,

        @SerializedName("isSingleListEnabled")
        val isSingleListEnabled: Boolean
) : Parcelable {

    /**
     * formGroups is compared by list equality, so both order and element equality matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DocumentCountry) return false

        return country == other.country
                && title == other.title
                && formGroups == other.formGroups
                && isSingleListEnabled == other.isSingleListEnabled
    }

    /**
     * Fields are combined with the multiplier 31, and the boolean contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + formGroups.hashCode()
        result = 31 * result + if (isSingleListEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DocumentCountry(country=$country, title=$title, formGroups=$formGroups, isSingleListEnabled=$isSingleListEnabled)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCountry> = DocumentCountryCreator()

        /**
         * Any domain outside the five listed codes falls back to "ru"; for example "de" gives
         * "ru".
         */
        fun normalizeCountryCode(country: RegistrationCountry): String {
            val countryCode = country.domain
            return when (countryCode) {
                "by", "kz", "ru", "ua", "us" -> country.domain
                else -> "ru"
            }
        }
    }

    /**
     * Any other code throws IllegalStateException instead of returning a default drawable.
     */
    val flagResId: Int
        get() = when (country) {
            "by" -> R.drawable.ic_flags_belorussia
            "kz" -> R.drawable.ic_flags_kazakhstan
            "ru" -> R.drawable.ic_flags_russia
            "ua" -> R.drawable.ic_flags_ukraine
            "us" -> R.drawable.ic_flags_usa
            else -> throw IllegalStateException("No drawable resource for country: $country")
        }

    override fun describeContents() = 0

    /**
     * Writes country, title, group count, each group, then the boolean as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(title)
        dest.writeInt(formGroups.size)
        for (group in formGroups) {
            dest.writeParcelable(group, flags)
        }
        dest.writeInt(if (isSingleListEnabled) 1 else 0)
    }

    class DocumentCountryCreator : Parcelable.Creator<DocumentCountry> {

        override fun createFromParcel(source: Parcel): DocumentCountry {
            val country = source.readString()
            val title = source.readString()
            // The count written by writeToParcel says how many groups follow, and a count of 0
            // skips the loop.
            val count = source.readInt()
            val list = ArrayList<DocumentFormGroup>(count)
            var i = count
            while (i != 0) {
                // DocumentCountry's class loader is used to resolve DocumentFormGroup instances.
                list.add(source.readParcelable(DocumentCountry::class.java.classLoader))
                i--
            }
            // Any nonzero int reads as true.
            val isSingleListEnabled = source.readInt() != 0
            return DocumentCountry(country, title, list, isSingleListEnabled)
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentCountry>(size)
    }
}
