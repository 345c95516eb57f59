/*
 * Describes one server blob, of type "scans" by default, as Gson reads it and as it is passed
 * through an Android Parcel. localTimeCreated is @Transient, so Gson ignores it, but it is still
 * parcelled and compared. orientation has no @SerializedName, so Gson matches it by its field
 * name. writeToParcel and CREATOR must handle fields in the same order and with the same encoding,
 * so a change to one needs the same change to the other.
 */
package me.gardavia.domain.sync

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.gardavia.model.person.ItemId

class LightBlob(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("currentSize")
    var currentSize: Long,

    @SerializedName("localUid")
    private var localUid: String? = null,
    @Transient
    private var localTimeCreated: Long? = null,
    @SerializedName("timestamp")
    var serverTimestamp: Long? = null,
    @SerializedName("isCompleted")
    var isCompleted: Boolean = false,
    @SerializedName("type")
    private val type: String = "scans",
    var orientation: Int = 0,
    @SerializedName("contentType")
    val contentType: String

) : ItemId(uid), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeLong(currentSize)
        // writeString accepts null, and readString returns it as null, so localUid needs no flag.
        parcel.writeString(localUid)
        // A nullable Long is written as an int flag followed by the value: 1 then the long when
        // present, or just 0 when null.
        localTimeCreated?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        serverTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(orientation)
        parcel.writeString(contentType)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading one out of order shifts
     * every later value.
     */
    companion object CREATOR : Parcelable.Creator<LightBlob> {
        override fun createFromParcel(parcel: Parcel): LightBlob {
            val uid = parcel.readString()!!
            val currentSize = parcel.readLong()!!
            val localUid = parcel.readString()
            var localTimeCreated: Long? = null
            // A non-zero flag means a long follows; a flag of 0 leaves the field null without
            // consuming a long.
            if (parcel.readInt() != 0) localTimeCreated = parcel.readLong()
            var serverTimestamp: Long? = null
            if (parcel.readInt() != 0) serverTimestamp = parcel.readLong()
            val isCompleted = parcel.readInt() != 0
            // type is written from a non-null field, so the !! only fails on a parcel that was not
            // written by writeToParcel.
            val type: String? = parcel.readString()
            val orientation = parcel.readInt()
            val contentType = parcel.readString()!!
            return LightBlob(
                uid,
                currentSize,
                localUid,
                localTimeCreated,
                serverTimestamp,
                isCompleted,
                type!!,
                orientation,
                contentType
            )
        }

        override fun newArray(size: Int): Array<LightBlob?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares all nine constructor fields, including localTimeCreated, so two blobs with the same
     * uid but different sizes or flags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightBlob) return false

        if (uid != other.uid) return false
        if (currentSize != other.currentSize) return false
        if (localUid != other.localUid) return false
        if (localTimeCreated != other.localTimeCreated) return false
        if (serverTimestamp != other.serverTimestamp) return false
        if (isCompleted != other.isCompleted) return false
        if (type != other.type) return false
        if (orientation != other.orientation) return false
        if (contentType != other.contentType) return false

        return true
    }

    /**
     * Combines the same nine fields as equals with a 31 multiplier, mapping null to 0, so equal
     * blobs hash alike.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + currentSize.hashCode()
        result = 31 * result + (localUid?.hashCode() ?: 0)
        result = 31 * result + (localTimeCreated?.hashCode() ?: 0)
        result = 31 * result + (serverTimestamp?.hashCode() ?: 0)
        result = 31 * result + (if (isCompleted) 1 else 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + orientation
        result = 31 * result + contentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LightBlob(uid=$uid, currentSize=$currentSize, localUid=$localUid, localTimeCreated=$localTimeCreated, serverTimestamp=$serverTimestamp, isCompleted=$isCompleted, type=$type, orientation=$orientation, contentType=$contentType)"
    }
}
