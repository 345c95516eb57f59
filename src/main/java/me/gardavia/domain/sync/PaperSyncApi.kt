/*
 * Turns each paper service call used during sync into a blocking request and unwraps its result.
 * Update and delete throw SkipSyncStepException when the paper has no paperId yet. Create and
 * restore need no paperId and are addressed only by kindId. createBlob sends blob metadata and
 * returns the BlobInfo from the server. uploadBlob and deleteBlob address that blob by its server
 * id.
 */
package me.gardavia.domain.sync

import java.io.InputStream
import me.gardavia.api.storage.model.BlobInfo
import me.gardavia.api.storage.model.BlobWrapper
import me.gardavia.api.storage.model.PapersResponse
import me.gardavia.di2.PaperHolder
import me.gardavia.api2.PaperApi
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.repository.backend.exceptions.NetworkException
import me.gardavia.repository.backend.network.SkipSyncStepException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PaperSyncApi(private val prefillService: PaperApi) {

    /**
     * The payload is paired with the response time. The !! throws if the response body has no
     * payload.
     */
    fun fetchPrefill(page: Long?): Pair<PapersResponse, String?> {
        return prefillService.getAllPapers(page).executeResponse().let {
            Pair(it.payload!!, it.time)
        }
    }

    fun updatePaper(paper: Paper): PaperHolder {
        if (paper.paperId == null) throw SkipSyncStepException("Try fullUpdate paper with paperId=null")
        // Any response type other than PaperHolder throws ClassCastException.
        return prefillService.updateDocument(paper.kindId, paper.paperId, paper.toSyncResult(true)).execute()
    }

    fun createOrRestorePaper(paper: Paper, restore: Boolean) : PaperHolder {
        // The same restore flag chooses the message label and is passed on to toSyncResult.
        var message = "CREATE_PAPER_REQ"
        if (restore) message = "RESTORE_PAPER_REQ"
        return prefillService.createPaper(paper.kindId, paper.toSyncResult(restore), message).execute()
    }

    fun deletePaper(paper: Paper) {
        if (paper.paperId == null) throw SkipSyncStepException("Try delete paper with paperId=null")
        prefillService.deleteDocument(paper.kindId, paper.paperId).execute()
    }

    @Throws(NetworkException::class)
    fun createBlob(
        kind: String,
        paperId: String,
        size: Long,
        blobType: String,
        blobHash: String,
        contentType: String
    ): BlobInfo {
        // Only the metadata goes in this request. id, isCompleted and timestamp are left null, and
        // the hash is sent as expectedHash.
        val blobInfo = BlobInfo (
            id = null,
            contentType = contentType,
            size = size,
            isCompleted = null,
            expectedHash = blobHash,
            timestamp = null)
        val blobWrapper = BlobWrapper(blobInfo)
        // A response without a blob becomes a NetworkException rather than a null return.
        return prefillService.createBlob(kind, paperId, blobType, blobWrapper).execute().blob
            ?: throw NetworkException("Response for create blob is null")
    }

    fun uploadBlob(
        kind: String,
        paperId: String,
        serverUid: String,
        filename: String,
        data: ByteArray,
        blobType: String,
        contentType: String
    ): BlobInfo {

        // The form field is named file0, and the media type is parsed from the caller's
        // contentType.
        val filePart =  MultipartBody.Part
            .createFormData("file0", filename, RequestBody.create(MediaType.parse(contentType), data))
        return prefillService.uploadBlobFile(
            kindId = kind,
            paperId = paperId,
            attributeId = blobType,
            blobId = serverUid,
            file = filePart
        ).execute().blob
            ?: throw NetworkException("Response for upload blob is null")
    }

    fun deleteBlob(kind: String, paperId: String, blobId: String, blobType: String) {
        // The service takes blobType before blobId, which is the reverse of this method's
        // parameter order.
        prefillService.deleteBlob(kind, paperId, blobType, blobId).execute()
    }

    fun downloadBlob(kind: String, paperId: String, blob: LocalBlob): InputStream {
        // serverUid!! throws for a blob that has no server id yet. The local uid and the size as
        // text are also sent.
        return prefillService.downloadBlob(kind, paperId, blob.type, blob.serverUid!!, blob.uid,
            blob.size.toString()
        ).execute().inputStream
    }

    private companion object
}
