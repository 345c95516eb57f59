/*
 * Chooses which offer to show for a paper and keeps per-campaign display and close counters in the
 * local campaign store, merging them with counts held by the stats store. Both selectOffer and
 * refreshUsageCounters load OffersConfig from the downloaded settings file when it exists and
 * parses, and otherwise fall back to the bundled asset. Selection is delegated to
 * OfferSelectUseCase and compilation to OfferCompiler. The stored counters feed back into later
 * selections through close limits and display intervals.
 */
package me.gardavia.prices

import com.google.gson.Gson
import me.gardavia.core.PaperSource
import me.gardavia.di.modules.ConfigRepository
import me.gardavia.services.factory.StatsStore
import me.gardavia.offers.CampaignOffersStore
import me.gardavia.domain.sync.JsonRequestBody
import me.gardavia.models.offers.Offer
import me.gardavia.models.offers.OfferUsageCounter
import me.gardavia.models.offers.OffersConfig
import me.gardavia.models.offers.UsageCounter
import me.gardavia.repository.local.db.StorageManager
import org.json.JSONArray
import org.json.JSONObject

class OfferManager(
    private val configResourcesRepository: ConfigRepository,
    private val attributesRepository: StatsStore,
    private val dbHolder: StorageManager,
    private val gson: Gson,
    private val selectOfferUseCase: OfferSelectUseCase,
    private val compileOfferUseCase: OfferCompiler
) {

    /**
     * Resolved on first use, so dbHolder.database is not accessed when the manager is built.
     */
    private val offerUsageCounterDao: CampaignOffersStore by lazy { dbHolder.database.campaignOffersStore() }

    fun countOfferDisplay(campaignId: String) {
        offerUsageCounterDao.incrementDisplayCount(campaignId)
    }

    fun selectOffer(paperEntity: PaperSource): Offer? {
        // A missing file, null text, or a parse result of null (as Gson gives for empty text) all
        // lead to the asset.
        val offersConfig: OffersConfig =
                configResourcesRepository.filesStore.getFile("gardavia_offer_settings")?.readText()
                        ?.let { configResourcesRepository.gson.fromJson<OffersConfig>(it, OfferSettingsFileType().type) }
                        ?: configResourcesRepository.gson.fromJson<OffersConfig>(
                                configResourcesRepository.resourceManager.readAsset("gardavia_offer_settings"),
                                OfferSettingsAssetType().type
                        )
        val counters: List<OfferUsageCounter> = offerUsageCounterDao.getAllOffers()
        // The highest-priority eligible offer is compiled and its display counter is bumped before
        // the display check. The check uses the counts read earlier. It is shown only on every
        // displayCount-th pass: a stored count of 4 with displayCount 5 gives (4 + 1) % 5 == 0, so
        // it shows.
        return selectOfferUseCase.selectOffers(offersConfig, paperEntity, counters)
                .maxByOrNull { it.priority }
                ?.let { compileOfferUseCase.compileOffer(it, paperEntity.paper, offersConfig) }
                ?.apply { offerUsageCounterDao.incrementDisplayCount(campaignId) }
                ?.takeIf { ((counters.find { third -> third.campaignId == it.campaignId }?.local?.displayCount ?: 0) + 1) % it.displayCount == 0 }
    }

    fun countOfferClose(campaignId: String) {
        offerUsageCounterDao.incrementCloseCount(campaignId)
    }

    fun refreshUsageCounters() {
        val attr = attributesRepository.getOffers()
        val offersConfig: OffersConfig =
            configResourcesRepository.filesStore.getFile("gardavia_offer_settings")?.readText()
                ?.let { configResourcesRepository.gson.fromJson<OffersConfig>(it, RefreshFileSettingsType().type) }
                ?: configResourcesRepository.gson.fromJson<OffersConfig>(
                    configResourcesRepository.resourceManager.readAsset("gardavia_offer_settings"),
                    RefreshAssetSettingsType().type
                )

        val offersFromConfig =
            (offersConfig.documentViewOffers.orEmpty() + offersConfig.cardsViewOffers.orEmpty()).map { it.campaignId }.toSet()

        // Campaigns from the config and from the stats store are unioned as a set, so a campaign
        // found in both is handled once.
        val activeCampaigns = offersFromConfig + attr.keys
        offerUsageCounterDao.deleteOffers(activeCampaigns.toList())

        // Read after deleteOffers so the merge below works from the store's current contents.
        val storedCounters = offerUsageCounterDao.getAllOffers()
        val sendObj = JSONArray()
        val list = activeCampaigns
            .map { campaignId ->
                val offerUsageCounter = storedCounters.find { it.campaignId == campaignId }
                    ?: OfferUsageCounter(campaignId)
                val count = attr[campaignId] ?: UsageCounter()
                // local counts minus what was already synced, plus the server counts
                val merged = UsageCounter(
                    mergeCount(
                        offerUsageCounter.local.displayCount,
                        offerUsageCounter.synced.displayCount,
                        count.displayCount
                    ),
                    mergeCount(
                        offerUsageCounter.local.closeCount,
                        offerUsageCounter.synced.closeCount,
                        count.closeCount
                    )
                )
                sendObj.put(counterToJson(campaignId, merged))
                // Local and synced are both set to the merged value, so the next refresh adds only
                // displays and closes counted after this point.
                OfferUsageCounter(campaignId, merged, merged)
            }

        // Counters are saved before the upload. The upload body is a JSON array of one-key
        // objects, each mapping a campaign id to its merged counter.
        offerUsageCounterDao.saveOffers(list)

        attributesRepository.uploadAttribute(
            "offers",
            JsonRequestBody(sendObj.toString().toByteArray(charset("UTF-8")))
        )
    }

    private fun counterToJson(campaignId: String, counter: UsageCounter): JSONObject {
        return JSONObject().put(campaignId, JSONObject(gson.toJson(counter)))
    }

    /**
     * Example: local 7, already synced 5, remote 10 gives 7 - 5 + 10 = 12.
     */
    private fun mergeCount(local: Int, synced: Int, remote: Int): Int {
        return local - synced + remote
    }
}
