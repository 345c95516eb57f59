package me.gardavia.repository.local.db

import me.gardavia.address.suggest.SuggestCache
import me.gardavia.data.brand.PaperBrandDao
import me.gardavia.offers.CampaignOffersStore
import me.gardavia.papers.dao.PaperStore
import me.gardavia.papers.sync.PaperDao
import me.gardavia.quota.store.QuotaCache

/**
 * Inherits every DAO from StorageDatabase and adds the six below.
 */
abstract class EncryptedDatabase : StorageDatabase() {
    abstract fun bankBrandDao(): PaperDao
    abstract fun paperStore(): PaperStore
    abstract fun campaignOffersStore(): CampaignOffersStore
    abstract fun paperBrandDao(): PaperBrandDao
    abstract fun quotaCache(): QuotaCache
    abstract fun suggestCache(): SuggestCache

    companion object {

    }
}
