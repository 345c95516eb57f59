/*
 * Gates a document-view offer on the Android flag of the offers config and, when the offer enables
 * expiry checking, on the paper status being both synced and valid; subclasses extend check()
 * through super.
 */
package me.gardavia.offers.check

import me.gardavia.core.PaperSource
import me.gardavia.models.offers.DocumentViewOffer
import me.gardavia.models.offers.OffersConfig

// Проверка на статус синхронизации документа
open class BaseOfferCheck<O: DocumentViewOffer>(val offer : O, val paper: PaperSource, private val config: OffersConfig) : OfferCheck {

    override fun check(): Boolean {
        val status = paper.paper.status
        return config.offerDocumentViewEnabled?.isAndroid == true && (
                (offer.isExpiryCheckEnabled && status.isSync && status.isValid)
                || !offer.isExpiryCheckEnabled)
    }
}
