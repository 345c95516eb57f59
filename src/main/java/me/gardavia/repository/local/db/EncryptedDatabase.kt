package me.gardavia.repository.local.db

import me.gardavia.data.local.cache.CacheDao
import me.gardavia.data.local.files.FileDao
import me.gardavia.data.local.offers.OfferCampaignDao
import me.gardavia.papers.dao.PaperStore
import me.gardavia.data.local.quota.QuotaDao
import me.gardavia.data.local.suggest.SuggestDao

/**
 * Inherits every DAO from StorageDatabase and adds the six below.
 */
abstract class EncryptedDatabase : StorageDatabase() {
    abstract val fileDao: FileDao
    abstract val paperStore: PaperStore
    abstract val profileDao: OfferCampaignDao
    abstract val cacheDao: CacheDao
    abstract val quotaDao: QuotaDao
    abstract val suggestDao: SuggestDao

    companion object {

    }
}
