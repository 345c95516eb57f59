/*
 * Holds one address suggestion (type, suggestId, rank, timestamp, value, country) and lets Android
 * pass it between components as a Parcel. writeToParcel flattens the six values in a fixed order,
 * and the nested creator rebuilds an instance by reading them back in that same order through the
 * constructor. Type, rank, timestamp and value can be read from outside but only set inside the
 * class.
 */
package me.gardavia.address.suggest

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class AddressSuggest(
    type: Int,
    val suggestId: String,
    rank: Int,
    timestamp: Long,
    value: String,
    val country: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressSuggest> = AddressSuggestCreator()
    }

    var type = type
        private set
    var rank = rank
        private set
    var timestamp = timestamp
        private set
    var value = value
        private set

    override fun describeContents() = 0
    /**
     * The write order Int, String, Int, Long, String, String must match the reads in
     * createFromParcel; swapping any two shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(suggestId)
        dest.writeInt(rank)
        dest.writeLong(timestamp)
        dest.writeString(value)
        dest.writeString(country)
    }

    class AddressSuggestCreator : Parcelable.Creator<AddressSuggest> {

        override fun newArray(size: Int): Array<AddressSuggest?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel) = AddressSuggest(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readString()
        )
    }
}
