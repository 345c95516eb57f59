/*
 * Picks the check implementation for an offer by its runtime type, returning null for offer types
 * it does not handle so callers can skip them.
 */
package me.gardavia.offers.check

import me.gardavia.core.PaperSource
import me.gardavia.bankcard.BankCard
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.models.offers.CardOffer
import me.gardavia.models.offers.DocumentViewOffer
import me.gardavia.models.offers.InsuranceOffer
import me.gardavia.models.offers.Offer
import me.gardavia.models.offers.OffersConfig

class OfferCheckFactory(private val extractExpireDateUseCase: ExtractExpireDateUseCase) {

    fun create(offer: Offer, paper: PaperSource, config: OffersConfig): OfferCheck? {
        // Order matters: InsuranceOffer is a DocumentViewOffer, so it must be matched first to get
        // the date check.
        return when {
            // A card offer requires the paper to be a BankCard; the cast throws ClassCastException
            // for any other paper source.
            offer is CardOffer -> PaperOfferCheck(offer, paper as BankCard,config)
            offer is InsuranceOffer -> ExpireDateOfferCheck(extractExpireDateUseCase, offer, paper, config)
            // Plain document-view offers get only the flag, sync and validity gate.
            offer is DocumentViewOffer -> BaseOfferCheck(offer, paper, config)
            else -> null
        }
    }
}
