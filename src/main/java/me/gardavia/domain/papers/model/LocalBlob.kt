/*
 * Holds one blob record tied to an owner through ownerUid, with server and sync-error fields, and
 * moves it through Android parcels. The companion supplies the CREATOR that Android looks up, plus
 * SQL for a trigger that clears an owner's rows in blobs_table.
 */
package me.gardavia.domain.papers.model

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.helpers.ParcelableItem
import me.gardavia.helpers.UidGenerator
import me.gardavia.helpers.readBoolean
import me.gardavia.helpers.readNullableLong
import me.gardavia.helpers.writeBoolean
import me.gardavia.helpers.writeNullableLong

data class LocalBlob(
        val uid: String = UidGenerator.generate(),
        val ownerUid: String,
        val serverUid: String? = null,
        val serverTimestamp: Long? = null,
        var isCompleted: Boolean = false,
        val isDeleted: Boolean = false,
        val isRemoteDeleted: Boolean = false,
        val type: String = "scans",
        val size: Long,
        val isSyncError: Boolean = false,
        val timeCreated: Long = System.currentTimeMillis(),
        val orientation: Int = 0,
        val syncErrorData: Paper.SyncErrorData = Paper.SyncErrorData(),
        val contentType: String
) : ParcelableItem {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy; each new
     * instance, including one read from a parcel, starts as Enabled.
     */
    var syncState : BlobSyncStatus = BlobSyncStatus.Enabled()


    /**
     * The read side must repeat this exact order and these exact calls, including the
     * nullable-long helper for serverTimestamp.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(ownerUid)
        parcel.writeString(serverUid)
        parcel.writeNullableLong(serverTimestamp)
        parcel.writeBoolean(isCompleted)
        parcel.writeBoolean(isDeleted)
        parcel.writeBoolean(isRemoteDeleted)
        parcel.writeString(type)
        parcel.writeLong(size)
        parcel.writeBoolean(isSyncError)
        parcel.writeLong(timeCreated)
        parcel.writeInt(orientation)
        parcel.writeString(contentType)
    }

    /**
     * Reads in write order; the !! on uid, ownerUid, type and contentType throws if the parcel
     * holds null there, and fields never written take their defaults.
     */
    constructor(parcel: Parcel) : this(
            uid = parcel.readString()!!,
            ownerUid = parcel.readString()!!,
            serverUid = parcel.readString(),
            serverTimestamp = parcel.readNullableLong(),
            isCompleted = parcel.readBoolean(),
            isDeleted = parcel.readBoolean(),
            isRemoteDeleted = parcel.readBoolean(),
            type = parcel.readString()!!,
            size = parcel.readLong(),
            isSyncError = parcel.readBoolean(),
            timeCreated = parcel.readLong(),
            orientation = parcel.readInt(),
            contentType = parcel.readString()!!

    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalBlob> = BlobCreator()

        // Builds a trigger that removes an owner's blobs once the owner row is deleted
        fun createDeleteTrigger(triggerName: String, ownerTable: String, ownerKey: String): String {
            // OLD is the deleted owner row, so rows whose owner_id equals its ownerKey column are
            // removed; IF NOT EXISTS makes a repeat call a no-op.
            return "CREATE TRIGGER IF NOT EXISTS $triggerName AFTER DELETE ON $ownerTable " +
                    "BEGIN " +
                    " DELETE FROM blobs_table WHERE owner_id = OLD.$ownerKey " +
                    ";END"
        }
    }
}
