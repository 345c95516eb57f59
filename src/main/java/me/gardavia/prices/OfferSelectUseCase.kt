/*
 * Filters the configured offers for one paper and keeps their config order. Card-type papers use
 * cardsViewOffers, and other papers use documentViewOffers. An offer survives only if all of these
 * hold: the factory builds a check for it, its kindIds include the paper's kind, and no kind in
 * kindIdsExclude is among the papers returned for flag false. Its check must also pass, and its
 * local close count must be below its closeCount limit.
 */
package me.gardavia.prices

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.core.PaperSource
import me.gardavia.offers.check.OfferCheckFactory
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.models.offers.Offer
import me.gardavia.models.offers.OfferUsageCounter
import me.gardavia.models.offers.OffersConfig

class OfferSelectUseCase(
    private val offerPredicateFactory: OfferCheckFactory,
    private val papersModel: PapersRepository
) {

    fun selectOffers(
        config: OffersConfig,
        paper: PaperSource,
        usageCounters: List<OfferUsageCounter>
    ): List<Offer> {
        return (if (DocumentTypes.cardTypes.contains(paper.paper.kindId)) config.cardsViewOffers else config.documentViewOffers).orEmpty()
            .let { source ->
                val presentPapers = papersModel.getAllPapersByFlag(false).map { it.kindId }.toSet()
                source
                    .mapNotNull { offer -> offerPredicateFactory.create(offer, paper, config)?.let { offer to it } }
                    .filter { it.first.kindIds.contains(paper.paper.kindId) }
                    .filter { (offer, predicate) ->
                        !(offer.kindIdsExclude?.let{ exclude ->
                            presentPapers.any{it in exclude}
                        } ?: false) && predicate.check()
                    }
                    .filter { (offer) ->
                        (usageCounters.find { it.campaignId == offer.campaignId }?.local?.closeCount
                            ?: 0) < offer.closeCount
                    }
                    .map { it.first }
            }
    }
}
