/*
 * Works out how many more attachments a paper may take under the user's storage quota, and builds
 * the quota row for settings. countUsedBlobs subtracts used blobs from the account-wide limit and
 * the paper's blobs from the per-paper limit, then keeps the smaller remainder. checkLimit
 * compares that figure with a given limit and may throw LimitReachedException.
 */
package me.gardavia.injection.scan

import kotlin.math.min
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.quota.store.QuotaProvider
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.import_attachment.LimitReachedException
import me.gardavia.screens.main.tabs.more.settings.QuotaWrapper

class DocumentsLimitChecker(
    private val userQuotaRepository: QuotaProvider,
    private val blobsModel: PaperBlobsModel,
    private val resourceManager: ResourceManager,
    private val rxPreferencesFactory: RxPreferencesHolder
) {
    /**
     * Read once, at construction.
     */
    private val indicatorText = resourceManager.getString(R.string.settings_docs_limit_indicator)

    /**
     * A null paper counts as no uid and no blobs.
     */
    fun checkLimit(paper: Paper?, limit: Int) {
        if (countUsedBlobs(paper?.uid, paper?.blobs ?: emptyList()) < limit) {
            throw LimitReachedException()
        }
    }

    fun resetQuota() {
        userQuotaRepository.getQuota(false)
    }

    /**
     * Blobs held elsewhere are counted only in the authorized zone; outside it usedBlobs is 0 and
     * only the quota caps apply. The result turns negative once a cap is exceeded.
     */
    fun countUsedBlobs(paperUid: String?, paperBlobs: List<LocalBlob>): Int {
        val usedBlobs = if (rxPreferencesFactory.authorizedZonePreference.get()) {
            // The paper's stored blobs are swapped for paperBlobs, so the paper is counted as
            // passed in. The union drops duplicates by equality. With a null paperUid, blobs with
            // a null owner are dropped.
            blobsModel.getAllBlobs().filterNot {
                it.ownerUid == paperUid
            }.union(paperBlobs).size
        } else {
            0
        }
        val quota = userQuotaRepository.getQuota(false)

        // Example: 100 attachments in all (maxItemCount), used 90, 20 per paper (maxFileCount),
        // paper holds 5, so the result is min(10, 15) = 10.
        return min(quota.limit.maxItemCount - usedBlobs, quota.limit.maxFileCount - paperBlobs.size)
    }

    fun createSettingsItem(): QuotaWrapper {
        val quota = userQuotaRepository.getQuota(true)

        return QuotaWrapper.create(quota, indicatorText)
    }
}
