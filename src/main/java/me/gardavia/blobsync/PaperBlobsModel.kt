/*
 * Links blob rows in the database to blob files in BlobRepository and to the sync API. Each file
 * name is derived from its LocalBlob by getBlobFileName, so a row and its file are matched through
 * the blob itself. Every upload call builds a fresh BlobUploader, which calls back into this model
 * to read bytes and record sync state.
 */
package me.gardavia.blobsync

import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.PaperSyncApi
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.local.files.blob.BlobNameUtils.getBlobFileName

class PaperBlobsModel(private val syncApiInteractor: PaperSyncApi,
                      private val blobStore: BlobRepository,
                      private val dbHolder: StorageManager) {


    /**
     * Resolved from StorageManager on every access rather than cached, so each call uses whatever
     * database it currently holds.
     */
    private val dao: PaperBlobDao
        get() {
            return dbHolder.database.paperBlobDao()
        }

    /**
     * Empties the table first, then clears the stored files.
     */
    fun clearAll() {
        dao.clear()
        blobStore.clearSafeFiles()
    }

    /**
     * Bytes come from loadResized with the blob's orientation, and those bytes are what
     * BlobUploader hashes and sends.
     */
    fun readBlob(blob: LocalBlob): ByteArray {
        return blobStore.loadResized(getBlobFileName(blob), blob.orientation)
    }

    fun storeBlob(blob: LocalBlob) {
        dao.insert(blob)
    }

    fun getBlobByUid(uid: String) : LocalBlob {
        return dao.getByUid(uid)
    }

    fun hasBlobFile(blob: LocalBlob): Boolean = blobStore.exists(getBlobFileName(blob))

    fun uploadBlob(kind: String, paperId: String, localBlob: LocalBlob) =
            BlobUploader(syncApiInteractor, this).uploadLocalBlob(kind, paperId, localBlob)

    fun getAllBlobs(): List<LocalBlob> = dao.getAll()

    fun deleteBlob(uid: String) {
        dao.deleteByUid(uid)
    }

    /**
     * Only sets sync_state 2 on the rows; neither rows nor files are removed.
     */
    fun deleteBlobsByUids(vararg uids: String) {
        dao.markDeleted(*uids)
    }

    fun uploadBlobWithRemote(kind: String, paperId: String, remoteBlobUid: String, localBlob: LocalBlob) =
            BlobUploader(syncApiInteractor, this).uploadRemoteBlob(remoteBlobUid, kind, paperId, localBlob)

    /**
     * isRemoteDeleted keeps its default of false, so every sync update resets that flag.
     */
    fun updateBlobSync(localBlobUid: String, remoteBlobUid: String, serverTimestamp: Long, syncState: Int) =
            dao.update(localBlobUid, remoteBlobUid, serverTimestamp, syncState)

    fun registerRemoteBlob(kind: String, paperId: String, blobId: String, blobType: String) =
            syncApiInteractor.deleteBlob(kind, paperId, blobId, blobType)

    /**
     * Deletes the row by local uid, then the file named from the same blob.
     */
    fun removeBlob(localBlob: LocalBlob) {
        dao.deleteByUids(localBlob.uid)
        blobStore.deleteFiles(getBlobFileName(localBlob))
    }


    /**
     * Matches rows by remote id and leaves their files in place.
     */
    fun removeBlobIds(blobIds: List<String>) {
        dao.removeByIds(*blobIds.toTypedArray())
    }

    fun getBlobsByOwners(vararg ownerIds: String): List<LocalBlob> = dao.getByOwners(*ownerIds)

    /**
     * File names are taken from the rows deleteByOwner returned, so only blobs that still had rows
     * get their files deleted.
     */
    fun removeBlobsForPaper(paperUid: String) {
        blobStore.deleteFiles(*dao.deleteByOwner(paperUid).map { getBlobFileName(it) }.toTypedArray())
    }
}
