/*
 * Migrates the blob store to the safe store, switches the blob store to it, then migrates the form
 * cache, in that order.
 */
package me.gardavia.domain.papers

import java.io.IOException
import jncryptor.CryptorException
import me.gardavia.repository.local.documents.formcache.FormCacheRepository
import me.gardavia.repository.local.files.blob.BlobRepository

class PapersCacheCleaner(
    private val blobStore: BlobRepository,
    private val formCacheModel: FormCacheRepository,
) {

    /**
     * If a step throws IOException or CryptorException, the exception reaches the caller and the
     * later steps do not run.
     */
    @Throws(IOException::class, CryptorException::class)
    fun clearAll() {
        blobStore.migrateToSafeStore()
        blobStore.useSafeStore()
        formCacheModel.migrateCache()
    }
}
