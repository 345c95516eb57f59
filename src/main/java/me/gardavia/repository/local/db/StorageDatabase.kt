package me.gardavia.repository.local.db

import androidx.room.RoomDatabase
import me.gardavia.data.local.keywords.KeywordDao
import me.gardavia.data.local.papers.dao.PaperDao
import me.gardavia.data.local.papers.dao.blobs.BlobDao
import me.gardavia.repository.local.db.services.ServiceDao
import me.gardavia.data.local.services.relations.ServiceRelationDao
import me.gardavia.tags.TagDao
import me.gardavia.data.local.tags.relations.TagRelationDao
import me.gardavia.data.local.validation.ValidationCacheDao
import me.gardavia.repository.local.documents.formcache.FormCacheDao

/**
 * Abstract, so Room supplies the DAO implementations. EncryptedDatabase extends this class, so
 * DAOs declared here are shared by both.
 */
abstract class StorageDatabase : RoomDatabase() {
    abstract val tagDao: TagDao
    abstract val relationDao: TagRelationDao
    abstract val serviceDao: ServiceDao
    abstract val attachmentDao: KeywordDao
    abstract val paperDao: PaperDao
    abstract val documentDao: FormCacheDao
    abstract val blobDao: BlobDao

    abstract val serviceRelationDao: ServiceRelationDao

    abstract val validationCacheDao: ValidationCacheDao

    companion object
}
