/*
 * Checks a card offer against a bank card: the Android card-view flag must be set, and each
 * enabled filter must match, the brand uid in brandIds and the loyalty program name in
 * loyaltyNames.
 */
package me.gardavia.offers.check

import me.gardavia.bankcard.BankCard
import me.gardavia.models.offers.CardOffer
import me.gardavia.models.offers.OffersConfig

//Проверка оффера для банковской карты
class PaperOfferCheck(private val offer : CardOffer, private val paper : BankCard, private val config: OffersConfig) : OfferCheck {

    override fun check(): Boolean {
        val defaultBrand = paper.bankBrand?.brand
        // Null filter lists count as empty, so an enabled filter with no list rejects every card.
        return (config.offerCardViewEnabled?.isAndroid == true) && (
                (!offer.brandFilterEnabled || defaultBrand?.uid in offer.brandIds.orEmpty())
                && (!offer.loyaltyFilterEnabled || paper.loyaltyProgramName in offer.loyaltyNames.orEmpty()))
    }
}
