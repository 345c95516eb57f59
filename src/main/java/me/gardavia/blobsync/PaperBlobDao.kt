/*
 * Room data access for the blobs table. Rows are looked up by local uid, by remote id (remote_uid)
 * or by owner_uid. Only getByOwners hides rows flagged is_remote_deleted. deleteByOwner is the one
 * concrete method: it reads an owner's rows, deletes them and returns them, so the caller can
 * still name their files.
 */
package me.gardavia.blobsync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe
import me.gardavia.domain.papers.model.LocalBlob

@Dao
abstract class PaperBlobDao {

    @Insert
    abstract fun insert(blob: LocalBlob): Long

    @Insert
    abstract fun insertAll(blobs: List<LocalBlob>): List<Long>

    @Query("DELETE FROM blobs")
    abstract fun clear()

    /**
     * Overwrites remote id, timestamp and state in one statement. isRemoteDeleted falls back to
     * false unless it is passed, so a plain sync update clears that flag.
     */
    @Query("UPDATE blobs SET remote_uid = :remoteUid, server_timestamp = :serverTimestamp, sync_state = :syncState, is_remote_deleted = :isRemoteDeleted WHERE uid = :localUid")
    abstract fun update(localUid: String,
                        remoteUid: String,
                        serverTimestamp: Long,
                        syncState: Int,
                        isRemoteDeleted: Boolean = false)

    @Query("DELETE FROM blobs WHERE uid IN (:uids)")
    abstract fun deleteByUids(vararg uids: String)

    @Query("SELECT * FROM blobs WHERE uid IN (:uids)")
    abstract fun observeByUids(vararg uids: String): Flowable<List<LocalBlob>>

    @Query("SELECT * FROM blobs WHERE uid IN (:uids)")
    abstract fun singleByUids(vararg uids: String): Maybe<List<LocalBlob>>

    @Query("SELECT * FROM blobs")
    abstract fun getAll(): List<LocalBlob>

    /**
     * Matches the local uid key, not the remote id.
     */
    @Query("SELECT * FROM blobs WHERE uid = :uid")
    abstract fun getByUid(uid: String): LocalBlob

    @Query("SELECT * FROM blobs WHERE owner_uid = :ownerUid")
    abstract fun getByOwner(ownerUid: String): List<LocalBlob>

    @Query("SELECT * FROM blobs WHERE uid IN (:uids)")
    abstract fun getByUids(vararg uids: String): List<LocalBlob>

    /**
     * Returns the rows as they were before deletion. An owner with no blobs gives an empty list.
     */
    open fun deleteByOwner(ownerId: String): List<LocalBlob> {
        val blobs = getByOwner(ownerId)
        deleteByUids(*blobs.map { it.uid }.toTypedArray())
        return blobs
    }

    @Query("SELECT * FROM blobs WHERE owner_uid = :ownerUid")
    abstract fun observeByOwner(ownerUid: String): Flowable<List<LocalBlob>>

    /**
     * Filters by several owners at once and leaves out rows marked remote-deleted.
     */
    @Query("SELECT * FROM blobs WHERE owner_uid IN (:ownerUids) AND is_remote_deleted = 0")
    abstract fun getByOwners(vararg ownerUids: String): List<LocalBlob>

    /**
     * Here "ids" means remote ids in remote_uid, unlike the "uids" parameters, which are local
     * keys.
     */
    @Query("SELECT * FROM blobs WHERE remote_uid IN (:ids)")
    abstract fun getByIds(vararg ids: String): List<LocalBlob>

    @Query("DELETE FROM blobs WHERE uid = :uid")
    abstract fun deleteByUid(uid: String)

    /**
     * Sets sync_state 2 without removing the row.
     */
    @Query("UPDATE blobs SET sync_state = 2 WHERE uid IN (:uids)")
    abstract fun markDeleted(vararg uids: String)

    /**
     * Deletes by remote id and touches only rows, not files.
     */
    @Query("DELETE FROM blobs WHERE remote_uid IN (:ids)")
    abstract fun removeByIds(vararg ids: String)

}
