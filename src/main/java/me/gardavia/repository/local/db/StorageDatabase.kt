/*
 * Base Room database listing nine abstract DAO accessors; EncryptedDatabase extends it and adds
 * its own.
 */
package me.gardavia.repository.local.db

import androidx.room.RoomDatabase
import me.gardavia.blobsync.PaperBlobDao
import me.gardavia.cache.papertag.PaperTagCache
import me.gardavia.data.brand.PaperBrandDao
import me.gardavia.data.keyword.PaperKeywordsDao
import me.gardavia.repository.local.db.services.ServiceDao
import me.gardavia.repository.local.documents.formcache.FormCacheDao
import me.gardavia.tags.TagDao

abstract class StorageDatabase : RoomDatabase() {
    abstract fun tagDao(): TagDao
    abstract fun paperTagCache(): PaperTagCache
    abstract fun serviceDao(): ServiceDao
    abstract fun paperKeywordsDao(): PaperKeywordsDao
    abstract fun paperBrandDao(): PaperBrandDao
    abstract fun formCacheDao(): FormCacheDao
    abstract fun paperBlobDao(): PaperBlobDao

    /**
     * Two accessors return different classes that are both named PaperDao, so each is written with
     * its full package to keep them apart.
     */
    abstract fun bankBrandDao(): me.gardavia.papers.sync.PaperDao

    abstract fun validationResultDao(): me.gardavia.cache.paper.PaperDao

    companion object
}
