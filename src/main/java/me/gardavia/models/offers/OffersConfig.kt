/*
 * Root offers configuration parsed by Gson. It holds two visibility switches, an icon path, and
 * the document view and card offer lists. Each field stays null when its key is missing, and code
 * outside the class cannot set it. Equality, hashing and toString cover all five fields.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

class OffersConfig {
    @SerializedName("isOfferDocumentViewEnabled")
    var offerDocumentViewEnabled: OfferVisibility? = null
        private set

    @SerializedName("isOfferCardViewEnabled")
    var offerCardViewEnabled: OfferVisibility? = null
        private set

    @SerializedName("offersIconsPath")
    var offersIconsPath: String? = null
        private set

    @SerializedName("documentViewOffers")
    var documentViewOffers: List<DocumentViewOffer>? = null
        private set

    @SerializedName("cardsViewOffers")
    var cardsViewOffers: List<CardOffer>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersConfig) return false

        if (offerDocumentViewEnabled != other.offerDocumentViewEnabled) return false
        if (offerCardViewEnabled != other.offerCardViewEnabled) return false
        if (offersIconsPath != other.offersIconsPath) return false
        // List equality compares elements pairwise in order, so the same offers in a different
        // order make two configs unequal.
        if (documentViewOffers != other.documentViewOffers) return false
        if (cardsViewOffers != other.cardsViewOffers) return false

        return true
    }

    /**
     * Each null field adds 0, so an all-null config hashes to 0. The 31 multiplier makes the order
     * of fields matter.
     */
    override fun hashCode(): Int {
        var result = offerDocumentViewEnabled?.hashCode() ?: 0
        result = 31 * result + (offerCardViewEnabled?.hashCode() ?: 0)
        result = 31 * result + (offersIconsPath?.hashCode() ?: 0)
        result = 31 * result + (documentViewOffers?.hashCode() ?: 0)
        result = 31 * result + (cardsViewOffers?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the two switches by their JSON key names, not their property names.
     */
    override fun toString(): String {
        return "OffersConfig(" +
                "isOfferDocumentViewEnabled=$offerDocumentViewEnabled, " +
                "isOfferCardViewEnabled=$offerCardViewEnabled, " +
                "offersIconsPath=$offersIconsPath, " +
                "documentViewOffers=$documentViewOffers, " +
                "cardsViewOffers=$cardsViewOffers" +
                ")"
    }
}
