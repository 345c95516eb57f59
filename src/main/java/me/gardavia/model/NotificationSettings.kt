/*
 * Holds notification settings: an expiry date description plus a list of schedule offsets in
 * seconds, filled from JSON by Gson and carried between Android components as a Parcelable. The
 * outer object writes its nested ExpiryDate first, then the list length, then each Long. Its
 * CREATOR reads the same sequence back, so the two methods must stay in step. Both classes compare
 * by value, so two instances parsed from identical JSON are equal.
 */
package me.gardavia.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class NotificationSettings constructor(
    @SerializedName("expiryDate")
    val expiryDate: ExpiryDate,
    @SerializedName("scheduleSeconds")
    val scheduleSeconds: List<Long>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality: both the nested ExpiryDate and the list must match, and list equality is
     * element by element in order, so [60, 120] differs from [120, 60].
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is NotificationSettings -> this.expiryDate == other.expiryDate && this.scheduleSeconds == other.scheduleSeconds
        else -> false
    }

    /**
     * Standard 31-multiplier combination; for example, with expiryDate hash 2 and list hash 5 the
     * result is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = expiryDate.hashCode()
        result = 31 * result + scheduleSeconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationSettings(expiryDate=$expiryDate, scheduleSeconds=$scheduleSeconds)"
    }

    /**
     * Describes where an expiry date is found (path) and how it is formatted (format); both
     * strings are parcelled path first, then format.
     */
    class ExpiryDate constructor(
        @SerializedName("path")
        val path: String,
        @SerializedName("format")
        val format: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeString(format)
        }

        override fun equals(other: Any?) = when {
            this === other -> true
            other is ExpiryDate -> this.path == other.path && this.format == other.format
            else -> false
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + format.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExpiryDate(path=$path, format=$format)"
        }

        companion object CREATOR : Parcelable.Creator<ExpiryDate> {
            override fun createFromParcel(parcel: Parcel): ExpiryDate {
                return ExpiryDate(
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<ExpiryDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettings> {
        /**
         * The nested ExpiryDate is read straight from the same parcel, consuming its two strings.
         * Only after that are the count and the Long values read.
         */
        override fun createFromParcel(parcel: Parcel): NotificationSettings {
            return NotificationSettings(
                ExpiryDate.createFromParcel(parcel),
                mutableListOf<Long>().apply {
                    // The count written by writeToParcel drives the loop; a count of 0 yields an
                    // empty list, and values come back in their original order.
                    repeat(parcel.readInt()) {
                        add(parcel.readLong())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<NotificationSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the nested object inline rather than as a separate Parcelable with its own class
        // header, which is why createFromParcel can call ExpiryDate.createFromParcel directly.
        expiryDate.writeToParcel(parcel, 0)
        parcel.writeInt(this.scheduleSeconds.size)
        this.scheduleSeconds.forEach { parcel.writeLong(it) }
    }

}
