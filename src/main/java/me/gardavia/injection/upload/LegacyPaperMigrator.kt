/*
 * Imports papers from the legacy store with a password. Each paper is merged into the local
 * repository, its blob bytes are stored and its tags are linked. After the loop it invalidates
 * prefill tags, starts a single sync and releases the legacy store.
 */
package me.gardavia.injection.upload

import me.gardavia.prefill.PrefillInvalidator
import me.gardavia.legacy.load.LegacyImporter
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.tags.TagRepository
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.repository.local.files.blob.BlobRepository

class LegacyPaperMigrator(
        private val oldDataStorage: LegacyImporter,
        private val papersModel: PapersRepository,
        private val tagsModel: TagRepository,
        private val blobStore: BlobRepository,
        private val invalidatePrefillTagsUseCase: PrefillInvalidator,
        private val synchronizer: SyncOrchestrator
) {

    /**
     * Moves papers, their blobs and tags from the old storage into the current models.
     */
    fun migratePapers(pass: String) {
        for (data in oldDataStorage.importPapers(pass)) {
            var paper = data.paper

            // A paper whose remote id already exists locally is merged into that local row. The
            // row keeps its uid, takes the imported JSON, and is marked modified, not deleted and
            // not hidden.
            if (!paper.paperId.isNullOrEmpty()) {
                val existing = papersModel.getPaperByRemoteUid(paper.paperId!!)
                if (existing != null) {
                    val updated = existing.copy(json = paper.json, isModified = true, isDeleted = false, isHidden = false)
                    // Imported blobs are given the existing local uid as their owner, so they stay
                    // attached after the merge.
                    updated.blobs = paper.blobs.map { it.copy(ownerUid = existing.uid) }.toMutableList()
                    paper = updated
                }
            }

            for (blobUid in data.blobFilenames) {
                // Blob files the legacy store cannot open are skipped, and the paper is still
                // saved.
                val blobStream = oldDataStorage.openBlobStream(blobUid, pass) ?: continue
                blobStream.use { inputStream ->
                    val bytes = inputStream.readBytes()
                    val blobSize = bytes.size
                    val contentType = "image/jpeg"
                    // Sync is started once at the end.
                    blobStore.saveBytes(blobUid, contentType, bytes)
                    val blobs = paper.blobs.toMutableList()
                    // Only a blob whose uid matches the filename gets its size updated, and it
                    // moves to the end of the list.
                    blobs.find { it.uid == blobUid }?.let { blob ->
                        blobs.remove(blob)
                        blobs.add(blob.copy(size = blobSize.toLong()))
                        paper.blobs = blobs
                    }
                }
            }

            papersModel.savePaper(paper)

            for (tag in data.tags) {
                // Tags are matched by name among user tags, and an existing tag is reused instead
                // of being added again.
                val existing = tagsModel.findTagsByNameAndType(tag.name, "user").firstOrNull()
                var savedTag = tag
                if (existing == null) {
                    tagsModel.addTagIfMissing(tag)
                } else {
                    savedTag = existing
                }
                tagsModel.addPaperTags(paper.uid, listOf(savedTag))
            }
        }

        invalidatePrefillTagsUseCase.invalidate()
        synchronizer.startSync()
        // The legacy store is released only after every paper and blob has been read from it.
        oldDataStorage.release()
    }
}
