/*
 * Adds an expiry-date test on top of the base document-view check for insurance offers, passing
 * the offer's date format, path and first schedule value to the use case.
 */
package me.gardavia.offers.check

import me.gardavia.core.PaperSource
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.models.offers.InsuranceOffer
import me.gardavia.models.offers.OffersConfig

// Проверка на дату истечения срока действия
class ExpireDateOfferCheck(private val extractExpireDateUseCase: ExtractExpireDateUseCase,offer: InsuranceOffer, paper: PaperSource, config: OffersConfig) : BaseOfferCheck<InsuranceOffer>(offer, paper,config) {

    override fun check(): Boolean {
        val displaySettings = offer.displaySettings
        // Without display settings the date test is skipped and counts as passed; an empty
        // schedule list passes 0 seconds.
        val expiryCheckResult = displaySettings?.let {
            extractExpireDateUseCase.isExpiringWithin(
                paper.paper,
                displaySettings.expiryDate.format,
                displaySettings.expiryDate.path,
                displaySettings.scheduleSeconds.firstOrNull() ?: 0L
            )
        } ?: true
        // Both results must hold; the date lookup above runs before the base check, so it is
        // evaluated even when the feature flag is off.
        return super.check() && expiryCheckResult
    }
}
