/*
 * Extends StorageDatabase, so this Room database offers every StorageDatabase accessor plus the
 * six abstract accessors declared here.
 */
package me.gardavia.repository.local.db

import me.gardavia.address.suggest.SuggestCache
import me.gardavia.db.auth.AuthKeyProvider
import me.gardavia.offers.CampaignOffersStore
import me.gardavia.papers.dao.PaperStore
import me.gardavia.papers.sink.PaperSink
import me.gardavia.quota.store.QuotaCache

abstract class EncryptedDatabase : StorageDatabase() {
    abstract fun authKeyProvider(): AuthKeyProvider
    abstract fun paperStore(): PaperStore
    abstract fun campaignOffersStore(): CampaignOffersStore
    abstract fun paperSink(): PaperSink
    abstract fun quotaCache(): QuotaCache
    abstract fun suggestCache(): SuggestCache

    companion object {

    }
}
