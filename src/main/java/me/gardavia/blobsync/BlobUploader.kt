/*
 * Uploads one locally stored blob to the sync backend in two phases. First a remote blob record is
 * created from the local bytes' size, type and MD5. Then the bytes are uploaded against that
 * record. After each phase the local row is updated through PaperBlobsModel: sync state 0 once a
 * remote id exists, and 1 once the server reports the upload completed. If the server does not
 * report completion, UploadItemException is raised with sizes and hashes for diagnosis.
 */
package me.gardavia.blobsync

import me.gardavia.api.storage.model.BlobInfo
import me.gardavia.domain.auth.PasswordHasher
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.PaperSyncApi
import me.gardavia.repository.backend.exceptions.NetworkException
import me.gardavia.repository.backend.network.UploadItemException
import me.gardavia.repository.local.files.blob.BlobNameUtils.getBlobFileName
import java.security.NoSuchAlgorithmException

class BlobUploader(
        private val syncApiInteractor: PaperSyncApi,
        private val blobsModel: PaperBlobsModel
) {

    /**
     * Reads the blob bytes again and uploads them under the given server uid. It returns normally
     * only when the server's isCompleted is exactly true; a null or false value is treated as
     * failure.
     */
    private fun verifyUpload(kind: String, paperId: String, remoteBlobUid: String, localBlob: LocalBlob) {
        val blobData = blobsModel.readBlob(localBlob)
        val blob = syncApiInteractor.uploadBlob(
                kind = kind,
                paperId = paperId,
                serverUid = remoteBlobUid,
                filename = getBlobFileName(localBlob),
                data = blobData,
                blobType = localBlob.type,
                contentType = localBlob.contentType
        )

        if (blob.isCompleted == true)
            return

        // The hash is computed only on the failure path, so the exception can show the expected
        // hash next to the remote one.
        val expectedHash: String? = try {
            PasswordHasher.md5Hex(blobData)
        } catch (e: NoSuchAlgorithmException) {
            throw UploadItemException("MD5 failed: ${e.message}")
        }
        val details = "blobId: ${blob.id}, contentType: ${blob.contentType}, " +
                "localSize: ${blobData.size}; remoteSize:${blob.size}, expectedHash: $expectedHash; hash: ${blob.hash};"

        throw UploadItemException("Upload blob failed. $details")
    }

    fun uploadLocalBlob(kind: String, paperId: String, localBlob: LocalBlob) {
        val blobData = blobsModel.readBlob(localBlob)
        // The MD5 of the bytes returned by readBlob is sent with their size, so the remote record
        // describes exactly the bytes uploaded afterwards.
        val expectedHash: String = try {
            PasswordHasher.md5Hex(blobData)
        } catch (e: NoSuchAlgorithmException) {
            throw UploadItemException("MD5 failed: ${e.message}")
        }

        val blobInfo = requestUpload(kind, paperId, blobData.size.toLong(), localBlob.type, expectedHash,
                localBlob.contentType)
        // A null BlobInfo means no remote record was created, so the row is left untouched, no
        // upload happens and the method returns without error.
        if(blobInfo!=null ) {
            // State 0 marks a row that already has a remote id and timestamp but no confirmed
            // upload; both ids are asserted non-null here.
            blobsModel.updateBlobSync(localBlob.uid, blobInfo.id!!, blobInfo.timestamp!!,
                    syncState = 0)
            // The copy carries the server timestamp because uploadRemoteBlob reads it with !! when
            // marking the row synced.
            uploadRemoteBlob(blobInfo.id!!, kind, paperId, localBlob.copy(serverTimestamp = blobInfo.timestamp))
        }
    }

    /**
     * Precondition: localBlob.serverTimestamp must be non-null. Otherwise the row update fails
     * after the upload has already gone through.
     */
    fun uploadRemoteBlob(remoteBlobUid: String, kind: String, paperId: String, localBlob: LocalBlob) {
        verifyUpload(kind, paperId, remoteBlobUid, localBlob)
        // Reached only when verifyUpload did not throw, so state 1 is written only after a
        // completed upload.
        blobsModel.updateBlobSync(localBlob.uid, remoteBlobUid, localBlob.serverTimestamp!!, syncState = 1)
    }

    @Throws(NetworkException::class)
    private fun requestUpload(kind: String, paperId: String, size: Long,
                              type: String, md5: String, contentType:String): BlobInfo? =
            syncApiInteractor.createBlob(kind, paperId, size, type, md5, contentType)
}
