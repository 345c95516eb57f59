/*
 * Manages cached form data and the scan files it refers to. It saves cache entries and deletes an
 * entry's scan files along with its scan records. It finds the cached form that matches a form
 * hash and the hash of the prefilled tags, rejecting it if expired by the configured skip
 * interval. It also streams scan lists. The form cache repository holds the records, and the blob
 * repository holds the files, named through BlobNameUtils.
 */
package me.gardavia.domain.papers

import io.reactivex.Flowable
import me.gardavia.domain.sync.LightBlob
import me.gardavia.model.ConfigFacade
import me.gardavia.formcache.FormCacheData
import me.gardavia.prefill.PrefilledTag
import me.gardavia.repository.local.documents.formcache.FormCacheRepository
import me.gardavia.repository.local.files.blob.BlobNameUtils
import me.gardavia.repository.local.files.blob.BlobRepository

class PapersCacheInteractor(
    private val configInteractor: ConfigFacade,
    private val formCacheModel: FormCacheRepository,
    private val blobStore: BlobRepository
) {

    fun saveCache(cache: FormCacheData) {
        formCacheModel.save(cache)
    }

    /**
     * Files are deleted while the record still lists their names. The scan records are deleted
     * even when no form is found.
     */
    fun deleteCache(kindId: String, formHash: Int) {
        formCacheModel.getForm(kindId, formHash)?.also {
            val scanFilesToDelete =
                it.scans.map { blobName -> BlobNameUtils.getSyncBlobFileName(blobName) }
            blobStore.deleteFiles(*scanFilesToDelete.toTypedArray())
        }

        formCacheModel.deleteScans(kindId, formHash)
    }

    fun findValidCache(
        kindId: String,
        formHash: Int,
        prefilledTags: List<PrefilledTag>
    ): FormCacheData {
        // Synchronously get all caches by kindId and filter them here.
        val cacheBlobs = formCacheModel.observeForms(kindId).blockingGet()
        val uploadedTagsHash =
            FormCacheData.hashTags(prefilledTags.map { prefilledTag -> prefilledTag.tag })
        // The first entry whose prefill hash (of the tag values) and form hash both match is used.
        // A null list from the blocking read counts as no match.
        val cache =
            cacheBlobs?.firstOrNull { it.prefillHash == uploadedTagsHash && it.formHash == formHash }
                ?: throw CacheNotFoundException("Cache not found")

        // An expired first match throws instead of falling back to a later matching entry.
        if (cache.isExpired(configInteractor.skipInterval)) {
            throw CacheNotFoundException("Cache expired")
        }
        return cache
    }

    fun observeDocuments(kindId: String, formHash: Int): Flowable<List<LightBlob>> =
        formCacheModel.observeScans(kindId, formHash)
}
