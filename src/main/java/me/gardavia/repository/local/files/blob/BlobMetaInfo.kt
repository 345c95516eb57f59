/*
 * Holds the stored metadata of one blob and turns it into a LocalBlob owned by a given paper;
 * fromGallery is not carried over.
 */
package me.gardavia.repository.local.files.blob

import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobSyncStatus

data class BlobMetaInfo(
        val uid: String,
        val contentType: String,
        val size: Long,
        val orientation: Int,
        val fromGallery: Boolean
) {

    fun toPaper(paperUid: String): LocalBlob {
        val paper = LocalBlob(
                uid = this.uid,
                ownerUid = paperUid,
                size = size,
                orientation = orientation,
                contentType = contentType)
        // The new LocalBlob always starts in the Done sync state.
        paper.syncState = BlobSyncStatus.Done
        return paper
    }
}
