/*
 * Card offer model that Gson fills from JSON. The protected no-argument constructor passes empty
 * or zero values to Offer, and Gson then overwrites each field whose key appears. Code outside the
 * class cannot change the brand and loyalty filter fields.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

class CardOffer protected constructor(): Offer(priority = 0, campaignId = "", title = "", description = "",
        leftBgColor = "", rightBgColor = "", titleColor = "", descriptionColor = "",
        icon = "", link = "", kindIds = mutableListOf(), kindIdsExclude = null, closeCount = 0,
        displayCount = 0, offerType = "", iconUrl = "", thumbnailUrl = null, actionUrl = null) {

    @SerializedName("isBrandFilterEnabled")
    var brandFilterEnabled: Boolean = false
        private set

    @SerializedName("isLoyaltyFilterEnabled")
    var loyaltyFilterEnabled: Boolean = false
        private set

    @SerializedName("brandIds")
    var brandIds: List<String>? = null
        private set

    @SerializedName("loyaltyNames")
    var loyaltyNames: List<String>? = null
        private set
}
