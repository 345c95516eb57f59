/*
 * Abstract store of per-campaign offer usage counters. Subclasses supply the persistence. The base
 * class builds the increments from getOffer and saveOffer: it reads the counter, copies it with
 * one field raised, and saves it back.
 */
package me.gardavia.offers

import me.gardavia.models.offers.OfferUsageCounter

abstract class CampaignOffersStore {

    abstract fun saveOffer(offer: OfferUsageCounter)

    abstract fun saveOffers(offers: List<OfferUsageCounter>)

    abstract fun getAllOffers(): List<OfferUsageCounter>

    abstract fun getOffer(campaignId: String): OfferUsageCounter?

    abstract fun deleteOffers(campaignIds: List<String>)

    open fun incrementCloseCount(campaignId: String) {
        // An unknown campaign starts from OfferUsageCounter(campaignId) defaults. If that
        // closeCount starts at 0, the first call saves 1.
        val counter = (getOffer(campaignId) ?: OfferUsageCounter(campaignId))
        saveOffer(counter.copy(local = counter.local.let { local ->
            local.copy(closeCount = local.closeCount + 1)
        }))
    }

    open fun incrementDisplayCount(campaignId: String) {
        // Same read-copy-save step as incrementCloseCount, but it raises displayCount and leaves
        // closeCount as read.
        val counter = (getOffer(campaignId) ?: OfferUsageCounter(campaignId))
        saveOffer(counter.copy(local = counter.local.let { local ->
            local.copy(displayCount = local.displayCount + 1)
        }))
    }

}
