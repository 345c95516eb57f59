package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

/**
 * An offer shown on the document screen (OffersConfig.documentViewOffers). Gson creates instances
 * through the no-arg constructor, as for CardOffer; DocumentViewOfferDeserializer picks InsuranceOffer
 * for the "insurance" type. With the expiry check on, BaseOfferCheck shows it only for documents that
 * are synced and valid.
 */
open class DocumentViewOffer protected constructor() : Offer(priority = 0, campaignId = "", title = "",
        description = "", leftBgColor = "", rightBgColor = "", titleColor = "", descriptionColor = "",
        icon = "", link = "", kindIds = mutableListOf(), kindIdsExclude = null, closeCount = 0,
        displayCount = 0, offerType = "", iconUrl = "", thumbnailUrl = null, actionUrl = null) {

    @SerializedName("isExpiryCheckEnabled")
    var isExpiryCheckEnabled: Boolean = false
        private set
}
