/*
 * Describes one document form as parsed by Gson, together with a hand-written Parcelable format.
 * The fields with @SerializedName come from JSON. iconUrl, iconUrlSmall, defBaseColor,
 * defGradientColor and smartFieldTitles are mutable and have no JSON name. writeToParcel writes
 * the properties in constructor order, and FormCreator reads them back positionally in that same
 * order, so any field change must be made in both places. A nullable Long or a nested parcelable
 * is preceded by an int flag of 1 or 0.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Silences the lint check about the Parcelable creator; the companion object below provides
 * CREATOR.
 */
@SuppressLint("ParcelCreator")
data class DocumentForm(
    @SerializedName("title") val title: String,
    @SerializedName("verboseTitle") val verboseTitle: String,
    @SerializedName("deprecated") val deprecated: Boolean,

    @SerializedName("icon") val icon: String,
    @SerializedName("iconSmall") val iconSmall: String,

    @SerializedName("weight") val weight: Long,
    @SerializedName("kindId") val kindId: String,
    @SerializedName("group") val group: String,

    // Visuals
    @SerializedName("baseColor") val baseColor: String?,
    @SerializedName("gradientColor") val gradientColor: String?,

    @SerializedName("documentName") val documentName: String?,

    @SerializedName("country") val country: String,

    @SerializedName("tab") val tab: String,
    @SerializedName("analyticsType") val analyticsType: String,
    @SerializedName("typeId") val typeId: Long?,

    @SerializedName("words") val words: List<String>?,
    @SerializedName("categoryLabels") val categoryLabels: List<String>?,
    @SerializedName("autofill") val autofill: List<String>?,
    @SerializedName("notificationSettings") val notificationSettings: NotificationSettings?,
    @SerializedName("smartForms") val smartForms: PlatformConfig?,

    var iconUrl: String?,
    var iconUrlSmall: String?,

    var defBaseColor: String?,
    var defGradientColor: String?,

    // smart
    var smartFieldTitles: List<String>?
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Resolves the color in order: server value, then defBaseColor, then the fixed hex. For
     * example, baseColor null with defBaseColor "#000000" gives "#000000", and both null gives
     * "#a9203e".
     */
    val effectiveBaseColor: String get() = baseColor ?: defBaseColor ?: "#a9203e"
    val effectiveGradientColor: String get() = gradientColor ?: defGradientColor ?: "#a9203e"

    override fun toString(): String {
        return "DocumentForm(title=$title, verboseTitle=$verboseTitle, deprecated=$deprecated, icon=$icon, iconSmall=$iconSmall, weight=$weight, " +
                "kindId=$kindId, group=$group, baseColor=$baseColor, gradientColor=$gradientColor, documentName=$documentName, country=$country, " +
                "tab=$tab, analyticsType=$analyticsType, typeId=$typeId, words=$words, categoryLabels=$categoryLabels, autofill=$autofill, " +
                "notificationSettings=$notificationSettings, smartForms=$smartForms, iconUrl=$iconUrl, iconUrlSmall=$iconUrlSmall, " +
                "defBaseColor=$defBaseColor, defGradientColor=$defGradientColor, smartFieldTitles=$smartFieldTitles)"
    }

    /**
     * This write order is the parcel format. createFromParcel consumes values in exactly this
     * sequence, so reordering or inserting a write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeString(verboseTitle)
            // The Boolean is stored as an int, and the reader turns it back with readInt() != 0.
            writeInt(if (deprecated) 1 else 0)
            writeString(icon)
            writeString(iconSmall)
            writeLong(weight)
            writeString(kindId)
            writeString(group)
            writeString(baseColor)
            writeString(gradientColor)
            writeString(documentName)
            writeString(country)
            writeString(tab)
            writeString(analyticsType)
            // The presence flag tells the reader whether a long follows. Without it a null typeId
            // could not be told apart from a stored value.
            if (typeId != null) {
                writeInt(1)
                writeLong(typeId)
            } else {
                writeInt(0)
            }
            // A null list is written as a -1 length, and createStringArrayList turns that back
            // into null, so null and empty lists stay distinct.
            writeStringList(words)
            writeStringList(categoryLabels)
            writeStringList(autofill)
            if (notificationSettings != null) {
                writeInt(1)
                // Nested objects are written inline into the same parcel, each behind its own 1/0
                // flag.
                notificationSettings.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (smartForms != null) {
                writeInt(1)
                smartForms.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            // The client-side mutable fields go last, matching the last five reads in
            // createFromParcel.
            writeString(iconUrl)
            writeString(iconUrlSmall)
            writeString(defBaseColor)
            writeString(defGradientColor)
            writeStringList(smartFieldTitles)
        }
    }

    class FormCreator : Parcelable.Creator<DocumentForm> {
        override fun newArray(size: Int): Array<DocumentForm?> = arrayOfNulls(size)
        /**
         * Arguments are read in constructor order. Each !! on a non-null String fails with a
         * NullPointerException if the parcel held null at that position.
         */
        override fun createFromParcel(source: Parcel): DocumentForm =
            source.run {
                DocumentForm(
                    readString()!!, readString()!!, readInt() != 0, readString()!!, readString()!!,
                    readLong(), readString()!!, readString()!!, readString(), readString(), readString(),
                    readString()!!, readString()!!, readString()!!,
                    if (readInt() != 0) readLong() else null,
                    createStringArrayList(), createStringArrayList(), createStringArrayList(),
                    if (readInt() != 0) NotificationSettings.CREATOR.createFromParcel(this) as NotificationSettings else null,
                    if (readInt() != 0) PlatformConfig.CREATOR.createFromParcel(this) as PlatformConfig else null,
                    readString(), readString(),
                    readString(), readString(),
                    createStringArrayList()
                )
            }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocumentForm> = FormCreator()
    }
}
