/*
 * Keeps sync error counts for papers and blobs. Each helper saves an updated copy through the
 * given repository or blob model and does not mutate the object it receives. An access error adds
 * one to accessErrorCount and stores the failing object's id. A reset sets that count to zero and
 * the id to null. A restore error only increments restoreErrorCount. A separate helper logs
 * path-not-found failures along with the current session id.
 */
@file:JvmName("PaperUpdates")

package me.gardavia.domain.sync

import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.auth.SessionManager
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import timber.log.Timber

/**
 * Example: accessErrorCount 2 becomes 3 and errorObjectName becomes id, so a null id also clears
 * the stored name.
 */
fun addPaperEntry(papersModel: PapersRepository, paper: Paper, id: String?) {
    papersModel.savePaper(paper.copy(
        syncErrorData = paper.syncErrorData.copy(
            accessErrorCount = paper.syncErrorData.accessErrorCount + 1,
            errorObjectName = id
        ))
    )
}

fun incrementPaperCounter(papersModel: PapersRepository, paper: Paper) {
    papersModel.savePaper(paper.copy(
        syncErrorData = paper.syncErrorData.copy(
            restoreErrorCount = paper.syncErrorData.restoreErrorCount + 1
        ))
    )
}

/**
 * Only the access fields are reset; restoreErrorCount keeps its value.
 */
fun resetPaperEntry(papersModel: PapersRepository, paper: Paper) {
    papersModel.savePaper(paper.copy(
        syncErrorData = paper.syncErrorData.copy(
            accessErrorCount = 0,
            errorObjectName = null
        ))
    )
}

fun addBlobEntry(blobsModel: PaperBlobsModel, blob: LocalBlob, id: String?) {
    blobsModel.storeBlob(blob.copy(
        syncErrorData = blob.syncErrorData.copy(
            accessErrorCount = blob.syncErrorData.accessErrorCount + 1,
            errorObjectName = id
        ))
    )
}

fun resetBlobEntry(blobsModel: PaperBlobsModel, blob: LocalBlob) {
    blobsModel.storeBlob(blob.copy(
        syncErrorData = blob.syncErrorData.copy(
            accessErrorCount = 0,
            errorObjectName = null
        ))
    )
}

fun logPathNotFound(sessionInteractor: SessionManager, kind: String, attributeId: String = "") {
    Timber.e("PathNotFound error. Kind: $kind; Session: ${sessionInteractor.getCurrentSessionId()}; $attributeId")
}
